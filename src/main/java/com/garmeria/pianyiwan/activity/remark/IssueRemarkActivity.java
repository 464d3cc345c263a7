/*
 * Lets the user write a comment on a game, attach pictures and send it. Pictures come back in
 * onActivityResult, are rotated upright, compressed to files and kept in pahtslist, which also
 * feeds the horizontal picture strip. The bar button runs commentAndUpimg, which uploads every
 * file in parallel, collects the server paths in list order, and then comment() posts the text
 * with the comma-joined paths for the stored gameId. Two rule links open centered info dialogs.
 */
package com.garmeria.pianyiwan.activity.remark;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GridImageAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UpFlieResult;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.garmeria.pianyiwan.tools.UriTofilePath;
import com.zhihu.matisse.Matisse;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IssueRemarkActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tv_check_rule)
    TextView tvCheckRule;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.img_recycler)
    RecyclerView imgRecycler;
    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.tv_remark_rule)
    TextView tvRemarkRule;
    private String gameName;
    private long gameId;
    private GridImageAdapter gridImageAdapter;
    /**
     * Compressed picture files in the order they were added; positions match the adapter's, so
     * delete clicks can remove by position.
     */
    private List<File> pahtslist = new ArrayList<>();
    /**
     * Ties the picker result in onActivityResult to the request made from the add-picture click.
     */
    private static final int REMARKPHOTOCODE = 1077;//点评选图
    private String content;
    /**
     * Counts successful uploads in the current send; reset to 0 at each send.
     */
    private int upFlieCount;
    /**
     * Replaced by a new builder at each send; upload callbacks compare their own captured builder
     * with this field to tell whether they belong to the latest send.
     */
    private StringBuilder images;

    public static void openActivity(Context context, long gameId, String gameName) {
        Intent intent = new Intent(context, IssueRemarkActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_remark);
        ButterKnife.bind(this);
        // -1 when the caller passed no id.
        gameId = getIntent().getLongExtra("gameId", -1);
        gameName = getIntent().getStringExtra("gameName");
        initView();

    }

    private void initView() {
        right_text.setText(gameName);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        barMore.setVisibility(View.VISIBLE);
        // 12dp on the sides and 3dp top and bottom, converted to pixels for this screen.
        barMore.setPadding(TimeUtils.dip2px(this, 12), TimeUtils.dip2px(this, 3), TimeUtils.dip2px(this, 12), TimeUtils.dip2px(this, 3));
        barMore.setTextColor(getResources().getColor(R.color.white));
        barMore.setTextSize(14);
        barMore.setBackgroundResource(R.drawable.red_gray_bg);
        barMore.setText("点评");
        imgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Passes the room left, e.g. with 1 picture already attached it asks for at most 3
                // more.
                selectPhoto(IssueRemarkActivity.this, 4 - pahtslist.size(), REMARKPHOTOCODE);
            }
        });
        gridImageAdapter.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Removes the file at the clicked position, then hands the list back so the strip
                // redraws.
                pahtslist.remove(position);
                gridImageAdapter.setList(pahtslist);
            }
        });
        imgRecycler.setAdapter(gridImageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code changes nothing.
        if (requestCode == REMARKPHOTOCODE && resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            for (Uri mSelected : list) {
                String path = null;
                // Any failure while reading, rotating or compressing one picture is swallowed, so
                // that picture is skipped and the rest are still added.
                try {
                    path = UriTofilePath.getPath(IssueRemarkActivity.this, mSelected);
                    int degree = ImageUtils.getRotateDegree(path);
                    Bitmap bitmap = ImageUtils.getBitmap(path);
                    Bitmap bitmap1 = ImageUtils.rotate(bitmap, degree, 0, 0);
                    // A null rotated bitmap drops the picture without adding anything.
                    if (bitmap1 != null) {
                        File compressedImage = FileUtil.compressImage(bitmap1);
                        pahtslist.add(compressedImage);
                    }
                } catch (Exception e) {

                }
            }
            // The adapter is refreshed once after all picked pictures are handled.
            gridImageAdapter.setList(pahtslist);
        }
    }

    @OnClick({R.id.back_btn, R.id.bar_more, R.id.tv_remark_rule, R.id.tv_check_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                commentAndUpimg();
                break;
            case R.id.tv_remark_rule:
                remarkRuleShowDialog();
                break;
            case R.id.tv_check_rule:
                checkRuleShowDialog();
                break;
        }
    }

    private void commentAndUpimg() {
        // Trimmed, so text made only of spaces counts as empty and stops the send.
        content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            DialogUIUtils.showToast("您还没有输入点评内容呢");
            return;
        }
        upFlieCount = 0;
        DialogUIUtils.showTie(this);
        images = new StringBuilder();
        // Captured per send so each callback can check against images.
        final StringBuilder batch = images;
        // One slot per picture, filled by index, so the final order follows the list, not the
        // order uploads finish.
        final String[] paths = new String[pahtslist.size()];
        if (pahtslist.size() > 0) {
            for (int i = 0; i < pahtslist.size(); ++i) {
                final int index = i;
                // Uploads run at the same time; each path keeps its picture's place in the list, and
                // answers to an earlier attempt are ignored.
                HttpUtils.upFile(this, getToken(), pahtslist.get(i).getName(), pahtslist.get(i), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (batch != images) {
                            return;
                        }
                        // An upload error hides the progress dialog and sends no comment; other
                        // uploads from the same send may still return.
                        DialogUIUtils.dismssTie();
                        DialogUIUtils.showToast("图片上传失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (batch != images) {
                            return;
                        }
                        Result result = JsonUtil.fromJsonObject(response, UpFlieResult.class);
                        if (result.getErrcode() == 0) {
                            // The last successful upload joins the paths in list order and sends
                            // the comment, e.g. 3 files give "a,b,c". The comment is sent only
                            // when every upload has returned errcode 0.
                            paths[index] = ((UpFlieResult) result.getData()).getPath();
                            ++upFlieCount;
                            if (upFlieCount == pahtslist.size()) {
                                images.append(TextUtils.join(",", paths));
                                comment();
                            }
                        } else {
                            // A nonzero errcode shows the server's message and stops this send
                            // from completing, since the count can no longer reach the list size.
                            DialogUIUtils.dismssTie();
                            DialogUIUtils.showToast(result.getErrmsg());
                        }
                    }
                });
            }
        } else {
            // With no pictures the comment goes out at once with an empty image string.
            images.append("");
            comment();
        }
    }

    private void comment() {
        // images holds the joined paths from the upload step, or is empty when nothing was
        // attached.
        HttpUtils.comment(this, gameId, content, "0", getToken(), images.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("点评失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                if ((int) JsonUtil.getJson(response, "errcode") == 0) {
                    DialogUIUtils.dismssTie();
                    DialogUIUtils.showToast("评论完成");
                } else {
                    DialogUIUtils.dismssTie();
                    DialogUIUtils.showToast((String) JsonUtil.getJson(response, "errmsg"));
                }
                // Closes the screen after any server reply, success or error code; a network error
                // in onError keeps the screen open so the user can send again.
                finish();

            }
        });
    }

    //规则提示
    private void checkRuleShowDialog() {

        // Shows the check-rule text in a centered dialog that closes when its button is pressed.
        View view = View.inflate(this, R.layout.check_rule_dialog_layout, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, true, false).show();
        view.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window win = dialog.getWindow();
        //设置显示内容
        win.setGravity(Gravity.CENTER);
        // 10dp side padding around a window that wraps its content, so the dialog sizes to its
        // layout.
        win.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0, TimeUtils.dip2px(this, 10), 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

    }

    //点评规则提示
    private void remarkRuleShowDialog() {

        // Same dialog setup as checkRuleShowDialog, with the comment-rule layout instead.
        View view = View.inflate(this, R.layout.remark_rule_dialog_layout, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(this, view, Gravity.CENTER, true, false).show();
        view.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window win = dialog.getWindow();
        //设置显示内容
        win.setGravity(Gravity.CENTER);
        win.getDecorView().setPadding(TimeUtils.dip2px(this, 10), 0, TimeUtils.dip2px(this, 10), 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

    }

}
