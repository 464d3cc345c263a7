/*
 * Percent-decodes URL strings, defaulting to UTF-8. Returns an empty string for blank input, or
 * logs the error and returns one when decoding fails.
 */
package core.util;

import android.util.Log;

import java.net.URLDecoder;

public class URLUtil {
	
	
	public static final String TAG = "URLUtil";

	public static String decodeUrlInUTF8(String url) {
		return decodeUrl(url, "utf-8");
	}
	
	public static String decodeUrl(String url, String encode) {
		String s = "";
		if(StringUtils.isNotBlank(url)){
			try {
				s = URLDecoder.decode(url, encode);
			} catch (Exception ex) {
				Log.e(TAG, "Fail to decode [" + url + "] with [" + encode
						+ "]");
			}
		}
		return s;
	}
	
}
