/*
 * getSignature copies the fields into key order through sortMapByKey and joins them. It then
 * passes the text through StrMD5 and SHA.getSHA1; a null or empty map signs the empty text.
 */
package com.garmeria.pianyiwan.okhttp;

import com.garmeria.pianyiwan.tools.SHA;

import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import core.util.StrMD5;

/**
 * Request signing. The fields are sorted by key and joined as "k1=v1&k2=v2" (values as given,
 * not url-encoded); the signature is the SHA-1 hex of the MD5 hex of that text.
 */
public class ORequest {

    /**
     * Plain String.compareTo order, by char code, so capitals sort first. For example, keys "b",
     * "a", "B" join as B, a, b.
     */
    private static final Comparator<String> mapKeyComparator = new Comparator<String>() {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    };

    public static String getSignature(Map<String, String> args) {
        Map<String, String> sortArgs = sortMapByKey(args);
        StringBuffer nativeBuffer = new StringBuffer();
        Iterator<Map.Entry<String, String>> iter = sortArgs.entrySet().iterator();
        Map.Entry<String, String> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            // Each pair gets a leading "&", and the first one is removed below. With no pairs the
            // text stays empty and nothing is removed.
            nativeBuffer.append("&");
            // A null value is appended as the text "null".
            nativeBuffer.append(entry.getKey()).append("=").append(entry.getValue());
        }
        if (nativeBuffer.length() > 0) {
            nativeBuffer.deleteCharAt(0);
        }
        String md5 = new StrMD5(nativeBuffer.toString()).getResult();
        try {
            return SHA.getSHA1(md5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 使用 TreeMap按key进行排序
     */
    private static Map<String, String> sortMapByKey(Map<String, String> map) {
        // A null key in the input throws from the comparator while this map is filled.
        Map<String, String> sortMap = new TreeMap<>(mapKeyComparator);
        if (map != null) {
            sortMap.putAll(map);
        }
        return sortMap;
    }
}
