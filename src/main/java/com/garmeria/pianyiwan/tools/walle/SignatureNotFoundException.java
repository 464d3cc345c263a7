package com.garmeria.pianyiwan.tools.walle;

/**
 * The APK has no (well-formed) APK Signing Block.
 */
public class SignatureNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
