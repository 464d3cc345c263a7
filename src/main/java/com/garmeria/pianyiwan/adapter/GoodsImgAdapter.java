/*
 * Shows points-mall goods rows, each with an image, a name and a score price. Binding stores the
 * goods id as the row's tag and attaches one shared listener, which reads the tag back and opens
 * GoodsDetailActivity for that id. Images fall back to a placeholder when the URL is empty or
 * while the inherited isScrolling flag is set.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.GoodsBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsImgAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private List<GoodsBean> data = new ArrayList<>();
    private final LayoutInflater inflater;
    private View viewById;

    public GoodsImgAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Relies on the tag set in onBindViewHolder being a String; the cast fails otherwise.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            String id = (String) view.getTag();
            GoodsDetailActivity.openActivity(context,id);
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, so the row's XML layout parameters apply
        // and RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.goods_img_type1, parent, false);
        return new ViewHolderType1(view);

    }

    /**
     * Fills the goods_detail layout with "产品" plus the given text, so "12" gives "产品12", and shows
     * it as a bottom dialog.
     */
    private void showDialog(String content) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.goods_detail, null);
        DialogUIUtils.showCustomBottomAlert(context, inflate).show();
        TextView goods_id = inflate.findViewById(R.id.goods_id);
        goods_id.setText("产品" + content);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsBean bean = data.get(position);

        ViewHolderType1 h = (ViewHolderType1) holder;
        GoodsImgAdapter.this.loadImg(bean.getPic(), h.ivGoods1);
        // A score of 500 shows as "500积分".
        h.jifen_tv.setText(bean.getScore() + "积分");
        h.itemView.setTag(bean.getId());
        h.itemView.setOnClickListener(listener);
        h.name.setText(bean.getName());

    }

    private void loadImg(String url, ImageView imageview) {
        // While scrolling, the network load is skipped and the placeholder stays in the row until
        // it is bound again.
        if (TextUtils.isEmpty(url) || isScrolling) {
            imageview.setImageResource(R.drawable.no_game);
        } else {
            GlideUtils.loadBigImageView(context, url, imageview);
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<GoodsBean> list) {
        // The list is kept as given and every row is rebound.
        this.data = list;
        notifyDataSetChanged();
    }


    class ViewHolderType1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods_1)
        ImageView ivGoods1;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.jifen_tv)
        TextView jifen_tv;

        ViewHolderType1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
