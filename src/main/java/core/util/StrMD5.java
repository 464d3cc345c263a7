/*
 * Computes the digest once in the constructor and keeps the hex text for getResult; if MD5 or
 * UTF-8 were unavailable the stack trace is printed and the result keeps its initial value. A null
 * input throws from getBytes, which neither catch handles.
 */
package core.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string (UTF-8 bytes) as 32 lower-case hex characters.
 */
public class StrMD5 {

    private String result = "";

    public StrMD5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF reads the byte as 0..255, so -1 gives "ff" rather than
                // "ffffffff"; a value below 16, such as 10, gives "a" and is padded to "0a", so
                // each byte adds exactly two characters.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() < 2) {
                    sb.append('0');
                }
                sb.append(s);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getResult() {
        return result;
    }
}
