/*
 * Lists gift packs, each with a name, a description, a claim or view button and a usage-details
 * link. On an unclaimed row, the button hands the claim to the activity's loginGoOn, marks the row
 * as claimed at once and posts the claim through getGift. The response either stores the returned
 * code on the list item and shows it in a dialog, or rebinds the list so the row goes back to its
 * unclaimed look. The button's label doubles as row state: "查看" opens the code dialog, and any
 * other label starts a claim. The list, the activity and each row's item are shared by binding,
 * click handlers and network callbacks.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.GiftCade;
import com.garmeria.pianyiwan.model.GiftListData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.Utils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GiftAdapter extends BaseRecyclerViewAdapter {
    private LayoutInflater inflater;
    /**
     * setData replaces this by reference, and its items are changed in place when a claim
     * succeeds.
     */
    private List<GiftListData> data = new ArrayList<>();
    /**
     * Typed as BaseActivity rather than a plain Context because claims need its loginGoOn and
     * getToken.
     */
    private BaseActivity context;

    public GiftAdapter(BaseActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gift_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Listeners are set again on every bind, so each one closes over the item and holder bound
        // now, not an item the recycled row showed earlier.
        GiftListData dataBean = data.get(position);
        viewHolder.giftName.setText(dataBean.getGift_name());
        viewHolder.giftContent.setText(dataBean.getDescription());
        // A non-empty gift code means the item has already been claimed.
        if (!TextUtils.isEmpty(dataBean.getGiftcode())) {
            viewHolder.btnAchGet.setText("查看");
            viewHolder.btnAchGet.setBackgroundResource(R.drawable.b_r_bg);
        } else {
            viewHolder.btnAchGet.setText("领取");
            // Holders are recycled, so an unclaimed row must get its layout background back;
            // without this it could keep b_r_bg from a claimed item it showed earlier.
            viewHolder.btnAchGet.setBackground(viewHolder.defaultBackground);
        }
        viewHolder.btnAchGet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label decides the branch, not the item's code, so the label switch made in
                // call() takes effect right away.
                if (viewHolder.btnAchGet.getText().toString().trim().equals("查看")) {
                    showDialog(dataBean.getGiftcode(), dataBean.getGift_name());
                } else {
                    // The claim steps go to the activity as an Action instead of running here;
                    // when and whether call() runs is up to loginGoOn.
                    context.loginGoOn(context, new Action() {
                        @Override
                        public void call() {
                            // The label changes before the claim request returns. Later taps on
                            // this row take the "查看" branch and do not send another claim; a
                            // failed claim redraws the row as 领取.
                            viewHolder.btnAchGet.setBackgroundResource(R.drawable.b_r_bg);
                            viewHolder.btnAchGet.setText("查看");
                            getGift(dataBean);
                            DialogUIUtils.showTie(context);
                        }
                    });

                }
            }
        });
        viewHolder.gift_use_way.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showGiftDetailDialog(dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    /**
     * Sends the claim only when a non-empty token string is stored under Config.APPTOKEN; the
     * request itself carries context.getToken() and the item's id. Both callbacks first close the
     * DialogUIUtils indicator.
     */
    private void getGift(GiftListData dataBean) {
        if (!TextUtils.isEmpty(Prefs.getString(Config.APPTOKEN, ""))) {
            HttpUtils.getGift(context.getToken(), context, dataBean.getId(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    DialogUIUtils.dismssTie();
                    // A failed request leaves the item's code empty, so the rebind draws this row
                    // as 领取 again.
                    notifyDataSetChanged();
                }

                @Override
                public void onResponse(String response, int id) {
                    DialogUIUtils.dismssTie();
                    // The response is parsed with GiftCade as the payload type, and getData() is
                    // cast to it only on the success branch.
                    Result result = JsonUtil.fromJsonObject(response, GiftCade.class);
                    // An errcode of 0 means the claim succeeded and the payload is a GiftCade: the row
                    // keeps its code for 查看. Any other value shows the server's errmsg instead and
                    // puts the row back to 领取.
                    if (result.getErrcode() == 0) {
                        // Storing the code on the item makes later binds of this row show 查看 and
                        // pass this code to showDialog.
                        dataBean.setGiftcode(((GiftCade) result.getData()).getCode());
                        showDialog(((GiftCade) result.getData()).getCode(), ((GiftCade) result.getData()).getGift_name());
                    } else {
                        DialogUIUtils.showToast(result.getErrmsg());
                        notifyDataSetChanged();
                    }
                }
            });
        } else {
            // With no stored token, only a toast is shown and no request is sent.
            DialogUIUtils.showToast("请先登录");
        }


    }

    /**
     * Keeps the given list as it is and rebinds every row.
     */
    public void setData(List<GiftListData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Shows a centered dialog with the title and the code under a fixed 领取成功 hint; its button
     * copies the code to the clipboard through Utils.copyText and then closes the dialog.
     */
    private void showDialog(String text, String title) {
        final View view = View.inflate(context, R.layout.get_gift_dialog_layout, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(context, view, Gravity.CENTER, true, false).show();
        // Touching outside also closes it, but without copying.
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_hint = view
                .findViewById(R.id.tv_hint);
        TextView tv_title = view.findViewById(R.id.title1);
        TextView tv_content = view
                .findViewById(R.id.tv_content1);
        TextView btn_know = view.findViewById(R.id.btn_know);
        tv_hint.setText("领取成功");
        tv_title.setText(title);
        tv_content.setText(text);
        btn_know.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyText(context, text);
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Pads the window's decor view by 20 dp on each side, with both dimensions set to wrap
        // content.
        dialogWindow.getDecorView().setPadding(TimeUtils.dip2px(context, 20), 0, TimeUtils.dip2px(context, 20), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Puts the item's description in tv_content1 and, in tv_content2, its validity range and usage
     * manual on two lines: start S, end E and manual M give "有效时间： S至E\n使用方法： M". The button only
     * closes the dialog.
     */
    private void showGiftDetailDialog(GiftListData data) {
        final View view = View.inflate(context, R.layout.gift_detail_dialog_layout, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(context, view, Gravity.CENTER, true, false).show();
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_title1 = view
                .findViewById(R.id.title1);
        TextView tv_title2 = view
                .findViewById(R.id.title2);
        TextView tv_title3 = view
                .findViewById(R.id.title3);
        TextView tv_content1 = view
                .findViewById(R.id.tv_content1);
        TextView tv_content2 = view
                .findViewById(R.id.tv_content2);
        TextView tv_content3 = view
                .findViewById(R.id.tv_content3);
        TextView btn_know = view.findViewById(R.id.btn_know);
        tv_content1.setText(data.getDescription());
        tv_content2.setText("有效时间： " + data.getStart_time() + "至" + data.getEnd_time() + "\n" + "使用方法： " + data.getManual());
        btn_know.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(TimeUtils.dip2px(context, 20), 0, TimeUtils.dip2px(context, 20), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays with the position and does not follow an item after
        // setData.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gift_name)
        TextView giftName;
        @BindView(R.id.btn_ach_get)
        TextView btnAchGet;
        @BindView(R.id.gift_content)
        TextView giftContent;
        @BindView(R.id.gift_use_way)
        TextView gift_use_way;
        /**
         * The button's background as inflated from the layout, kept for resetting unclaimed rows.
         */
        Drawable defaultBackground;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, before any onBindViewHolder call can change it.
            defaultBackground = btnAchGet.getBackground();

        }
    }
}
