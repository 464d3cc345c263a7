/*
 * Computes SHA-1 digests of strings, either as raw bytes or as lowercase hexadecimal text. Both
 * methods encode the string with the platform default charset before hashing, so the same text can
 * hash differently where that charset differs.
 */
package com.garmeria.pianyiwan.tools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {

		  /**
		   * Returns the 20-byte digest; each call gets its own MessageDigest, so nothing is shared
		   * between threads.
		   */
		  public static byte[] getSHABytes(String data) throws NoSuchAlgorithmException{

		        MessageDigest md = MessageDigest.getInstance("SHA-1");
		        md.update(data.getBytes());

		        return md.digest();

		  }
	/**
	 * 使用SHA1获取数据摘要,以十六进制字符串返回SHA1算法的数据摘要。
	 * @param  data  要获取数据摘要的原始数据字符串
	 * @return       返回SHA1算法的数据摘要字符串
	 * @throws NoSuchAlgorithmException
	 */
	  public static String getSHA1(String data) throws NoSuchAlgorithmException{

	        MessageDigest md = MessageDigest.getInstance("SHA-1");
	        md.update(data.getBytes());

	        return getString(md.digest());

	  }

	    //将byte数据转换为十六进制String
	  private static String getString(byte[] data){

	        StringBuffer sb = new StringBuffer();
	        for(int i = 0; i < data.length; i++){
	            // Masking with 0xff stops negative bytes from sign-extending, so -1 becomes ff. A
	            // single hex digit gets a leading zero, so 10 becomes 0a, keeping two characters
	            // per byte.
	            String tmp = Integer.toHexString(data[i]&0xff);
	            if(tmp.length() < 2)
	                sb.append(0);
	            sb.append(tmp);
	        }
	        return sb.toString();

	    }

}
