/*
 * Shows a member-center screen with the user's profile, a grid of service columns and, in
 * portrait, an ad banner. onCreate picks a portrait or landscape layout, builds the grid and asks
 * for the column list. Each onResume fetches the profile and a "has new" check again. All four
 * requests report to one pair of callbacks, requestDidSuccess and requestDidFailed, which tell the
 * responses apart by the string tag given to TRequest.get and then fill the user fields, the grid
 * adapter or the ad image. Grid taps open a web page through HtmlActivity or, for one column, hand
 * off to another app by URI scheme, and a settings dialog allows mobile and password changes only
 * once a mobile number is bound.
 */
package com.fenrero.sdk.ui.membercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.base.BaseEntity;
import com.fenrero.sdk.base.HtmlActivity;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.login.BindMobileActivity;
import com.fenrero.sdk.ui.membercenter.adapter.MemberCenterGridAdapter;
import com.fenrero.sdk.ui.membercenter.entity.AppInfo;
import com.fenrero.sdk.ui.membercenter.entity.User;
import com.fenrero.sdk.ui.membercenter.entity.UserColumns;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.view.dialog.NoticeDialog;
import com.fenrero.sdk.view.material.MaterialRippleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TSYMainActivity extends BaseActivity {
    
    /**
     * Starts as an empty User so updateView has an object to read before any profile arrives; each
     * successful profile response replaces it with the parsed user_info object.
     */
    public User user = new User();
    /**
     * Built once in onCreate and reused for every avatar bind; it shows the default user icon
     * while loading and when loading fails.
     */
    private ImageOptions imageOptions;
    
    // view
    private ImageView user_img;
    private ImageView ad_img;
    private TextView user_name;
    private TextView user_mobile;
    private TextView user_pyw_amount;
    private TextView user_tsy_amount;
    private GridView gridView;
    private MemberCenterGridAdapter adapter;
    // data
    private AppInfo appInfo;
    /**
     * Parsed columns are appended here, and the whole list is then handed to the adapter.
     */
    private ArrayList<UserColumns> columns = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Only the portrait layout asks for the ad, so in landscape ad_img gets neither an image
        // nor a click listener.
        if (isScreenOriatationPortrait(this)) {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_tsy_main_v"));
            requestAD();
        } else {
            setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_tsy_main_h"));
        }
        
        setTitle(false, "淘手游", TSYResourceUtil.getDrawableId(this, "tsy_sdk_icon_close"));
        // These options are ready before any profile response can reach updateView, because the
        // profile is first requested in onResume, which runs after onCreate.
        imageOptions = new ImageOptions.Builder()
                .setCrop(false)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(TSYResourceUtil.getDrawableId(this, "tsy_sdk_icon_user_default"))
                .setFailureDrawableId(TSYResourceUtil.getDrawableId(this, "tsy_sdk_icon_user_default"))
                .setIgnoreGif(true)
                .build();
        // initView runs before requestColunms so the adapter already exists when the column
        // response calls setData on it.
        initView();
        requestColunms();
    };
    
    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, TSYMainActivity.class));
    }

    private void initView() {
        user_img = (ImageView) findViewById(TSYResourceUtil.getId(this, "user_img"));
        ad_img = (ImageView) findViewById(TSYResourceUtil.getId(this, "ad_img"));
        user_name = (TextView) findViewById(TSYResourceUtil.getId(this, "user_name"));
        user_mobile = (TextView) findViewById(TSYResourceUtil.getId(this, "user_mobile"));
        user_pyw_amount = (TextView) findViewById(TSYResourceUtil.getId(this, "user_pyw_amount"));
        user_tsy_amount = (TextView) findViewById(TSYResourceUtil.getId(this, "user_tsy_amount"));
        gridView = (GridView) findViewById(TSYResourceUtil.getId(this, "service_gridView"));
        
        gridView.setOnItemClickListener(itemClickListener);
        adapter = new MemberCenterGridAdapter(this);
        gridView.setAdapter(adapter);
    }
    
    private void updateView() {
        if (user != null) {
            // The avatar URL is always the image host joined with user.pic. The ad URL below,
            // unlike this one, keeps absolute http addresses as they are.
            x.image().bind(user_img, URLConstants.URL_IMG_HOST + user.pic, imageOptions);
            user_name.setText(user.username);
            // An empty mobile shows the "not bound" placeholder text, and an empty coin value
            // shows "0.00".
            user_mobile.setText(TextUtils.isEmpty(user.mobile)?"未绑定手机号":user.mobile);
            user_pyw_amount.setText(TextUtils.isEmpty(user.coin)?"0.00":(user.coin + ""));
            user_tsy_amount.setText(user.balance + "");
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again on every resume, so returning from the bind or modify screens
        // shows fresh data.
        requestProfile();
        check();
    }
    
    private void check() {
        TRequest.get(this, TSYMainActivity.this, "check", URLConstants.URL_MORE_CHECK, this, false);
    }
    
    private void requestAD() {
        TRequest.get(this, TSYMainActivity.this, "requestAD", URLConstants.USER_AD_GET, this, false);
    }
    
    private void requestProfile() {
        // Unlike the other three requests, this one passes a null argument and a message string
        // where they pass the false flag.
        TRequest.get(this, TSYMainActivity.this, "requestProfile", URLConstants.URL_PROFILE, null, this, "正在获取用户信息");
    }
    
    private void requestColunms() {
        TRequest.get(this, TSYMainActivity.this, "requestColunms", URLConstants.USER_COLUNNS_GET, this, false);
    }

    @Override
    public void requestDidSuccess(String tag, JSONObject obj) {
        super.requestDidSuccess(tag, obj);
        // A response with a non-zero errcode is toasted and stops here for every tag. The branches
        // below therefore only see errcode 0 or no errcode at all.
        if (obj.has("errcode") && obj.optInt("errcode") != 0) {
            toast(obj.optString("errmsg"));
            return;
        }
        
        JSONObject data = obj.optJSONObject("data");
        if ("requestProfile".equals(tag)) {
            user = BaseEntity.createEntityFromJson(data.optJSONObject("user_info"), User.class);
            appInfo = BaseEntity.createEntityFromJson(data.optJSONObject("app_info"), AppInfo.class);
            updateView();
        } else if ("check".equals(tag)) {
            // For example, hasnew "1" flags the adapter true, while "0", a missing key or any
            // other value flags it false.
            if ("1".equals(data.optString("hasnew"))) {
                adapter.isHasNew(true);
            } else {
                adapter.isHasNew(false);
            }
        } else if ("requestColunms".equals(tag)){
            // The column response carries data as an array, so it is read again here as an array
            // instead of through the data object above.
            JSONArray array = obj.optJSONArray("data");
            for (int i = 0; i < array.length(); i ++) {
                // A malformed element is logged and skipped, and the other elements still load.
                try {
                    columns.add(BaseEntity.createEntityFromJson(array.getJSONObject(i), UserColumns.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adapter.setData(columns);
        } else if ("requestAD".equals(tag)) {
            if (obj.optJSONObject("data") == null) return;
            JSONObject json_list = obj.optJSONObject("data").optJSONObject("list");
            if (json_list == null) return;
            // Only isshow "1" shows the ad; any other value returns before an image or listener is
            // set.
            if (!"1".equals(json_list.optString("isshow"))) return;
            final String picurl = json_list.optString("picurl");
            x.image().bind(ad_img, picurl.startsWith("http")?picurl:URLConstants.URL_IMG_HOST + picurl, new ImageOptions.Builder().setCrop(false).setImageScaleType(ImageView.ScaleType.CENTER_INSIDE).build());
            final String href = json_list.optString("href");
            final String title = json_list.optString("title");
            isEmpty(picurl);
            // href and title are captured as final locals, so a click opens the page from the
            // response that set this listener.
            ad_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HtmlActivity.launch(TSYMainActivity.this, href, title);
                }
            });
        }
    }
    
    @Override
    public void requestDidFailed(String tag, Throwable ex, int errcode, String errmsg) {
        super.requestDidFailed(tag, ex, errcode, errmsg);
        // When the profile request fails, the view is redrawn from whatever user already holds:
        // the previous profile or the initial empty User.
        if ("requestProfile".equals(tag)) {
            updateView();
        }
    }

    @Override
    protected void handleTitleBarEvent(int resId) {
        super.handleTitleBarEvent(resId);
    }
    
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UserColumns item = adapter.getItemData(position);
            
            // The hand-off to the other app is tried only when the item name matches this literal
            // and isPYWClientAvailable returns true. Every other tap opens the item's url and name
            // in HtmlActivity.
            if ("钱包充值".equals(item.name) && isPYWClientAvailable(TSYMainActivity.this)) {
                String skipStr = "account123://";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(skipStr));
                intent.setAction(Intent.ACTION_VIEW);
                PackageManager packageManager = getPackageManager();
                // Checking for a handler of the scheme before startActivity avoids
                // ActivityNotFoundException when no installed app claims it.
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent,  0);
                if (!resolveInfos.isEmpty()) {
                    startActivity(intent);
                } else {
                    // With no handler, has_app "1" shows a toast asking for an update; any other
                    // value falls back to the column's web page.
                    if (item.has_app.equals("1")) {
                        toast("请下载便宜玩最新版本！");
                    } else {
                        HtmlActivity.launch(TSYMainActivity.this, item.url, item.name);
                    }
                }
            } else {
                Log.i("AAA", item.url);
                HtmlActivity.launch(TSYMainActivity.this, item.url, item.name);
            }
        }
    };
    
    private boolean isBindMobile() {
        // A missing user, an empty mobile or the literal text "null" all count as unbound. In
        // those cases the notice dialog is shown and false is returned, so callers only need to
        // return.
        if (user == null || TextUtils.isEmpty(user.mobile) || "null".equals(user.mobile)) {
            showNoticeDialog();
            return false;
        }
        return true;
    }
    private void showNoticeDialog() {
        // Confirming dismisses the shared notice dialog and opens BindMobileActivity; the second
        // listener is null.
        NoticeDialog.getInstance().confirm(this, "请先绑定手机号！", new MaterialRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MaterialRippleView rippleView) {
                NoticeDialog.getInstance().dismiss();
                BindMobileActivity.launch(TSYMainActivity.this);
            }
        }, null);
    }
    
    private void showSettingDialog() {
        final Dialog dlg = new Dialog(this, TSYResourceUtil.getStyleId(this, "TSYSDKDialogStyle"));
        dlg.setCanceledOnTouchOutside(true);
        // The dialog is shown first, and its content view is set only at the end, after every
        // click handler on it has been attached.
        dlg.show();
        Window window = dlg.getWindow();
        // The attributes are read and written back unchanged; the only layout change is centering.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        
        View view = LayoutInflater.from(this).inflate(TSYResourceUtil.getLayoutId(this, "tsy_sdk_dialog_setting_alert"), null);
        final ImageView appIcon = (ImageView) view.findViewById(TSYResourceUtil.getId(this, "iv_down_app"));
        TextView tv_down_app = (TextView) view.findViewById(TSYResourceUtil.getId(this, "tv_down_app"));
        // appInfo comes from the last successful profile response.
        tv_down_app.setText(appInfo.name);
        x.image().bind(appIcon, appInfo.logo);
        view.findViewById(TSYResourceUtil.getId(this, "close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlg.isShowing()) dlg.dismiss();
            }
        });
        view.findViewById(TSYResourceUtil.getId(this, "down_app_layout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action first dismisses the dialog if it is still showing, then acts.
                if (dlg.isShowing()) dlg.dismiss();
                // Without the client app, the download page in appInfo.url opens in HtmlActivity;
                // otherwise the package is started through its launch intent.
                if (!isPYWClientAvailable(TSYMainActivity.this)) {
                    HtmlActivity.launch(TSYMainActivity.this, appInfo.url);
                } else {
                    Intent appIntent = getPackageManager().getLaunchIntentForPackage("com.garmeria.pianyiwan");
                    startActivity(appIntent);
                }
            }
        });
        view.findViewById(TSYResourceUtil.getId(this, "modify_mobile_layout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlg.isShowing()) dlg.dismiss();
                // Both modify actions need a bound mobile. If there is none, isBindMobile has
                // already shown its dialog, so the action just stops.
                if (!isBindMobile()) return;
                ModifyMobileActivity.launch(TSYMainActivity.this, user, false);
            }
        });
        view.findViewById(TSYResourceUtil.getId(this, "modify_password_layout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlg.isShowing()) dlg.dismiss();
                if (!isBindMobile()) return;
                ModifyPasswordActivity.launch(TSYMainActivity.this, user);
            }
        });
        window.setContentView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only HtmlActivity's RESULT_CODE closes this screen; any other result is left to the base
        // class.
        if (requestCode == HtmlActivity.REQUEST_CODE && resultCode == HtmlActivity.RESULT_CODE) {
            // Finishing here returns control to whatever screen launched this one.
            finish();
        }
    }
}
