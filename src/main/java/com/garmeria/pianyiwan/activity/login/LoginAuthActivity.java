/*
 * Handles an authorization request from another app. The launching Uri's appid query parameter is
 * logged. A tap on the auth button, when a login exists, broadcasts the stored token under action
 * pyw.login.auth and closes the screen.
 */
package com.garmeria.pianyiwan.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;

public class LoginAuthActivity extends BaseActivity {
    @BindView(R.id.btn_auth)
    Button btnAuth;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_auth);
        ButterKnife.bind(this);

        Uri uri = getIntent().getData();
        if (uri != null) {
            String appid = uri.getQueryParameter("appid");
            Log.i("AAA",String.valueOf(appid));
        }
        isLoginOpen();
    }

    @OnClick(R.id.btn_auth)
    public void onViewClicked() {
        // Without a login the tap is ignored and the screen stays open.
        if(isLogin()) {
            Intent intent = new Intent();
            intent.setAction("pyw.login.auth");
            intent.putExtra("token", getToken());
            // only the app that asked gets the token; with no known asker it stays in this app
            intent.setPackage(getReferrer() != null ? getReferrer().getHost() : getPackageName());
            sendBroadcast(intent);
            // Closes only after the broadcast has been sent.
            finish();
        }

    }


}
