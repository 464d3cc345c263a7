/*
 * Feeds ad entries into a banner carousel, where each page is a rounded image filled from the
 * entry's picture URL. The banner library calls onCreateHolder to build page views and onBindView
 * with each entry. The list passed to the constructor is the data the banner pages through.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerGameAdapter extends BannerAdapter<AdsBean, BannerGameAdapter.BannerViewHolder> {
    /**
     * The host activity is used both to inflate pages and to scope image requests.
     */
    private Activity activity;

    public BannerGameAdapter(List<AdsBean> mDatas, Activity activity) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        this.activity = activity;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.banner_game_item, null);
        // Inflating with a null parent drops the layout's own size settings, so the page is
        // explicitly set to fill the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdsBean data, int position, int size) {
        // Loads getPicurl through GlideUtils and also passes R.drawable.loading. Only the image is
        // set, so the position and size arguments are not used.
        GlideUtils.loadImageView8888(activity, data.getPicurl(), R.drawable.loading, holder.bIv);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.b_iv)
        RoundedImageView bIv;

        BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
