package com.garmeria.pianyiwan.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.garmeria.pianyiwan.base.SuperApp;

import core.util.StrMD5;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app: downloaded apks, compressed upload images, and the last signed-in account.
 */
public class FileUtil {

    private static final String ACCOUNT_FILE = "account.json";
    /** Upload images are compressed to at most this size. */
    private static final int MAX_IMAGE_KB = 200;

    /**
     * The folder downloads are saved in: the app's external Download folder, or its internal one
     * when the external folder is not on external storage. Both lie where the app's FileProvider
     * (res/xml/file_paths.xml: external storage and the files folder) can hand them to the
     * installer.
     */
    public static File getDownloadDir() {
        Context context = SuperApp.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File external = Environment.getExternalStorageDirectory();
        if (dir == null || external == null || !dir.getAbsolutePath().startsWith(external.getAbsolutePath())) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The local file of a download url: the url's last path segment (without query) in the
     * download folder, e.g. ".../game_1.apk?v=2" gives "game_1.apk". A segment that is no ".apk"
     * name gets the url's hash and ".apk" added, so that different urls keep different files.
     */
    public static File getFileName(String url) {
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name) || !name.toLowerCase().endsWith(".apk")) {
            name = (TextUtils.isEmpty(name) ? "download" : name) + "_"
                    + Integer.toHexString(url == null ? 0 : url.hashCode()) + ".apk";
        }
        return new File(getDownloadDir(), name);
    }

    /** Deletes the file at path; true if it is gone afterwards. */
    public static boolean deleteFile1(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        return file.delete();
    }

    /**
     * Writes the bitmap as JPEG into the cache folder, lowering the quality until it is at most
     * 200 KB (or quality 10). Returns the file, or null if it cannot be written.
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_IMAGE_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Context context = SuperApp.getInstance();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the last signed-in account in the app's private files: the phone and the password's
     * MD5 digest, never the password as typed.
     */
    public static void writeFile(String phone, String password) {
        File file = new File(SuperApp.getInstance().getFilesDir(), ACCOUNT_FILE);
        FileOutputStream fos = null;
        try {
            JSONObject account = new JSONObject();
            account.put("phone", phone);
            account.put("password", new StrMD5(password).getResult());
            fos = new FileOutputStream(file);
            fos.write(account.toString().getBytes("UTF-8"));
            fos.flush();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
