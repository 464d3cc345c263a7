/*
 * Shows the signed-in user's verified name and ID number. onCreate binds the views, sets the title
 * and starts getRealnameInfo with the stored token. The JSON answer fills the two text views on
 * success. A non-zero errcode shows errmsg as a toast, and a failed request does nothing at all.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * What the profile screen opens once the real name is verified: the verified name and ID number
 * as getRealnameInfo returns them (data.realname, data.certno).
 */
public class RealNameCompleteActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_cert_no)
    TextView tvCertNo;

    /**
     * Takes no extras; whose data is shown depends only on the token read in getData.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, RealNameCompleteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_complete);
        // Must come after setContentView, since ButterKnife looks the fields up in the inflated
        // layout.
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("实名认证");
        getData();
    }

    private void getData() {
        // The answer comes back to this callback, which writes to the text views directly. The
        // request is neither tagged nor cancelled by this activity.
        HttpUtils.getRealnameInfo(getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt returns 0 when errcode is absent, so a reply without errcode counts
                    // as success.
                    if (object.optInt("errcode") != 0) {
                        DialogUIUtils.showToast(object.optString("errmsg"));
                        return;
                    }
                    JSONObject data = object.optJSONObject("data");
                    // A missing data object, or one that is not an object, leaves the views
                    // untouched. optString turns a missing realname or certno into blank text.
                    if (data != null) {
                        tvRealName.setText(data.optString("realname"));
                        tvCertNo.setText(data.optString("certno"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
