/*
 * Binds each coupon bean to a row and lets the user take a coupon with the row's button. A tap
 * runs through activity.loginGoOn. The take request with the user's token is sent from inside that
 * Action. On errcode 0 the bean is marked taken in place, every row is rebound and 111 is posted
 * on the default EventBus. The button's tag is the same object that sits in data, so changing its
 * flag is enough for the refresh to show the new state.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.GameCouponListBean;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the coupons of a game. A coupon not taken yet has a take button; taking needs a login,
 * and a taken coupon shows "已领取".
 */
public class GameCouponAdapter extends BaseRecyclerViewAdapter {

    /**
     * Supplies the inflater context, the loginGoOn gate and the token for the take request.
     */
    private BaseActivity activity;
    private final LayoutInflater inflater;
    /**
     * The wildcard lets a list of any GameCouponListBean subtype be passed in. The adapter only
     * reads it, since a list typed ? extends cannot be added to.
     */
    private List<? extends GameCouponListBean> data = new ArrayList<>();

    public GameCouponAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_game_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GameCouponListBean bean = data.get(position);
        viewHolder.tvMoney.setText(bean.getValue());
        // Example: a condition of "100" shows "满100元可用".
        viewHolder.tvContent.setText("满" + bean.getCondition() + "元可用");
        viewHolder.tvName.setText(bean.getName());
        // The expiry value goes through TimeUtils.getYYMMDDTime before the prefix is added.
        viewHolder.tvDate.setText("有效期至" + TimeUtils.getYYMMDDTime(bean.getExpire_time()));
        // Only the exact string "1" counts as taken; any other value, null included, shows an
        // enabled take button. Both branches set the text and the enabled state, so a recycled row
        // never keeps an earlier coupon's state.
        if ("1".equals(bean.getIs_take())) {
            viewHolder.tvTake.setText("已领取");
            viewHolder.tvTake.setEnabled(false);
        } else {
            viewHolder.tvTake.setText("领取");
            viewHolder.tvTake.setEnabled(true);
        }
        // The tag is reset on every bind because holders are recycled. The shared listener gets
        // the coupon only from it.
        viewHolder.tvTake.setTag(bean);
        viewHolder.tvTake.setOnClickListener(takeOnClickListener);
    }

    /**
     * Takes the coupon. On success the row turns to "已领取" and event 111 asks the coupon list
     * screen to reload.
     */
    private View.OnClickListener takeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final GameCouponListBean bean = (GameCouponListBean) v.getTag();
            // The take request is sent from inside the Action passed to loginGoOn, so it runs only
            // if and when that method calls the Action.
            activity.loginGoOn(activity, new Action() {
                @Override
                public void call() {
                    HttpUtils.getCoupon_take(activity.getToken(), bean.getId(), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            DialogUIUtils.showToast("领取失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            EmptyData result = JsonUtil.getEmptyData(response);
                            // The server's message is shown whether the take succeeded or was
                            // refused.
                            DialogUIUtils.showToast(result.getMsg());
                            if (result.getErrcode() == 0) {
                                // Changes the bean itself, which is the same object held in data,
                                // so the refresh shows "已领取" with a disabled button.
                                bean.setIs_take("1");
                                notifyDataSetChanged();
                                // The int is autoboxed, so subscribers for Integer events receive
                                // 111.
                                EventBus.getDefault().post(111);
                            }
                        }
                    });
                }
            });
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_take)
        TextView tvTake;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes the game detail coupons (GameCouponData) as well as the coupon list (GameCouponListBean).
     */
    public void setData(List<? extends GameCouponListBean> data) {
        // Keeps the caller's list itself, so taken flags set on its beans stay visible to the
        // caller.
        this.data = data;
        notifyDataSetChanged();
    }
}
