/*
 * Shows home-screen shortcut buttons from menu entries and decides what a tap does by the row's
 * position. Each row shows the entry's icon from its URL, or a fixed drawable picked by position
 * when the URL is empty, along with the entry's name and an optional tag badge. A tap reads the
 * row position from the view tag and opens a fixed screen for positions 0 to 4. The entry's own
 * data plays no part in where a tap goes, so the actions follow list order.
 */
package com.garmeria.pianyiwan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.MainActivity;
import com.garmeria.pianyiwan.activity.notice.ActivieActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.MainHome2;
import com.garmeria.pianyiwan.tools.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BtnAdapter extends BaseRecyclerViewAdapter {
    private List<MainHome2.MenusBean> data = new ArrayList<>();
    /**
     * Typed as MainActivity because the tap actions pass it to the openActivity helpers.
     */
    private MainActivity context;

    private final LayoutInflater layoutInflater;

    public BtnAdapter(MainActivity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attach set to false gives the row layout params from the
        // RecyclerView, which attaches the view itself.
        View view = layoutInflater.inflate(R.layout.home_btn_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        MainHome2.MenusBean menusBean = data.get(position);


        // Example: position 2 with an empty icon shows home1_cho. With a non-empty icon the URL is
        // loaded and the switch is skipped.
        if (!TextUtils.isEmpty(menusBean.getIcon())) {

            GlideUtils.loadBigImageView(context, menusBean.getIcon(), h.iv);
        } else {
            switch (position) {
            case 0:
                h.iv.setImageResource(R.drawable.home1_bt);
                break;
            case 1:
                h.iv.setImageResource(R.drawable.home1_dis);
                break;
            case 2:
                h.iv.setImageResource(R.drawable.home1_cho);
                break;
            case 3:
                // Positions 3 and 4 share the same fallback drawable. Positions past 4 have
                // their image cleared.
                h.iv.setImageResource(R.drawable.home1_active);
                break;
            case 4:
                h.iv.setImageResource(R.drawable.home1_active);
                break;
            default:
                h.iv.setImageDrawable(null);
                break;
            }
        }
        h.tv.setText(menusBean.getName());
        // A null or empty tags string hides the whole badge container, so no empty badge appears.
        if (TextUtils.isEmpty(menusBean.getTags())) {
            h.ll_tag.setVisibility(View.GONE);
        } else {
            h.ll_tag.setVisibility(View.VISIBLE);
            h.tvTag.setText(menusBean.getTags());
        }
        // The position is stored as an Integer and the listener unboxes it with an int cast, so
        // this tag must stay an Integer.
        h.itemView.setTag(position);
        h.itemView.setOnClickListener(onClickListener);


    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: tapping position 1 calls MainActivity.openActivity(context, 2, "2", "0",
            // "0"). Position 4 opens ActivieActivity, and positions 5 and up do nothing.
            switch ((int) v.getTag()) {
                case 0:
                    MainActivity.openActivity(context, 2, "3", "0", "0");
                    break;
                case 1:
                    MainActivity.openActivity(context, 2, "2", "0", "0");
                    break;
                case 2:
                    MainActivity.openActivity(context, 2, "1", "0", "0");
                    break;
                case 3:
                    MainActivity.openActivity(context, 2, "0", "3", "0");
                    break;
                case 4:
                    ActivieActivity.openActivity(context);
                    break;
                default:

                    break;
            }

        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivbt)
        ImageView iv;
        @BindView(R.id.tv_bt_tag)
        TextView tvTag;
        @BindView(R.id.tv_bt)
        TextView tv;
        @BindView(R.id.rl_bt)
        RelativeLayout rlbtn;
        @BindView(R.id.ll_tag)
        LinearLayout ll_tag;

         ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setData(List<MainHome2.MenusBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

}
