/*
 * Shows an advertisement image configured by the server in its own activity, and closes the
 * activity whenever there is nothing to show. onCreate builds the xUtils image options, picks the
 * image size from the screen orientation, sizes the ImageView, and requests the ad with type 102
 * in portrait or 101 in landscape; onResume repeats the request. The response callback checks
 * errcode, data, data.list and isshow in turn and finishes at the first check that fails.
 * Otherwise it reveals the layout, loads the picture and makes a tap open the ad link in
 * HtmlActivity.
 */
package com.fenrero.sdk.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.base.HtmlActivity;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.util.TSYResourceUtil;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class AdActivity extends BaseActivity {

    private int width;
    private int height;
    private LinearLayout ad_layout;
    private ImageView adImage, closeImage;
    private ImageOptions imageOptions;

    public static void launch(Context context){
        Intent adIntent = new Intent(context,AdActivity.class);
        context.startActivity(adIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(TSYResourceUtil.getLayoutId(this,"tsy_sdk_activity_ad_layout"));

        // FIT_XY stretches both the placeholder and the loaded image to the fixed view size; the
        // same default drawable covers loading and failure, and GIF animation is ignored.
        imageOptions = new ImageOptions.Builder()
                .setCrop(false)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(TSYResourceUtil.getDrawableId(AdActivity.this,"tsy_sdk_default_img"))
                .setFailureDrawableId(TSYResourceUtil.getDrawableId(AdActivity.this,"tsy_sdk_default_img"))
                .setIgnoreGif(true)
                .build();

        // Sizes are pixels, as LinearLayout.LayoutParams takes them: 800 by 1000 in portrait, 900
        // by 500 in landscape. They have to be set before initView, which reads them.
        if (isScreenOriatationPortrait(AdActivity.this)) {
            width = 800;
            height = 1000;
        }else{
            width = 900;
            height = 500;
        }

        initView();
        requestAd(isScreenOriatationPortrait(AdActivity.this)?"102":"101");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the foreground, so the ad is fetched again after
        // returning from another activity.
        requestAd(isScreenOriatationPortrait(AdActivity.this)?"102":"101");
    }

    private void initView() {
        ad_layout = (LinearLayout)findViewById(TSYResourceUtil.getId(this,"ad_layout"));
        adImage = (ImageView)findViewById(TSYResourceUtil.getId(this,"gifView"));
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(width,height);
        adImage.setLayoutParams(lParams);
        closeImage = (ImageView)findViewById(TSYResourceUtil.getId(this,"close"));
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestAd(String type) {
        // The type code is appended directly to URL_AD_DIALOG. Null params and false mean no extra
        // parameters and no progress dialog, and this activity serves as both controller and
        // listener.
        TRequest.get(this,this,"requestAd",URLConstants.URL_AD_DIALOG+type,null,this,false);
    }

    @Override
    public void requestDidFailed(String requestIdentify, Throwable error, int failureCode, String des) {
        super.requestDidFailed(requestIdentify, error, failureCode, des);
        // Any request failure closes the activity, so an ad that cannot load never leaves an empty
        // screen.
        finish();
    }

    @Override
    public void requestDidSuccess(String requestIdentify, JSONObject jsonObject) {
        super.requestDidSuccess(requestIdentify, jsonObject);

        if("0".equals(jsonObject.optString("errcode"))){
            if(jsonObject.optJSONObject("data") == null){
                finish();
                return;
            }
            // data was checked just above, so only list can be missing here; optJSONObject returns
            // null when list is absent or not an object.
            JSONObject listObject = jsonObject.optJSONObject("data").optJSONObject("list");
            if(listObject == null){
                finish();
                return;
            }

            // Only the string 1 shows the ad; a missing isshow reads as an empty string and also
            // finishes.
            if(!"1".equals(listObject.optString("isshow"))){
                finish();
                return;
            }

            // The layout becomes visible only once every check has passed.
            ad_layout.setVisibility(View.VISIBLE);
            String picurl = listObject.optString("picurl");
            // Relative picture paths get URL_IMG_HOST put in front; startsWith http also matches
            // https URLs, which are used as they are.
            x.image().bind(adImage,picurl.startsWith("http")?picurl:URLConstants.URL_IMG_HOST+picurl,imageOptions);
            final String href = listObject.optString("href");
            final String title = listObject.optString("title");
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the link also closes the ad, so the user does not come back to it.
                    HtmlActivity.launch(AdActivity.this,href,title);
                    finish();
                }
            });

        }else{
            finish();
        }
    }
}
