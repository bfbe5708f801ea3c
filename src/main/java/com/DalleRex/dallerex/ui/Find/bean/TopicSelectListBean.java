/*
 * Wraps the reply for the topics a user can pick: an error code and message, plus the list of
 * TopicInfoBean entries.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import java.util.List;

/**
 * 可选话题列表
 */
public class TopicSelectListBean {

    private int error;
    private String errorMsg;
    private List<TopicInfoBean> data;

    public int getError() { return error; }
    public String getErrorMsg() { return errorMsg; }
    public List<TopicInfoBean> getData() { return data; }
}
