/*
 * Loads one message when created. The id extra, or an empty string if it is absent, is sent with
 * the user's token to readMessage, and the reply is parsed as a JSONObject. A non-zero errcode
 * shows errmsg as a toast; otherwise the fields of data fill the three text views. Requests tagged
 * with the activity are cancelled in onDestroy.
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * One message of the message centre, by the "id" extra. readMessage fetches it (and the server
 * marks it read); data.title, data.addtime and data.content are shown.
 */
public class NewsDetailActvity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static void openActivity(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActvity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("消息详情");
        String id = getIntent().getStringExtra("id");
        // A missing extra is sent as an empty id rather than null.
        getData(id == null ? "" : id);
    }

    private void getData(String id) {
        HttpUtils.readMessage(getToken(), this, id, new StringCallback() {
            // Network failure is silent: no toast is shown, and the views keep their layout text.
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optInt returns 0 when errcode is missing or not a number, so such a reply is
                    // treated as success.
                    if (object.optInt("errcode") != 0) {
                        DialogUIUtils.showToast(object.optString("errmsg"));
                        return;
                    }
                    // A reply without a data object changes nothing on screen.
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        tvTitle.setText(data.optString("title"));
                        // optString yields an empty string for an absent key, so a missing field
                        // blanks its view rather than throwing.
                        tvTime.setText(data.optString("addtime"));
                        tvContent.setText(data.optString("content"));
                    }
                } catch (JSONException e) {
                    // Only a body that is not a JSON object reaches here; it is logged, and the
                    // page stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, which is passed to readMessage, so a late
        // reply does not update a destroyed page.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
