/*
 * Shows the signed-in user's profile and sends taps on its rows to screens for changing the
 * nickname, phone, password, real-name status and avatar, or logs out. onResume fetches the
 * profile each time through HttpUtils and parses it into userInfoData. initData then copies it
 * into the views and into the nickname, mobile and realname fields that onClick reads. Until the
 * first response those fields are null, and each tap handler copes with that in its own way. A
 * picked avatar comes back through onActivityResult, which rotates and compresses it and uploads
 * it through setUserimg. A successful upload refetches the profile.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.VerificationPhoneActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UserInfoData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.UriTofilePath;
import com.garmeria.pianyiwan.tools.Utils;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts this screen with a plain Intent and passes no extras. Everything shown is loaded from
     * the network after the screen opens.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.user_img)
    CircleImageView user_img;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.rl_userimg)
    RelativeLayout rlUserimg;
    @BindView(R.id.rl_nikename)
    RelativeLayout rlNikename;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_real_name)
    RelativeLayout rlRealName;
    @BindView(R.id.rl_user_code)
    RelativeLayout rl_user_code;
    @BindView(R.id.iv_userimg_go)
    ImageView ivUserimgGo;
    @BindView(R.id.iv_nikename_go)
    ImageView ivNikenameGo;
    @BindView(R.id.iv_phone_go)
    ImageView ivPhoneGo;
    @BindView(R.id.iv_real_name_go)
    ImageView ivRealNameGo;

    @BindView(R.id.iv_delivery_go)
    ImageView ivDeliveryGo;
    @BindView(R.id.btn_exit)
    TextView btn_exit;
    @BindView(R.id.rl_repassword)
    RelativeLayout rl_repassword;
    @BindView(R.id.tv_ed)
    TextView tv_ed;

    /**
     * Last parsed profile response, null before the first reply arrives. onClick and setUserimg
     * check it and its data before using it.
     */
    private Result<UserInfoData> userInfoData;
    /**
     * nickname, mobile and realname are cached copies set only by initData. They stay null until a
     * response with errcode 0 arrives.
     */
    private String nickname;
    private String mobile;
    private String realname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must follow setContentView so the @BindView ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        // Opens a loading dialog that getData's callbacks dismiss. onResume runs after onCreate
        // and starts getData, so the first fetch closes this dialog.
        DialogUIUtils.showTie(this);
    }

    /**
     * Requests the profile with the stored token. An error only dismisses the dialog and leaves
     * the views and cached fields as they were.
     */
    private void getData() {
        HttpUtils.getUserInfoData(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String s, int i) {
                DialogUIUtils.dismssTie();
                // userInfoData is replaced even when errcode is nonzero. Because of that, the
                // null-data checks in onClick and setUserimg also cover a refresh that failed.
                userInfoData = JsonUtil.fromJsonObject(s, UserInfoData.class);
                if (userInfoData.getErrcode() == 0) {
                    initData(userInfoData.getData());
                } else {
                    DialogUIUtils.showToast(userInfoData.getErrmsg());
                }
            }
        });
    }

    private void initData(UserInfoData data) {
        tvUsername.setText(data.getUsername());
        GlideUtils.loadImageViewSize(this, data.getPic(), 100, 100, user_img);
        // The displayed phone goes through concealPhone, while mobile keeps the raw value that the
        // phone and password screens receive.
        tvPhone.setText(TimeUtils.concealPhone(data.getMobile()));
        nickname = data.getNickname();
        tvNickname.setText(nickname);
        realname = data.getRealname();
        // An empty or null real name shows the label for unverified, and any non-empty value shows
        // the label for verified.
        if (!TextUtils.isEmpty(realname)) {
            tv_ed.setText("已认证");
        } else {
            tv_ed.setText("未认证");
        }
        mobile = data.getMobile();
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttp requests tagged with this activity so their callbacks do not update views
        // after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(UserInfoActivity.this);
        super.onDestroy();
    }

    /**
     * The activity is the single click listener for seven views, and onClick branches on the
     * tapped view's id.
     */
    private void initView() {
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        right_text.setText("个人信息");
        right_text.setVisibility(View.VISIBLE);
        rlUserimg.setOnClickListener(this);
        rlNikename.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        rlRealName.setOnClickListener(this);
        rl_repassword.setOnClickListener(this);
        rl_user_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_repassword:
                // With no mobile known, which includes before the profile loads, the password row
                // leads to phone binding instead of the password change screen.
                if (TextUtils.isEmpty(mobile)) {
                    BandingPhoneActivity.openActivity(this);
                } else {
                    AlterPassworActivity.openActivity(this, mobile);
                }
                break;
            case R.id.rl_user_code:
                // Copies whatever the username view currently shows. Before the profile loads,
                // that is the text from the layout.
                Utils.copyText(this, tvUsername.getText().toString());
                DialogUIUtils.showToast("账号已复制~");
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_exit:
                // Logout only clears the stored token and user info to empty strings and closes
                // the screen. No server call is made.
                Prefs.putString(Config.APPTOKEN, "");
                Prefs.putString(Config.USERINFO, "");
                finish();
                break;
            case R.id.rl_nikename:
                NickNameActivity.openActivity(this, nickname);
                break;
            case R.id.rl_phone:
                if (TextUtils.isEmpty(mobile)) {
                    BandingPhoneActivity.openActivity(this);
                } else {
                    VerificationPhoneActivity.openActivity(this, mobile);
                }
                break;
            case R.id.rl_real_name:
                // user info not loaded yet
                if (userInfoData == null || userInfoData.getData() == null) {
                    break;
                }
                // Reads the real name from userInfoData rather than the cached realname. After
                // initData both hold the same value.
                if (TextUtils.isEmpty(userInfoData.getData().getRealname())) {
                    RealNameActivity.openActivity(this);
                } else {
                    RealNameCompleteActivity.openActivity(this);
                }
                break;
            case R.id.rl_userimg:
                // The picker's result comes back to onActivityResult with PIC_CODE, and only the
                // first returned item is used there.
                selectPhoto(this, 1, PIC_CODE);
                break;

        }

    }
    /**
     * Request code that ties the picker launched in onClick to its result in onActivityResult.
     */
    private static final int PIC_CODE = 33;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code skips this block, so no loading dialog appears.
        if (requestCode == PIC_CODE && resultCode == Activity.RESULT_OK) {
            DialogUIUtils.showTie(this);
            String path = UriTofilePath.getPath(this, Matisse.obtainResult(data).get(0));
            // Rotating by the image's stored rotation degree makes both the preview and the
            // uploaded file display upright.
            int rotateDegree = ImageUtils.getRotateDegree(path);
            Bitmap bitmap = ImageUtils.getBitmap(path);
            Bitmap bitmap1 = ImageUtils.rotate(bitmap, rotateDegree, 0, 0);
            user_img.setImageBitmap(bitmap1);
            if (bitmap1 != null)
                setUserimg(FileUtil.compressImage(bitmap1));
        }
    }

    /**
     * Uploads only when a profile has loaded, because the request needs the username taken from
     * it.
     */
    private void setUserimg(File path) {
        if (userInfoData != null && userInfoData.getData() != null)
            HttpUtils.setUserImg(this, userInfoData.getData().getUsername(), path, getToken(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    DialogUIUtils.dismssTie();
                }

                @Override
                public void onResponse(String s, int i) {
                    DialogUIUtils.dismssTie();
                    EmptyData emptyData = JsonUtil.getEmptyData(s);
                    // On success, the profile is refetched so the server's new picture replaces
                    // the local preview. changeAvatar is then called, and the compressed upload
                    // file is deleted.
                    if (emptyData.getErrcode() == 0) {
                        DialogUIUtils.showToast("修改完成");
                        getData();
                        changeAvatar();
                        FileUtil.deleteFile1(path.getAbsolutePath());
                    } else {
                        DialogUIUtils.showToast(emptyData.getMsg());
                    }
                }
            });
    }

    /**
     * Sends a request whose reply is ignored, since both callbacks are empty. Failures are silent.
     */
    private void changeAvatar() {
        HttpUtils.changeAvatar(getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {

            }
        });
    }

    /**
     * Refetches on every resume, so changes made on the nickname, phone or real-name screens
     * appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so Umeng analytics records when this screen's session
        // stops.
        MobclickAgent.onPause(this);
    }
}
