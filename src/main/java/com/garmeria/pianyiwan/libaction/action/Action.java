/*
 * Single no-argument callback; having one method makes it usable as a lambda.
 */
package com.garmeria.pianyiwan.libaction.action;

public interface Action {
    void call();
}
