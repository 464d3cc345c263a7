package com.garmeria.pianyiwan.activity.generalize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.elsania.dialogui.DialogUIUtils;

/**
 * Share poster of the referral: loads the share page ("url" extra) and saves the whole page as a
 * picture to the gallery, to be posted on WeChat Moments. Whole-page drawing of a WebView needs
 * API 21, which is why GeneralizeActivity offers this screen only from API 21 up.
 */
public class SaveImgActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.btn_save)
    TextView btnSave;

    private String url;

    public static void openActivity(Context context, String url) {
        Intent intent = new Intent(context, SaveImgActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the first WebView is created, or only the visible part gets drawn.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_img);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("推广海报");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Draws the page at its full content height onto a white bitmap and puts it in the gallery.
     */
    private void saveImage() {
        int width = webView.getWidth();
        int height = (int) (webView.getContentHeight() * webView.getScale());
        if (width <= 0 || height <= 0) {
            DialogUIUtils.showToast("海报还没有加载完成");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "poster_" + System.currentTimeMillis(), "推广海报");
        if (TextUtils.isEmpty(saved)) {
            DialogUIUtils.showToast("保存失败，请检查存储权限");
        } else {
            DialogUIUtils.showToast("海报已保存到相册");
        }
    }

    @OnClick({R.id.back_btn, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_save:
                saveImage();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
