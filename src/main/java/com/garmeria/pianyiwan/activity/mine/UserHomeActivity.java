/*
 * Loads a user's profile page through getZoneHomepage while a loading dialog is shown. The parsed
 * ZoneHomeData is kept in a field, and the header, counts, medal opacity and ranking lines are
 * filled from it. An empty userid selects the own page, and only then do the count rows open
 * further screens. The request is tagged with the activity, so onDestroy can cancel it. Medal taps
 * do nothing until the data has arrived.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.remark.MyRemarkActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.ZoneHomeData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

/**
 * A user's home page (getZoneHomepage) for the "userid" extra; without one it is the signed-in
 * user's own page. Shows nickname, avatar, level, the footprint / comment / like counts, three
 * medals (dimmed until earned) and three rankings. On the own page the counts open the user's
 * games and comments.
 */
public class UserHomeActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    /**
     * Each medal has an icon, a label and a tappable row. The icon's alpha shows whether the medal
     * is earned, and the label's text names the medal in the toast.
     */
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    /**
     * Each ranking row has an icon, an arrow, a text and the row itself. Only the text is filled
     * from data.
     */
    @BindView(R.id.iv_remark_ranking)
    ImageView ivRemarkRanking;
    @BindView(R.id.iv_remark_ranking_go)
    ImageView ivRemarkRankingGo;
    @BindView(R.id.tv_remark_ranking)
    TextView tvRemarkRanking;
    @BindView(R.id.rl_remark_ranking)
    RelativeLayout rlRemarkRanking;
    @BindView(R.id.iv_tb_ranking)
    ImageView ivTbRanking;
    @BindView(R.id.iv_tb_ranking_go)
    ImageView ivTbRankingGo;
    @BindView(R.id.tv_tb_ranking)
    TextView tvTbRanking;
    @BindView(R.id.rl_tb_ranking)
    RelativeLayout rlTbRanking;
    @BindView(R.id.iv_recharge_ranking)
    ImageView ivRechargeRanking;
    @BindView(R.id.iv_recharge_ranking_go)
    ImageView ivRechargeRankingGo;
    @BindView(R.id.tv_recharge_ranking)
    TextView tvRechargeRanking;
    @BindView(R.id.rl_recharge_ranking)
    RelativeLayout rlRechargeRanking;
    /**
     * Count rows: the text shows the number, and on the own page tapping the row opens a list.
     */
    @BindView(R.id.iv_footprint_count)
    ImageView ivFootprintCount;
    @BindView(R.id.tv_footprint_count)
    TextView tvFootprintCount;
    @BindView(R.id.ll_footprint_count)
    LinearLayout llFootprintCount;
    @BindView(R.id.iv_remark_count)
    ImageView ivRemarkCount;
    @BindView(R.id.tv_remark_count)
    TextView tvRemarkCount;
    @BindView(R.id.ll_remark_count)
    LinearLayout llRemarkCount;
    @BindView(R.id.iv_like_cuont)
    ImageView ivLikeCuont;
    @BindView(R.id.tv_like_cuont)
    TextView tvLikeCuont;
    @BindView(R.id.ll_like_cuont)
    LinearLayout llLikeCuont;

    /**
     * Never null after onCreate. A missing extra is replaced so that isOwnHome treats it as empty.
     */
    private String userId;
    /**
     * Null until the page has loaded; the medal taps need it.
     */
    private ZoneHomeData data;

    /**
     * A null or empty userId opens the signed-in user's own page.
     */
    public static void openActivity(Context context, String userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userid");
        if (userId == null) {
            userId = "";
        }
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("个人主页");
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        DialogUIUtils.showTie(this);
        getData();
    }

    /**
     * True for a null or empty userId; after onCreate only the empty case can happen.
     */
    private boolean isOwnHome() {
        return TextUtils.isEmpty(userId);
    }

    private void getData() {
        // Tagged with this activity so onDestroy can cancel it. The empty userId is sent as it is,
        // together with the token.
        HttpUtils.getZoneHomepage(this, getToken(), userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                Result<ZoneHomeData> result = JsonUtil.fromJsonObject(response, ZoneHomeData.class);
                // Success requires errcode 0 and non-null data. Otherwise errmsg is shown and the
                // data field stays null, so medal taps remain ignored.
                if (result.getErrcode() == 0 && result.getData() != null) {
                    data = result.getData();
                    initData(data);
                } else {
                    DialogUIUtils.showToast(result.getErrmsg());
                }
            }
        });
    }

    private void initData(ZoneHomeData data) {
        // The nickname replaces the title only when it is present; otherwise the title stays
        // "个人主页".
        if (!TextUtils.isEmpty(data.getNickname())) {
            right_text.setText(data.getNickname());
        }
        // The avatar is loaded at 100 by 100 into the circular image view.
        GlideUtils.loadImageViewSize(this, data.getPic(), 100, 100, userImg);
        // Level "5" shows as "Lv5"; a null or blank level shows as "Lv0".
        tvLv.setText("Lv" + (TextUtils.isEmpty(data.getLevel()) ? "0" : data.getLevel()));
        tvFootprintCount.setText(orZero(data.getFootprint_count()));
        tvRemarkCount.setText(orZero(data.getRemark_count()));
        tvLikeCuont.setText(orZero(data.getLike_count()));
        // An unearned medal is shown dimmed.
        ivRecharge.setAlpha(data.getMedal_recharge() == 1 ? 1f : 0.3f);
        ivSign.setAlpha(data.getMedal_sign() == 1 ? 1f : 0.3f);
        ivRemark.setAlpha(data.getMedal_remark() == 1 ? 1f : 0.3f);
        // A blank ranking reads 未上榜, so a user without a comment ranking sees "点评榜  未上榜". Two
        // spaces separate the label from the value.
        tvRemarkRanking.setText("点评榜  " + orNone(data.getRemark_ranking()));
        tvTbRanking.setText("T币榜  " + orNone(data.getTb_ranking()));
        tvRechargeRanking.setText("充值榜  " + orNone(data.getRecharge_ranking()));
    }

    /**
     * A null or blank count shows as "0"; any other text, such as "12", is shown unchanged.
     */
    private String orZero(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    private String orNone(String ranking) {
        return TextUtils.isEmpty(ranking) ? "未上榜" : ranking;
    }

    /**
     * Only 1 counts as earned. Any other value, such as 0, gives the not-yet-lit toast. The name
     * comes from the medal's on-screen label.
     */
    private void showMedal(String name, int earned) {
        DialogUIUtils.showToast(earned == 1 ? "已点亮「" + name + "」勋章" : "还未点亮「" + name + "」勋章");
    }

    @OnClick({R.id.back_btn, R.id.ll_recharge, R.id.ll_sign, R.id.ll_remark, R.id.rl_remark_ranking, R.id.rl_tb_ranking,
            R.id.rl_recharge_ranking, R.id.ll_footprint_count, R.id.ll_remark_count, R.id.ll_like_cuont})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.ll_recharge:
                // data is null before the page has loaded or after a failed load, so early taps do
                // nothing.
                if (data != null) {
                    showMedal(tvRecharge.getText().toString(), data.getMedal_recharge());
                }
                break;
            case R.id.ll_sign:
                if (data != null) {
                    showMedal(tvSign.getText().toString(), data.getMedal_sign());
                }
                break;
            case R.id.ll_remark:
                if (data != null) {
                    showMedal(tvRemark.getText().toString(), data.getMedal_remark());
                }
                break;
            case R.id.rl_remark_ranking:
            case R.id.rl_tb_ranking:
            case R.id.rl_recharge_ranking:
                // 排行榜不做跳转 (as for "rank" banners)
                break;
            case R.id.ll_footprint_count:
                // The own footprint is the games played: "my games" of MyFavoriteActivity.
                if (isOwnHome()) {
                    // Only on the own page; on another user's page this tap is ignored.
                    MyFavoriteActivity.openActivity(this, 1);
                }
                break;
            case R.id.ll_remark_count:
            case R.id.ll_like_cuont:
                // Own comments and the likes they got.
                if (isOwnHome()) {
                    // The comment count and the like count both open the same screen.
                    MyRemarkActivity.openActivity(this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any getZoneHomepage request still tagged with this activity before the screen is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
