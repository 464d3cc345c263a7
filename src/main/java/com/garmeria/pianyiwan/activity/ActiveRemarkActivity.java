/*
 * Lets the user write a comment on one notice and attach up to four pictures. Picked pictures
 * arrive in onActivityResult, where each is turned upright, compressed and added to pahtslist,
 * which the grid adapter always shows. On submit, commentAndUpimg uploads the files in parallel,
 * stores each returned path at that file's index, and calls comment once every path has arrived.
 * With no picture picked, it calls comment straight away. comment sends the text, the noticeId
 * extra and the comma-joined paths, and closes the screen when errcode is 0.
 */
package com.garmeria.pianyiwan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.UpFlieResult;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.UriTofilePath;
import com.zhihu.matisse.Matisse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Comments on one activity (notice), opened from its page behind the login gate. Like a game
 * comment: up to 4 pictures are uploaded first, then the text is sent with their paths joined by
 * commas (commentNotice, comment_id "0").
 */
public class ActiveRemarkActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.img_recycler)
    RecyclerView imgRecycler;

    /**
     * Ties the picker's result back to onActivityResult; a result with any other code is ignored
     * there.
     */
    private static final int REMARKPHOTOCODE = 1078;
    private String noticeId;
    private GridImageAdapter gridImageAdapter;
    /**
     * Compressed picture files, in the order they were picked.
     */
    private List<File> pahtslist = new ArrayList<>();
    private String content;
    /**
     * Counts the uploads of the current batch that returned errcode 0. comment runs when this
     * reaches the batch size.
     */
    private int upFlieCount;
    /**
     * A new builder is made on each submit. Upload callbacks compare the builder they captured
     * against this one to tell whether they belong to the latest submit.
     */
    private StringBuilder images;

    public static void openActivity(Context context, String noticeId, String title) {
        Intent intent = new Intent(context, ActiveRemarkActivity.class);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_remark);
        ButterKnife.bind(this);
        noticeId = getIntent().getStringExtra("noticeId");
        initView(getIntent().getStringExtra("title"));
    }

    private void initView(String title) {
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText(title);
        barMore.setVisibility(View.VISIBLE);
        imgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Only the free slots are offered: with one picture already picked, the picker is
                // asked for at most 4 - 1 = 3.
                selectPhoto(ActiveRemarkActivity.this, 4 - pahtslist.size(), REMARKPHOTOCODE);
            }
        });
        gridImageAdapter.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes pahtslist directly, so it relies on the adapter showing the
                // list in the same order. setList then redraws the grid.
                pahtslist.remove(position);
                gridImageAdapter.setList(pahtslist);
            }
        });
        imgRecycler.setAdapter(gridImageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REMARKPHOTOCODE && resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            for (Uri mSelected : list) {
                // A picture that cannot be read or compressed is skipped.
                try {
                    String path = UriTofilePath.getPath(this, mSelected);
                    // The rotation read from the file is applied before compressing so the stored
                    // copy is upright. A null bitmap adds nothing.
                    int degree = ImageUtils.getRotateDegree(path);
                    Bitmap bitmap = ImageUtils.rotate(ImageUtils.getBitmap(path), degree, 0, 0);
                    if (bitmap != null) {
                        pahtslist.add(FileUtil.compressImage(bitmap));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when every pick failed, so the grid always matches pahtslist.
            gridImageAdapter.setList(pahtslist);
        }
    }

    @OnClick({R.id.back_btn, R.id.bar_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                commentAndUpimg();
                break;
        }
    }

    private void commentAndUpimg() {
        // Kept in a field because comment() may run later, from an upload callback.
        content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            DialogUIUtils.showToast("您还没有输入评论内容呢");
            return;
        }
        upFlieCount = 0;
        images = new StringBuilder();
        // batch holds this submit's builder. A callback still in flight from an earlier tap then
        // sees batch != images and does nothing.
        final StringBuilder batch = images;
        // Sized to the picked files so each upload writes its path at its own index. Responses can
        // arrive in any order, and the joined string still keeps pick order.
        final String[] paths = new String[pahtslist.size()];
        DialogUIUtils.showTie(this);
        // With no pictures, images stays empty, so the comment goes out with an empty image
        // string.
        if (pahtslist.isEmpty()) {
            comment();
            return;
        }
        for (int i = 0; i < pahtslist.size(); i++) {
            final int index = i;
            File file = pahtslist.get(i);
            HttpUtils.upFile(this, getToken(), file.getName(), file, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (batch != images) {
                        return;
                    }
                    // A failed upload only closes the dialog. upFlieCount can then never reach
                    // paths.length, so this batch sends no comment, and a new tap starts a fresh
                    // batch.
                    DialogUIUtils.dismssTie();
                }

                @Override
                public void onResponse(String response, int id) {
                    if (batch != images) {
                        return;
                    }
                    Result<UpFlieResult> result = JsonUtil.fromJsonObject(response, UpFlieResult.class);
                    if (result.getErrcode() == 0) {
                        // The comment goes out once every picture has its path.
                        paths[index] = result.getData().getPath();
                        ++upFlieCount;
                        // Example: with three pictures, the third successful response, whichever
                        // index it fills, brings the count to 3 and joins the paths as a,b,c in
                        // pick order.
                        if (upFlieCount == paths.length) {
                            images.append(TextUtils.join(",", paths));
                            comment();
                        }
                    } else {
                        // Shows the server's message. The other uploads keep running, but with
                        // this one missing the count can no longer complete.
                        DialogUIUtils.dismssTie();
                        DialogUIUtils.showToast(result.getErrmsg());
                    }
                }
            });
        }
    }

    private void comment() {
        // content and images come from the latest submit, comment_id is always "0", and images is
        // empty when no picture was picked.
        HttpUtils.commentNotice(this, noticeId, content, "0", getToken(), images.toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                EmptyData emptyData = JsonUtil.getEmptyData(response);
                // The screen closes only on success. Otherwise the text and pictures stay so the
                // user can send again.
                if (emptyData.getErrcode() == 0) {
                    DialogUIUtils.showToast("评论完成");
                    finish();
                } else {
                    DialogUIUtils.showToast(emptyData.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the OkHttpUtils requests tagged with this activity before it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
