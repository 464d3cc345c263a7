package com.garmeria.pianyiwan.tools;

import android.content.Context;
import android.text.TextUtils;

import com.garmeria.pianyiwan.tools.walle.PayloadReader;

import org.json.JSONObject;

import java.io.File;

/**
 * The distribution channel of the installed apk. A channel build carries a JSON entry
 * {"channel":"..."} in its APK Signing Block (ID 0x71777777, read with PayloadReader); an apk
 * without one has the channel "default". Read once, then kept.
 */
public class ChannelUtil {

    /** ID of the channel entry in the APK Signing Block. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String DEFAULT_CHANNEL = "default";

    private static String channel;

    /** The channel sent as agentrel with every request. */
    public static String getPYWChannel(Context context) {
        if (channel == null) {
            channel = readChannel(context);
        }
        return channel;
    }

    public static String getChannel(Context context) {
        return getPYWChannel(context);
    }

    private static String readChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apkPath)) {
            return DEFAULT_CHANNEL;
        }
        String info = PayloadReader.getString(new File(apkPath), CHANNEL_BLOCK_ID);
        if (TextUtils.isEmpty(info)) {
            return DEFAULT_CHANNEL;
        }
        try {
            String value = new JSONObject(info).optString("channel");
            return TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        } catch (Exception e) {
            return DEFAULT_CHANNEL;
        }
    }
}
