package com.DalleRex.dallerex.utils;

/**
 * The envelope of every backend reply: error (1 = success), errorMsg and data.
 */
public class Result<T> {
    private int error;
    private String errorMsg;
    private T data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }
}
