/*
 * Shows a list of game server openings: setData swaps in the list and triggers a full rebind, and
 * each row shows the server's name and opening time, with highlight styling when the entry is
 * flagged as current. All rows use one layout and one holder type.
 */
package com.garmeria.pianyiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.model.ServerData;

import java.util.ArrayList;
import java.util.List;

public class KaiFuAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ServerData> data = new ArrayList<>();

    public KaiFuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent drops the root element's layout_ attributes, so the row takes
        // the layout parameters the RecyclerView's layout manager supplies.
        View inflate = inflater.inflate(R.layout.kaifu_item,null);
        return new ViewHolder(inflate);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so ids follow the row's place in the list, not the
        // server entry.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        ServerData serverData = data.get(position);
        // Any is_now value other than "0" counts as today. Both branches set the same five
        // properties (label text, icon, date colour, name colour, name background), which matters
        // because holders are recycled: a property left out of one branch would keep the previous
        // server's look.
        if(!serverData.getIs_now().equals("0")){
            h.isToday.setText("今日");
            h.iv.setImageResource(R.mipmap.serverx);
            h.kaifuDate.setTextColor(context.getResources().getColor(R.color.task_c));
            h.tvQufu.setTextColor(context.getResources().getColor(R.color.task_c));
            h.tvQufu.setBackgroundResource(R.drawable.c_red_w_bg);
        }else{
            h.tvQufu.setTextColor(context.getResources().getColor(R.color.text_666));
            h.tvQufu.setBackgroundResource(R.drawable.r_g_bg);
            h.iv.setImageResource(R.mipmap.time_iconx);
            h.kaifuDate.setTextColor(context.getResources().getColor(R.color.text_666));
            h.isToday.setText("");
        }
        h.tvQufu.setText(serverData.getName());
        h.kaifuDate.setText(serverData.getOpen_time());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.kaifu_date)
        TextView kaifuDate;
        @BindView(R.id.is_today)
        TextView isToday;
        @BindView(R.id.tv_qufu)
        TextView tvQufu;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list instance rather than copying it, so later changes to that list show
     * up on the next rebind.
     */
    public void setData(List<ServerData> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
