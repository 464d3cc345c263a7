package com.fenrero.sdk.common;

import java.util.Comparator;

/**
 * Orders request parameters by name (String.compareTo) for the request signature.
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
