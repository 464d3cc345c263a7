package com.tencent.tauth;

/**
 * Part of the QQ connect stand-in (com.tencent.tauth, not served): receives the outcome of a QQ
 * login, user-info or share call.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
