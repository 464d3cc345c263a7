/*
 * Shows a list of QuotasBean achievements in a RecyclerView, each row with a name, a gift name, a
 * claim button and a badge picked by row position. Tapping a row calls showDialog, which fills a
 * custom dialog and then calls getQuotagiftlist to fetch the gift list. On success that list is
 * written into the dialog, and the dialog's OK button is wired to claim through getQuotagift and
 * then dismiss. The row's own claim button calls getQuotagift directly. Both requests use the
 * token of the hosting BaseActivity.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.AchieveGiftBean;
import com.garmeria.pianyiwan.model.QuotasBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 *  @描述：    成就
 */
public class MyGameAchievementAdapter extends BaseRecyclerViewAdapter {
    private LayoutInflater inflater;
    private BaseActivity context;
    /**
     * Holds the most recently shown dialog. The claim button's listener dismisses the dialog that
     * was shown when its gift list was requested.
     */
    private Dialog dialog;
    /**
     * OK button of the most recently shown dialog; getQuotagiftlist copies it before its request
     * starts, so the reply wires the button of the dialog it was asked for.
     */
    private View btn_ok;

    public MyGameAchievementAdapter(Context context) {
        // The cast means the Context passed in must be a BaseActivity, or construction throws
        // ClassCastException.
        this.context= (BaseActivity) context;
        inflater = LayoutInflater.from(context);

    }
    /**
     * Builds and shows the dialog for one achievement. position picks one of five badge pairs, and
     * getIsachieved picks within the pair: 0 selects the same image that onBindViewHolder uses for
     * an isget of "0". A position above 4 matches no case and leaves achIv with the layout's
     * image. hint_c, tv_hint and btn_ok are reassigned here, so the gift-list request at the end
     * must come after them.
     */
    private void showDialog(QuotasBean data, int position, String id) {
        View view = View.inflate(context, R.layout.gifts_dialog_layout, null);
        // Each call replaces the dialog field; a request still pending for an earlier dialog keeps
        // its own copy of that dialog.
        dialog = DialogUIUtils.showCustomAlert(context, view, Gravity.CENTER, true, false).show();
        dialog.setCanceledOnTouchOutside(true);

        hint_c = view.findViewById(R.id.hint_c);
        tv_hint = view.findViewById(R.id.tv_hint);
        TextView tv_reach = view.findViewById(R.id.tv_reach);
        ImageView achIv = view.findViewById(R.id.ach_iv);
        btn_ok = view.findViewById(R.id.btn_ok);

        tv_hint.setText(data.getName());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // With WRAP_CONTENT width and height below, the dialog sizes to its content, and the 20dp
        // side padding keeps it away from the screen edges.
        window.getDecorView().setPadding(TimeUtils.dip2px(context, 20), 0, TimeUtils.dip2px(context, 20), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // tv_reach is shown only when getIsachieved is not 0.
        if (data.getIsachieved() == 0) {
            tv_reach.setVisibility(View.GONE);
        } else {
            tv_reach.setVisibility(View.VISIBLE);
        }

        switch (position) {
            case 0:
                if (data.getIsachieved() == 0) {
                    achIv.setImageResource(R.drawable.v_xz1_51);
                } else {
                    achIv.setImageResource(R.drawable.v_xz1_50);
                }
                break;
            case 1:
                if (data.getIsachieved() == 0) {
                    achIv.setImageResource(R.drawable.v_xz21);
                } else {
                    achIv.setImageResource(R.drawable.v_xz2);
                }
                break;
            case 2:
                if (data.getIsachieved() == 0) {
                    achIv.setImageResource(R.drawable.v_xz31);
                } else {
                    achIv.setImageResource(R.drawable.v_xz3);
                }
                break;
            case 3:
                if (data.getIsachieved() == 0) {
                    achIv.setImageResource(R.drawable.v_xz41);
                } else {
                    achIv.setImageResource(R.drawable.v_xz4);
                }
                break;
            case 4:
                if (data.getIsachieved() == 0) {
                    achIv.setImageResource(R.drawable.v_xz51);
                } else {
                    achIv.setImageResource(R.drawable.v_xz5);
                }
                break;
        }

        // The game id comes from the bean, while the quota id comes from the caller;
        // onBindViewHolder passes bean.getId().
        getQuotagiftlist(data.getGameid(), id);
    }
    /**
     * Text view in the current dialog that receives the gift names; each showDialog reassigns it.
     */
    private TextView hint_c;
    private TextView tv_hint;
    /**
     * Stores the given list itself, so later binds read the caller's list.
     */
    public void setData(List<QuotasBean> list) {
        this.data=list;
        notifyDataSetChanged();
    }
    private void getQuotagiftlist(final String gameId, final String quotaId) {
        // Copies the current dialog's views and the dialog into locals. If showDialog runs again
        // before this reply arrives, the reply still fills and wires the dialog it was requested
        // for.
        final TextView hintView = hint_c;
        final View okButton = btn_ok;
        final Dialog shownDialog = dialog;
        HttpUtils.getQuotagiftlist(context.getToken(), gameId, quotaId, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Parses the body as an array of AchieveGiftBean. Only errcode 0 updates the
                // dialog; any other code, or a network error, leaves the hint text unchanged and
                // the OK button without a listener.
                Result result= JsonUtil.fromJsonArray(response,AchieveGiftBean.class);
                if(result.getErrcode()==0){
                    // Each gift name is followed by a newline, so gifts A and B produce "A\nB\n"
                    // with a trailing break.
                    StringBuilder builder = new StringBuilder();
                    for(AchieveGiftBean bean:(List<AchieveGiftBean>) result.getData()){
                        builder.append(bean.getName()+"\n");
                    }
                   hintView.setText(builder);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The claim request is sent before the dialog closes, and its toast
                            // reports the result after the dialog is gone.
                            getQuotagift(gameId,quotaId);
                            DialogUIUtils.dismiss(shownDialog);
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
    /**
     * Does nothing when not logged in. The server's message is shown as a toast whatever the
     * errcode, and network errors are shown as a toast too.
     */
    private void getQuotagift(String gameId, String quotaId) {
        if (context.isLogin()) {
            HttpUtils.getQuotagift(context.getToken(), gameId, quotaId, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Result result=JsonUtil.getEmptyData(response);
                    DialogUIUtils.showToast(result.getMsg());
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    DialogUIUtils.showToast("领取失败，请稍后重试");

                }
            });
        }
    }

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<QuotasBean> data=new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout_ attributes are not applied against
        // the RecyclerView.
        View view = inflater.inflate(R.layout.achievement_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        final QuotasBean bean = data.get(position);
        viewHolder.achTvNorm.setText(bean.getName());
        // getGiftdetail here and getIsget below must not return null, or binding throws.
        viewHolder.tvAchHint.setText(bean.getGiftdetail().getName());

        // An isget of "0" gives the btn_add_q_bg background; any other value gives btn_c_bg.
        if (bean.getIsget().equals("0")) {
            viewHolder.btnAchGet.setBackgroundResource(R.drawable.btn_add_q_bg);
        } else {
            viewHolder.btnAchGet.setBackgroundResource(R.drawable.btn_c_bg);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position so the dialog picks from the same five badge pairs as
                // the row, though in the dialog the choice within the pair follows getIsachieved
                // rather than getIsget.
                showDialog(bean, position, bean.getId());
            }
        });
        viewHolder.btnAchGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQuotagift(bean.getGameid(), bean.getId());
            }
        });

        // Positions 0 to 3 each have their own badge pair, and every row from 4 on shares the
        // fifth pair. Within a pair, an isget other than "0" picks the image without the trailing
        // 1.
        if (position == 0) {
            if (!bean.getIsget().equals("0")) {
                viewHolder.achIv.setImageResource(R.drawable.v_xz1_50);
            } else {
                viewHolder.achIv.setImageResource(R.drawable.v_xz1_51);
            }
        } else if (position == 1) {
            if (!bean.getIsget().equals("0")) {
                viewHolder.achIv.setImageResource(R.drawable.v_xz2);
            } else {
                viewHolder.achIv.setImageResource(R.drawable.v_xz21);
            }
        } else if (position == 2) {
            if (!bean.getIsget().equals("0")) {
                viewHolder.achIv.setImageResource(R.drawable.v_xz3);
            } else {
                viewHolder.achIv.setImageResource(R.drawable.v_xz31);
            }
        } else if (position == 3) {
            if (!bean.getIsget().equals("0")) {
                viewHolder.achIv.setImageResource(R.drawable.v_xz4);
            } else {
                viewHolder.achIv.setImageResource(R.drawable.v_xz41);
            }
        } else {
            if (!bean.getIsget().equals("0")) {
                viewHolder.achIv.setImageResource(R.drawable.v_xz5);
            } else {
                viewHolder.achIv.setImageResource(R.drawable.v_xz51);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }
    /**
     * ButterKnife.bind in the constructor fills these fields through
     * MyGameAchievementAdapter$ViewHolder_ViewBinding and fails if any of the five ids is missing
     * from achievement_item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ach_iv)
        ImageView achIv;
        @BindView(R.id.ach_tv_norm)
        TextView achTvNorm;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.btn_ach_get)
        TextView btnAchGet;
        @BindView(R.id.tv_ach_hint)
        TextView tvAchHint;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
