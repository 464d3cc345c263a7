package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Part of the Matisse replacement: the image mime types the picker may offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    static String[] names(Set<MimeType> types) {
        String[] names = new String[types.size()];
        int i = 0;
        for (MimeType t : types) {
            names[i++] = t.mimeTypeName;
        }
        return names;
    }

    /** "image/*" when every type is an image, else any type. */
    static String commonType(Set<MimeType> types) {
        for (MimeType t : types) {
            if (!t.mimeTypeName.startsWith("image/")) {
                return "*/*";
            }
        }
        return "image/*";
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
