package com.garmeria.pianyiwan.tools;

import android.content.Context;
import android.text.TextUtils;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.activity.login.LoginActivity;
import com.garmeria.pianyiwan.libaction.action.Valid;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Passes when a user is logged in (a stored AppToken); otherwise opens the login screen.
 */
public class LoginValid implements Valid {
    private Context context;

    public LoginValid(Context context) {
        this.context = context;
    }

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(Prefs.getString(Config.APPTOKEN, ""));
    }

    @Override
    public void doValid() {
        LoginActivity.openActivity(context);
    }
}
