/*
 * Holds a list response: an integer error code, an error message and a list of
 * LiveIndexBean.Article entries reused from the classroom module. Setters store values and getters
 * return them unchanged.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;

import java.util.List;

/**
 * 关联的资讯列表
 */
public class FindDetailZiXunBean {

    private int error;
    private String errorMsg;
    /**
     * Null until setData is called; the list is held by reference.
     */
    private List<LiveIndexBean.Article> data;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<LiveIndexBean.Article> getData() {
        return data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(List<LiveIndexBean.Article> data) {
        this.data = data;
    }
}
