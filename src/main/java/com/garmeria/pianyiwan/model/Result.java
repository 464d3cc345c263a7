package com.garmeria.pianyiwan.model;

/**
 * The envelope of every server answer: {"errcode":0,"errmsg":"","msg":"","data":...}.
 * errcode 0 means success; msg and errmsg carry the same text.
 */
public class Result<T> {

    private int errcode;
    private String msg;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
