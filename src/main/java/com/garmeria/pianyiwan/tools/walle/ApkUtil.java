package com.garmeria.pianyiwan.tools.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the APK Signing Block of a v2-signed APK and its ID-value pairs.
 * <p>
 * Layout at the end of the file: [APK Signing Block][ZIP Central Directory][End of Central
 * Directory]. The block is: uint64 size (excluding this field), the ID-value pairs (each an
 * uint64 length, an uint32 ID and length-4 value bytes), uint64 size again, then the 16-byte
 * magic "APK Sig Block 42". All numbers are little-endian.
 */
final class ApkUtil {

    private ApkUtil() {
    }

    /** ID of the pair that holds the channel info (JSON). */
    public static final int APK_CHANNEL_BLOCK_ID = 0x71777777;

    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    private static final int ZIP_EOCD_REC_MIN_SIZE = 22;
    private static final int ZIP_EOCD_REC_SIG = 0x06054b50;
    private static final int ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET = 16;
    private static final int ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20;
    private static final int UINT16_MAX_VALUE = 0xffff;

    /** Length of the ZIP archive comment, found by locating the End of Central Directory record. */
    private static long findZipCommentLength(FileChannel fileChannel) throws IOException {
        long archiveSize = fileChannel.size();
        if (archiveSize < ZIP_EOCD_REC_MIN_SIZE) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        }
        long maxCommentLength = Math.min(archiveSize - ZIP_EOCD_REC_MIN_SIZE, UINT16_MAX_VALUE);
        long eocdWithEmptyCommentStartPosition = archiveSize - ZIP_EOCD_REC_MIN_SIZE;
        for (int expectedCommentLength = 0; expectedCommentLength <= maxCommentLength; expectedCommentLength++) {
            long eocdStartPos = eocdWithEmptyCommentStartPosition - expectedCommentLength;
            ByteBuffer byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
            fileChannel.position(eocdStartPos);
            fileChannel.read(byteBuffer);
            if (byteBuffer.getInt(0) == ZIP_EOCD_REC_SIG) {
                ByteBuffer commentLengthByteBuffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
                fileChannel.position(eocdStartPos + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET);
                fileChannel.read(commentLengthByteBuffer);
                int actualCommentLength = commentLengthByteBuffer.getShort(0) & UINT16_MAX_VALUE;
                if (actualCommentLength == expectedCommentLength) {
                    return actualCommentLength;
                }
            }
        }
        throw new IOException("ZIP End of Central Directory (EOCD) record not found");
    }

    private static long findCentralDirStartOffset(FileChannel fileChannel, long commentLength) throws IOException {
        ByteBuffer zipCentralDirectoryStart = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        fileChannel.position(fileChannel.size() - commentLength - ZIP_EOCD_REC_MIN_SIZE
                + ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET);
        fileChannel.read(zipCentralDirectoryStart);
        return zipCentralDirectoryStart.getInt(0) & 0xffffffffL;
    }

    /**
     * The APK Signing Block (from its leading size field through the magic) and its offset in the
     * file.
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel fileChannel)
            throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirStartOffset(fileChannel, findZipCommentLength(fileChannel));
        if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: "
                    + centralDirOffset);
        }
        // Footer: uint64 block size, then the 16-byte magic.
        fileChannel.position(centralDirOffset - 24);
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        fileChannel.read(footer);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long apkSigBlockSizeInFooter = footer.getLong(0);
        if (apkSigBlockSizeInFooter < footer.capacity() || apkSigBlockSizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + apkSigBlockSizeInFooter);
        }
        int totalSize = (int) (apkSigBlockSizeInFooter + 8);
        long apkSigBlockOffset = centralDirOffset - totalSize;
        if (apkSigBlockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + apkSigBlockOffset);
        }
        fileChannel.position(apkSigBlockOffset);
        ByteBuffer apkSigBlock = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
        fileChannel.read(apkSigBlock);
        long apkSigBlockSizeInHeader = apkSigBlock.getLong(0);
        if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: "
                    + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter);
        }
        apkSigBlock.clear();
        return Pair.of(apkSigBlock, apkSigBlockOffset);
    }

    /**
     * The ID-value pairs of an APK Signing Block as returned by findApkSigningBlock; each value is
     * a buffer over the block's array, positioned at the value's bytes.
     */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer apkSigningBlock) throws SignatureNotFoundException {
        if (apkSigningBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        // Pairs lie between the leading size field and the footer (size + magic).
        int pairsStart = 8;
        int pairsEnd = apkSigningBlock.capacity() - 24;
        ByteBuffer pairs = sliceFromTo(apkSigningBlock, pairsStart, pairsEnd);
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<Integer, ByteBuffer>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long lenLong = pairs.getLong();
            if (lenLong < 4 || lenLong > Integer.MAX_VALUE) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount
                        + " size out of range: " + lenLong);
            }
            int len = (int) lenLong;
            int nextEntryPos = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: "
                        + len + ", available: " + pairs.remaining());
            }
            int id = pairs.getInt();
            idValues.put(id, getByteBuffer(pairs, len - 4));
            pairs.position(nextEntryPos);
        }
        return idValues;
    }

    private static ByteBuffer sliceFromTo(ByteBuffer source, int start, int end) {
        if (start < 0 || end < start || end > source.capacity()) {
            throw new IllegalArgumentException("start: " + start + ", end: " + end + ", capacity: " + source.capacity());
        }
        int originalLimit = source.limit();
        int originalPosition = source.position();
        try {
            source.position(0);
            source.limit(end);
            source.position(start);
            ByteBuffer result = source.slice();
            result.order(source.order());
            return result;
        } finally {
            source.position(0);
            source.limit(originalLimit);
            source.position(originalPosition);
        }
    }

    /** The next size bytes of source as a buffer sharing its array; source moves past them. */
    private static ByteBuffer getByteBuffer(ByteBuffer source, int size) {
        int originalLimit = source.limit();
        int position = source.position();
        int limit = position + size;
        if (limit < position || limit > originalLimit) {
            throw new IllegalArgumentException("size: " + size);
        }
        source.limit(limit);
        try {
            ByteBuffer result = source.slice();
            result.order(source.order());
            source.position(limit);
            return result;
        } finally {
            source.limit(originalLimit);
        }
    }
}
