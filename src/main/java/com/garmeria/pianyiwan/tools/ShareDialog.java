/*
 * Lets the user pick a share target for one ShareBean and sends the bean there. ShowDialog must
 * run first: it refuses a null bean, shows the panel and wires one listener to every button, which
 * closes the dialog and then dispatches on the view id to a per-target method. Each method builds
 * its SDK's message from the bean's title, content and url. WeChat and Weibo get the launcher icon
 * as a bitmap thumbnail, while QQ and Qzone get the bean's icon as an image URL and report their
 * outcome through one shared listener.
 */
package com.garmeria.pianyiwan.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.elsania.dialogui.DialogUIUtils;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.model.ShareBean;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Bottom dialog that shares the ShareBean's page (url, title, content, icon) to WeChat (chat or
 * moments), Weibo (through the activity's WbShareHandler; the result comes back to the activity
 * as a WbShareCallback), QQ or Qzone.
 */
public class ShareDialog {

    private final Activity activity;
    /**
     * Weibo handler owned by the activity; shareWeibo only hands the message to it.
     */
    private final WbShareHandler shareHandler;
    private final ShareBean shareBean;
    /**
     * Set by ShowDialog and read by the click listener to close the panel.
     */
    private Dialog dialog;

    public ShareDialog(Activity activity, WbShareHandler shareHandler, ShareBean shareBean) {
        this.activity = activity;
        this.shareHandler = shareHandler;
        this.shareBean = shareBean;
    }

    public void ShowDialog() {
        // The share methods read the bean without checking it, so they rely on this guard having
        // passed before any button exists.
        if (shareBean == null) {
            DialogUIUtils.showToast("分享内容加载中，请稍后再试");
            return;
        }
        View view = View.inflate(activity, R.layout.share_dialog_panel, null);
        // Assigned before the listeners are attached, so every click finds it set.
        dialog = DialogUIUtils.showCustomBottomAlert(activity, view).show();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first so the panel goes away whichever button is hit; share_cancel
                // matches no branch below, so closing is all it does.
                DialogUIUtils.dismiss(dialog);
                int id = v.getId();
                if (id == R.id.share_wechat) {
                    shareWechat(SendMessageToWX.Req.WXSceneSession);
                } else if (id == R.id.share_moments) {
                    shareWechat(SendMessageToWX.Req.WXSceneTimeline);
                } else if (id == R.id.share_weibo) {
                    shareWeibo();
                } else if (id == R.id.share_qq) {
                    shareQQ();
                } else if (id == R.id.share_qzone) {
                    shareQzone();
                }
            }
        };
        view.findViewById(R.id.share_wechat).setOnClickListener(listener);
        view.findViewById(R.id.share_moments).setOnClickListener(listener);
        view.findViewById(R.id.share_weibo).setOnClickListener(listener);
        view.findViewById(R.id.share_qq).setOnClickListener(listener);
        view.findViewById(R.id.share_qzone).setOnClickListener(listener);
        view.findViewById(R.id.share_cancel).setOnClickListener(listener);
    }

    /**
     * Decodes the launcher icon again on each call; only the WeChat and Weibo messages use it.
     */
    private Bitmap thumb() {
        return BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
    }

    private void shareWechat(int scene) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, Config.WXAPP_ID);
        // Without WeChat installed the user gets a toast and nothing is sent.
        if (!Utils.isSupportWeiXin(wxApi)) {
            DialogUIUtils.showToast("请先安装微信");
            return;
        }
        // Registers with the same app id the api was created with, before the request is sent.
        wxApi.registerApp(Config.WXAPP_ID);
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getContent();
        msg.setThumbImage(thumb());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the current time in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Chat or moments, chosen by which button called this method.
        req.scene = scene;
        wxApi.sendReq(req);
    }

    private void shareWeibo() {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.title = shareBean.getTitle();
        // The url follows the content after one space, e.g. content "Deal" and url "u" give "Deal
        // u".
        textObject.text = shareBean.getContent() + " " + shareBean.getUrl();
        textObject.actionUrl = shareBean.getUrl();
        message.textObject = textObject;
        WebpageObject webpage = new WebpageObject();
        // A new random id for each share.
        webpage.identify = UUID.randomUUID().toString();
        webpage.title = shareBean.getTitle();
        webpage.description = shareBean.getContent();
        webpage.actionUrl = shareBean.getUrl();
        webpage.defaultText = shareBean.getTitle();
        webpage.setThumbImage(thumb());
        message.mediaObject = webpage;
        shareHandler.shareMessage(message, false);
    }

    private void shareQQ() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareBean.getUrl());
        // An image URL, unlike the bitmap thumbnails used for WeChat and Weibo.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getIcon());
        // A Tencent instance is created for each share from the application context; the result
        // arrives in qqListener.
        Tencent.createInstance(Config.APP_ID, activity.getApplicationContext()).shareToQQ(activity, params, qqListener);
    }

    private void shareQzone() {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareBean.getUrl());
        ArrayList<String> images = new ArrayList<>();
        // A null icon leaves the image list empty rather than holding a null entry.
        if (shareBean.getIcon() != null) {
            images.add(shareBean.getIcon());
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        Tencent.createInstance(Config.APP_ID, activity.getApplicationContext()).shareToQzone(activity, params, qqListener);
    }

    /**
     * Shared by QQ and Qzone, so its toasts do not say which target they come from.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            DialogUIUtils.showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            DialogUIUtils.showToast("分享失败");
        }

        @Override
        public void onCancel() {
            DialogUIUtils.showToast("分享取消");
        }
    };
}
