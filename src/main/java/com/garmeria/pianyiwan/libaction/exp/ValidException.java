/*
 * Unchecked exception, so methods can throw it without declaring it in a throws clause.
 */
package com.garmeria.pianyiwan.libaction.exp;

/**
 * 验证结果为false时抛出的异常
 */
public class ValidException extends RuntimeException {
    public ValidException() {
        super();
    }

    public ValidException(String detailMessage) {
        super(detailMessage);
    }
}
