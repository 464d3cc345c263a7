package com.garmeria.pianyiwan.tools.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * External APIs for reading payloads from V2 Signing Block.
 */
public final class PayloadReader {

  private PayloadReader() {

  }

  /**
   * Decodes the entry as UTF-8. Returns null when the file can't be read, has no signing block or
   * lacks the ID.
   */
  public static String getString(File apk, int id) {
    byte[] bytes = get(apk, id);
    String string = null;
    if (bytes == null) {
      return null;
    }
    try {
      string = new String(bytes, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return string;
  }

  /**
   * Reads the value stored under the given ID in the APK Signing Block.
   *
   * @param apk The APK file to read
   * @param id  The ID of the requested ID-value pair
   * @return The bytes of the requested ID-value pair, or null if the
   * entry cannot be found.
   */
  public static byte[] get(File apk, int id) {
    Map<Integer, ByteBuffer> idValues = getAll(apk);
    if (idValues == null) {
      return null;
    }
    ByteBuffer requested = idValues.get(id);
    if (requested == null) {
      return null;
    }
    return getBytes(requested);
  }

  private static byte[] getBytes(ByteBuffer buffer) {
    // Copies only position to limit, shifted by arrayOffset, so a buffer that views part of a
    // larger array yields just its own bytes. The buffer must be backed by an accessible array.
    byte[] original = buffer.array();
    final int arrayOffset = buffer.arrayOffset();
    return Arrays.copyOfRange(original, arrayOffset + buffer.position(), arrayOffset + buffer.limit());
  }

  /**
   * Any I/O error or missing signing block gives null instead of an exception. Both handles are
   * closed in finally, and close errors are ignored.
   */
  private static Map<Integer, ByteBuffer> getAll(File apk) {
    RandomAccessFile apkFile = null;
    FileChannel apkChannel = null;
    try {
      apkFile = new RandomAccessFile(apk, "r");
      apkChannel = apkFile.getChannel();
      Pair<ByteBuffer, Long> apkSigningBlockAndOffset = ApkUtil
        .findApkSigningBlock(apkChannel);
      // Only the block is used. The offset in the pair is dropped.
      return ApkUtil
        .findIdValues(apkSigningBlockAndOffset.getFirst());
    } catch (IOException e) {
      return null;
    } catch (SignatureNotFoundException e) {
      return null;
    } finally {
      if (apkChannel != null) {
        try {
          apkChannel.close();
        } catch (IOException e) {
        }
      }
      if (apkFile != null) {
        try {
          apkFile.close();
        } catch (IOException e) {
        }
      }
    }
  }

}
