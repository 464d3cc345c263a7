/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected at all
 * and whether that connection is Wi-Fi.
 */
package com.garmeria.pianyiwan.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state from ConnectivityManager.
 */
public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        // A null context counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only TYPE_WIFI counts; a connected mobile or other network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
