/*
 * Shows the detail page of one QQ group, identified by the "id" extra, and lets the user apply to
 * join it or open the related game. onCreate binds the views and starts getData, which shows a
 * loading dialog and requests the group detail. On a response with errcode 0, getData stores the
 * embedded game and calls initData, which fills the header, stats, description and join button.
 * The join button reads the android key from the stored response data, and the download view uses
 * the stored game. Requests are cancelled in onDestroy, and Umeng session tracking brackets
 * onResume and onPause.
 */
package com.garmeria.pianyiwan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.game.NewBTDetailActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.QQDetailData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.Utils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

public class QQDetailInfoActivity extends BaseActivity {

    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.btn_join_group)
    TextView btnJoinGroup;
    @BindView(R.id.iv)
    RoundedImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_point)
    View tv_point;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.joincount)
    TextView joincount;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_tb)
    ImageView imgTb;
    @BindView(R.id.tv_zhe)
    TextView tvZhe;
    @BindView(R.id.tv_cashback)
    TextView tvCashback;
    @BindView(R.id.fl_iv)
    FrameLayout flIv;
    @BindView(R.id.ll_size_type)
    LinearLayout llSizeType;
    @BindView(R.id.ll_count)
    LinearLayout llCount;

    /**
     * Set by the response callback whether or not errcode is 0, and read by the join-button click.
     */
    private boolean isSave;
    private String id;
    boolean isDown = true;
    private GamelistBean game;
    private QQDetailData qqDetailDataData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqdetail_info);
        ButterKnife.bind(this);
        // The extra is passed to the request unchanged, so it is null when the activity is started
        // without it; openActivity is the shown way to set it.
        id = getIntent().getStringExtra("id");
        // ButterKnife.bind must run first, because the response callback writes into the bound
        // views.
        getData();
        initView();
    }

    private void initView() {
        barTitle.setText("加群");
        backBtn.setVisibility(View.VISIBLE);
    }

    private void getData() {
        DialogUIUtils.showTie(this);
        HttpUtils.getQQDetailData(id, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // The parsed Result carries both errcode and the data payload.
                Result<QQDetailData> qqDetailData = JsonUtil.fromJsonObject(response, QQDetailData.class);
                qqDetailDataData = qqDetailData.getData();
                if (qqDetailData.getErrcode() == 0) {
                    // game is only assigned here, so it stays null until a response with errcode 0
                    // has arrived.
                    game = qqDetailData.getData().getGame();
                    initData(qqDetailData.getData());
                }

            }
        });
    }

    private void initData(QQDetailData data) {
        GlideUtils.loadImageView(QQDetailInfoActivity.this, data.getGame().getPic(), iv);
        MobclickAgent.onEvent(getApplicationContext(), "event_GroupDetail", data.getQq_group_name());
        if (!TextUtils.isEmpty(data.getTags())) {
            tvDetail.setText(data.getTags());
            tvDetail.setVisibility(View.VISIBLE);
        }
        tvName.setText(data.getGame().getName());
        // A gameid of "0" marks a group with no game: the name shows the group name, the size slot
        // shows the group description, and the dot, type and download views are hidden.
        if (data.getGameid().equals("0")) {
            tvName.setText(data.getQq_group_name());
            tv_point.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            tvSize.setText(data.getDescription());
            tvDown.setVisibility(View.GONE);
        } else {
            tvDown.setVisibility(View.VISIBLE);
            tvName.setText(data.getGame().getName());
            tv_point.setVisibility(View.VISIBLE);
            // The size gets an "M " suffix, so "120" is shown as "120M ".
            tvSize.setText(data.getGame().getSize() + "M ");
            tvType.setText(" " + data.getGame().getCategory());
        }
        tvCount.setText(data.getAdded() + "");
        // The total is shown as a join count, e.g. 35 gives "35人 已加入".
        joincount.setText("" + data.getTotal() + "人 已加入");
        if (TextUtils.isEmpty(data.getGame().getTags())) {
            tvRatio.setVisibility(View.GONE);
        } else {
            tvRatio.setVisibility(View.VISIBLE);
            tvRatio.setText(data.getGame().getTags());
        }

        // Each isshow_* flag is a string; only "0" hides the related badge, and any other value
        // shows it.
        if (data.getGame().getIsshow_score_ratio().equals("0")) {
            imgTb.setVisibility(View.GONE);

        } else {
            imgTb.setVisibility(View.VISIBLE);
            // API 21 and above use ic_tb, while older releases use tbpng.
            if (Build.VERSION.SDK_INT >= 21) {

                imgTb.setImageResource(R.drawable.ic_tb);
            } else {
                imgTb.setImageResource(R.drawable.tbpng);
            }

        }

        if (!data.getGame().getIsshow_discount_ratio().equals("0")) {
            // discountratio must parse as a number and is divided by 10 for the label, e.g. "38"
            // becomes "3.8折".
            tvZhe.setText(Double.parseDouble(data.getGame().getDiscountratio()) / 10.0 + "折");
            tvZhe.setVisibility(View.VISIBLE);
        } else {
            tvZhe.setVisibility(View.GONE);
        }
        if (!data.getGame().getIsshow_sale_ratio().equals("0")) {
            tvCashback.setVisibility(View.VISIBLE);
        } else {
            tvCashback.setVisibility(View.GONE);
        }
        // The content is HTML, rendered into styled text rather than shown as raw markup.
        tvContent.setText(Html.fromHtml(data.getContent()));

        // An isfull value of "0" enables the button for applying; any other value disables it and
        // greys it out.
        if (data.getIsfull().equals("0")) {
            btnJoinGroup.setBackgroundResource(R.drawable.btn_add_q_bg);
            btnJoinGroup.setText("申请加群");
            btnJoinGroup.setEnabled(true);
        } else {
            btnJoinGroup.setEnabled(false);
            btnJoinGroup.setText("已满");

            btnJoinGroup.setBackgroundResource(R.drawable.r_gray_bg);
        }

    }

    @Override
    protected void onDestroy() {
        // The activity is passed to the request, and requests tagged with it are cancelled here,
        // so a late callback cannot update views that are being torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * This is the entry point that supplies the "id" extra that onCreate reads.
     */
    public static void openActivity(Activity context, String id) {
        Intent intent = new Intent(context, QQDetailInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @OnClick({R.id.back_btn, R.id.tv_down, R.id.btn_join_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_down:
                // This relies on game having been set by a successful response.
                NewBTDetailActivity.openActivity(QQDetailInfoActivity.this, game.getGameid());
                break;
            case R.id.btn_join_group:
                // Joining is delegated to Utils.joinQQGroup with the group's android key.
                Utils.joinQQGroup(this, qqDetailDataData.getAndroid_key());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
