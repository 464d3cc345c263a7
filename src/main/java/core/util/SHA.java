/*
 * Computes the SHA-1 digest of a string's bytes in the platform default charset and returns it
 * either as raw bytes or as lowercase hex.
 */
package core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA1 For Core
 */
public class SHA  {

 	public static byte[] getSHABytes(String s) throws NoSuchAlgorithmException {  
	   MessageDigest digest = MessageDigest.getInstance("SHA-1");  
	   digest.update(s.getBytes());  
	   return digest.digest();  
    }  
    
    public static String getSHA1(String seed) throws NoSuchAlgorithmException  
    {  
        MessageDigest digest = MessageDigest.getInstance("SHA-1");  
        digest.update(seed.getBytes());  
        return getString(digest.digest());  
    }  
  
    private static String getString(byte[] b)  
    {  
        StringBuffer sb = new StringBuffer();  
        for (int i = 0; i < b.length; i++)  
        {  
            // Masking with 0xFF maps a negative byte to 0..255. Values below 16 get a leading
            // zero, so 0x0A becomes "0a" and a 20-byte digest always gives 40 characters.
            String s = Integer.toHexString(b[i] & 0xFF);  
            if (s.length() < 2)  
            {  
                sb.append(0);  
            }  
            sb.append(s);  
        }  
  
        return sb.toString();  
    }  
}
