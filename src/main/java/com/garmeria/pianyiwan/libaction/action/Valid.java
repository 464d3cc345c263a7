/*
 * Implementations supply a boolean test together with the handling for its failure.
 */
package com.garmeria.pianyiwan.libaction.action;

public interface Valid {
    /**
     * 检查是否符合要求
     */
    boolean check();

    /**
     * 检查未通过的回调
     */
    void doValid();
}
