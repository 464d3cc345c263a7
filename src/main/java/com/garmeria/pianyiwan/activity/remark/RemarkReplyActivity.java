/*
 * Full-screen input screen for replying to one comment of a game. openActivity passes the game id
 * and comment id as extras, and onCreate reads them and opens the keyboard on the reply field.
 * Tapping send goes through SingleCall with a LoginValid check before reply posts the trimmed text
 * with the stored app token. Once the server answers, the screen closes whatever the result and
 * shows a success or error toast.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.libaction.action.SingleCall;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.LoginValid;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import okhttp3.Call;

public class RemarkReplyActivity extends FragmentActivity {
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.reply)
    TextView reply;
    /**
     * Id of the comment being replied to. gameid falls back to -1 when the extra is absent.
     */
    private String commentId;
    private long gameid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_reply);
        // Stretches the window so root_ll covers the whole screen and can catch taps outside the
        // input panel.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        gameid = getIntent().getLongExtra("gameid", -1);
        commentId = getIntent().getStringExtra("commentId");
        etReply.setFocusable(true);
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        etReply.requestFocus();
        // Forces the soft keyboard to show as soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * @param context
     * @param id      评论id
     * @param gameid  游戏id
     */
    public static void openActivity(Context context, String id, long gameid) {
        Intent intent = new Intent(context, RemarkReplyActivity.class);
        intent.putExtra("gameid", gameid);
        intent.putExtra("commentId", id);
        context.startActivity(intent);
    }

    @OnClick({R.id.root_ll, R.id.ll_container, R.id.reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.root_ll:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow returns true only when it actually hid the keyboard. The
                // first outside tap therefore just hides the keyboard, and a second tap closes the
                // screen.
                boolean isOpen = imm.hideSoftInputFromWindow(etReply.getWindowToken(), 0);
                // Close only when the keyboard was already hidden
                if (!isOpen) {
                    finish();
                }
                break;
            case R.id.ll_container:
                // Clicks on the input panel are consumed here, so they do not reach the root
                // handler that would close the screen.
                break;
            case R.id.reply:
                // reply() is queued as an action paired with a LoginValid check and is not called
                // directly.
                SingleCall.getInstance().addAction(new Action() {
                    @Override
                    public void call() {
                        reply();
                    }
                }).addValid(new LoginValid(this)).doCall();
                break;
        }
    }

    private void reply() {
        String remark = etReply.getText().toString().trim();
        // Blank or whitespace-only input shows a hint and sends nothing.
        if (TextUtils.isEmpty(remark)) {
            DialogUIUtils.showToast("主人，请输入回复内容~");
            return;
        }
        DialogUIUtils.showTie(this);
        // The token comes from Prefs and defaults to an empty string. The loading dialog shown
        // above is dismissed in both callbacks.
        HttpUtils.comment(this, gameid, remark, commentId, Prefs.getString(Config.APPTOKEN, ""), "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the screen stays open with the typed text kept.
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // The screen closes before the result is checked, so an error message appears
                // after the reply screen is gone.
                finish();
                if (emptyData.getErrcode() == 0) {
                    DialogUIUtils.showToastCenter("回复成功");
                } else {
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });

    }
}
