/*
 * Feeds ad entries into a banner carousel of goods pictures built from the banner_goods_img
 * layout. The banner library calls onCreateHolder to build page views and onBindView with each
 * entry, and each page shows the entry's picture URL in a rounded image. The list passed to the
 * constructor is the data the banner pages through.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.model.AdsBean;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImgAdapter extends BannerAdapter<AdsBean, BannerImgAdapter.BannerViewHolder> {
    /**
     * Both inflation and image loading use this activity.
     */
    private Activity activity;

    public BannerImgAdapter(List<AdsBean> mDatas, Activity activity) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        this.activity = activity;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.banner_goods_img, null);
        // Inflating with a null parent drops the layout's own size settings, so the page is
        // explicitly set to fill the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdsBean data, int position, int size) {
        // Uses GlideUtils.loadBigImageView with no extra drawable. Position and size are not used.
        GlideUtils.loadBigImageView(activity, data.getPicurl(), holder.bIv);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.b_iv)
        RoundedImageView bIv;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
