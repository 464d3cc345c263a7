/*
 * Sets up two vertical lists, titles and content, inside a refresh layout in which only load-more
 * is enabled. Tapping a title reads the position stored in the tapped view's tag and passes it to
 * the title adapter. Nothing in this class changes the content list, and the load-more callback
 * has an empty body.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.ContentAdapter;
import com.garmeria.pianyiwan.adapter.TitleAdapter;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

@SuppressLint("ValidFragment")
public class CategoryFragmentV extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.category_fargment_v, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.title_recyclerView)
    RecyclerView titleRecyclerView;
    @BindView(R.id.content_recyclerView)
    RecyclerView contentRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private TitleAdapter titleAdapter;

    private void initView() {
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        titleAdapter = new TitleAdapter(getActivity(), titleonClickListener);
        titleRecyclerView.setAdapter(titleAdapter);

        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The content adapter is kept only in this local variable, so nothing else in this class
        // can reach it.
        ContentAdapter contentAdapter = new ContentAdapter(getActivity());
        contentRecyclerView.setAdapter(contentAdapter);
        refreshLayout.setEnableRefresh(false);//刷新
        refreshLayout.setEnableLoadMore(true);//加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    //title的点击
    View.OnClickListener titleonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            titleAdapter.setS_pos(pos);
        }
    };
}
