package com.fenrero.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrero.sdk.common.Constants;
import com.fenrero.sdk.util.TSYResourceUtil;

import core.network.FinalRequest;
import core.network.intf.NetRequestListener;
import core.network.intf.RequestController;
import core.util.CoreLog;

import java.util.List;

import org.json.JSONObject;

/**
 * Base of the SDK's screens. setContentView puts the layout under a title bar that stays hidden
 * until setTitle is called; its left button sends title event 1 and its right (close) button event
 * 2 to handleTitleBarEvent, where event 2 closes the screen. The screen is the controller and the
 * listener of its own requests, which are cancelled when it is destroyed.
 */
public class BaseActivity extends Activity implements RequestController, NetRequestListener {

    protected String TAG = getClass().getSimpleName();

    private View titleBar;
    private TextView titleLeft;
    private TextView titleText;
    private TextView titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        View root = LayoutInflater.from(this).inflate(TSYResourceUtil.getLayoutId(this, "tsy_sdk_layout_title_base"), null);
        ViewGroup content = (ViewGroup) root.findViewById(TSYResourceUtil.getId(this, "tsy_sdk_content_layout"));
        LayoutInflater.from(this).inflate(layoutResID, content, true);
        titleBar = root.findViewById(TSYResourceUtil.getId(this, "tsy_sdk_title_bar"));
        titleLeft = (TextView) root.findViewById(TSYResourceUtil.getId(this, "tsy_sdk_title_left"));
        titleText = (TextView) root.findViewById(TSYResourceUtil.getId(this, "tsy_sdk_title_text"));
        titleRight = (TextView) root.findViewById(TSYResourceUtil.getId(this, "tsy_sdk_title_right"));
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(1);
            }
        });
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTitleBarEvent(2);
            }
        });
        super.setContentView(root);
    }

    /**
     * The layout alone, without the title bar.
     */
    public void setContentViewNoTitle(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Shows the title bar with the close button on the right.
     */
    public void setTitle(boolean isShowLeft, String title) {
        setTitle(isShowLeft, title, TSYResourceUtil.getDrawableId(this, "tsy_sdk_icon_close"));
    }

    /**
     * Shows the title bar; rightDrawableId is the icon of the right button.
     */
    public void setTitle(boolean isShowLeft, String title, int rightDrawableId) {
        if (titleBar == null) {
            return;
        }
        titleBar.setVisibility(View.VISIBLE);
        titleLeft.setVisibility(isShowLeft ? View.VISIBLE : View.INVISIBLE);
        titleText.setText(title);
        titleRight.setCompoundDrawablesWithIntrinsicBounds(rightDrawableId, 0, 0, 0);
        titleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Title bar clicks: 1 the left button, 2 the right (close) button, which closes the screen.
     */
    protected void handleTitleBarEvent(int eventId) {
        if (eventId == 2) {
            finish();
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Whether the platform app is installed.
     */
    public boolean isPYWClientAvailable(Context context) {
        return isInstalled(context, Constants.COM_QIQ_PIANYIWAN);
    }

    /**
     * Whether QQ (or QQ lite) is installed.
     */
    public boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    private boolean isInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        FinalRequest.cancelRequestsByController(this);
        super.onDestroy();
    }

    @Override
    public void onContextPause() {
    }

    @Override
    public void requestDidStart(String requestTag) {
    }

    @Override
    public void requestDidSuccess(String requestTag, JSONObject response) {
        CoreLog.d(TAG, requestTag + " -> " + response);
    }

    @Override
    public void requestDidFailed(String requestTag, Throwable error, int errCode, String errMsg) {
        CoreLog.d(TAG, requestTag + " failed: " + errCode + " " + errMsg);
    }

    @Override
    public void requestLoading(long total, long current) {
    }

    @Override
    public void requestDidCancel(String requestTag) {
    }

    @Override
    public void requestDidOther(String requestTag, JSONObject response) {
    }
}
