/*
 * Looks up the channel once by scanning the entry names of the installed APK file, then caches it
 * in a static field so later calls return at once.
 */
package com.fenrero.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The distribution channel (agent) of the installed package. A channel build carries an empty
 * entry "META-INF/tsychannel_<channel>" in its APK; a package without one has the channel "".
 */
public class ChannelUtil {

    private static final String CHANNEL_ENTRY = "META-INF/tsychannel_";

    private static String channel;

    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        // Stays "" when the path is empty, no entry matches, or the file cannot be read. That ""
        // is cached as well, so the scan is not retried.
        String found = "";
        String apk = context.getApplicationInfo().sourceDir;
        if (!TextUtils.isEmpty(apk)) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(apk);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(CHANNEL_ENTRY)) {
                        // The channel is the rest of the first matching name; for example, an
                        // entry META-INF/tsychannel_abc gives abc.
                        found = name.substring(CHANNEL_ENTRY.length());
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the file is released after a match, a miss or a read error
                // alike.
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        channel = found;
        return channel;
    }
}
