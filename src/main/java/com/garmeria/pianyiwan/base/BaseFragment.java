/*
 * Gives fragments the same login helpers as BaseActivity: a token check against Prefs, a check
 * that also opens the login screen from the host activity, and a SingleCall wrapper that runs an
 * action behind LoginValid. It also passes the search placeholder request straight through.
 */
package com.garmeria.pianyiwan.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.LoginValid;
import com.zhy.http.okhttp.callback.StringCallback;

public class BaseFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected boolean isLogin() {
        // A non-empty token under Config.APPTOKEN counts as logged in.
        boolean isLogin = !TextUtils.isEmpty(Prefs.getString(Config.APPTOKEN, ""));
        return isLogin;
    }

    public void loginGoOn(Context context, Action action) {
        SingleCall.getInstance()
                .addAction(action)//添加一个Action
                .addValid(new LoginValid(context))//添加验证
                .doCall();//执行调用
    }

    protected boolean isLoginOpen() {
        boolean isLogin = !TextUtils.isEmpty(Prefs.getString(Config.APPTOKEN, ""));
        if (!isLogin) {
            // getActivity() returns null while the fragment is detached, so call this only while
            // it is attached.
            LoginActivity.openActivity(getActivity());
        }
        return isLogin;
    }

    /**
     * 搜索框placeholder文字
     */
    public void getSearchPlaceholder(StringCallback callback) {
        // The caller handles the response itself, unlike BaseActivity.getSeekHint, which writes
        // the response into a TextView.
        HttpUtils.getSearchPlaceholder(callback);
    }

}
