/*
 * Lists games with an icon, name, size, category, player count, a publish-type badge and a
 * promotion label. Tapping a row opens the game detail screen. setData replaces the list, addData
 * appends with an insert animation, and removeData empties it. Each bind stores the game as the
 * row tag, and the shared click listener parses its id from that tag.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.model.HomeCardGameData;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekGameAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty. addData appends into whatever list is held, including a list the caller passed
     * to setData.
     */
    private List<HomeCardGameData> data=new ArrayList<>();
    private LayoutInflater inflater;

    public SeekGameAdapter(Context activity) {
        this.context = activity;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=inflater.inflate(R.layout.seek_game_item,parent,false);
        GameViewHoldeer baseViewHolder=new GameViewHoldeer(v);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeCardGameData gamelistBean = data.get(position);
        GameViewHoldeer gameViewHoldeer=(GameViewHoldeer) holder;
        gameViewHoldeer.tvDown1.setText("下载");
        // Only the last row hides its divider. Both branches set visibility because recycled rows
        // keep their old state.
        if(position==data.size()-1){
            gameViewHoldeer.bottomLine1.setVisibility(View.GONE);
        }else{
            gameViewHoldeer.bottomLine1.setVisibility(View.VISIBLE);
        }
        gameViewHoldeer.topadType1.setText(gamelistBean.getCategory());
        gameViewHoldeer.itemView.setTag(gamelistBean);
        gameViewHoldeer.itemView.setOnClickListener(itemViewClickListener);
        GlideUtils.loadImageView(context,gamelistBean.getPic(),((GameViewHoldeer) holder).iv1);
        gameViewHoldeer.tvName1.setText(gamelistBean.getName());
        // The size is shown as given with "M" added, and the download count with "人在玩" added after
        // it.
        gameViewHoldeer.tvSize1.setText(gamelistBean.getSize()+"M");
        gameViewHoldeer.topadPalyCount1.setText(gamelistBean.getDownload_count()+"人在玩");
        if(gamelistBean.getGift_count()>0){
            gameViewHoldeer.giftTag1.setVisibility(View.VISIBLE);
        }else{
            gameViewHoldeer.giftTag1.setVisibility(View.GONE);
        }
        // Publish code "1" gives 精选, "2" gives BT, and any other value gives 折扣. A null publish
        // value throws NullPointerException.
        if(gamelistBean.getPublish().equals("1")){
            gameViewHoldeer.tvZhe1.setText("精选");
        }else if(gamelistBean.getPublish().equals("2")){
            gameViewHoldeer.tvZhe1.setText("BT");
        }else{
            gameViewHoldeer.tvZhe1.setText("折扣");
        }
        // recycled views may have hidden the label before
        gameViewHoldeer.tvCashback1.setVisibility(View.VISIBLE);
        // Label priority: non-empty tags text first. Next comes the discount ratio when its flag
        // is not "0": "65" becomes 65/10.0, giving "6.5折", and "70" gives "7.0折". Next is 保卖 when
        // the sale flag is not "0". Otherwise the label is hidden.
        if(!TextUtils.isEmpty(gamelistBean.getTags())){
            gameViewHoldeer.tvCashback1.setText(gamelistBean.getTags());
        }else if(!gamelistBean.getIsshow_discount_ratio().equals("0")){
            gameViewHoldeer.tvCashback1.setText((Double.parseDouble(gamelistBean.getDiscountratio())/10.0)+"折");
        }else if(!gamelistBean.getIsshow_sale_ratio().equals("0")){
            gameViewHoldeer.tvCashback1.setText("保卖");
        }else{
            gameViewHoldeer.tvCashback1.setVisibility(View.GONE);
        }

    }

    private View.OnClickListener itemViewClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeCardGameData gamelistBean=(HomeCardGameData)v.getTag();
            // The id string is parsed as a long, so a non-numeric id throws NumberFormatException
            // on tap.
            NewBTDetailActivity.openActivity(context,Long.parseLong(gamelistBean.getId()));
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<HomeCardGameData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A new list is assigned instead of clearing the current one, so a list the caller passed to
     * setData is not emptied.
     */
    public void removeData(){
        this.data=new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. For example, with 20 rows held, adding 10 gives a size of
     * 30, and notifyItemRangeInserted(20, 10) animates only the new rows.
     */
    public void addData(List<HomeCardGameData> data) {
        if(data!=null&&data.size()>0){
            this.data.addAll(data);
            notifyItemRangeInserted(this.data.size()-data.size(),data.size());
        }
    }

    class GameViewHoldeer extends RecyclerView.ViewHolder{
        @BindView(R.id.iv1)
        RoundedImageView iv1;
        @BindView(R.id.gift_tag1)
        ImageView giftTag1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_zhe1)
        TextView tvZhe1;
        @BindView(R.id.tv_size1)
        TextView tvSize1;
        @BindView(R.id.topad_type1)
        TextView topadType1;
        @BindView(R.id.topad_paly_count1)
        TextView topadPalyCount1;
        @BindView(R.id.ll_size_type1)
        LinearLayout llSizeType1;
        @BindView(R.id.tv_cashback1)
        TextView tvCashback1;
        @BindView(R.id.tv_down1)
        TextView tvDown1;
        @BindView(R.id.bottom_line1)
        TextView bottomLine1;
        public GameViewHoldeer(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
