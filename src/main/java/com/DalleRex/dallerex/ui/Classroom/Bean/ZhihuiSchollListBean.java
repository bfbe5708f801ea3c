/*
 * Wraps a list response in the same error, errorMsg and data envelope as ZhihuiSchollBean, where
 * data carries only a list of ZhihuiSchollBean.ZhiHuiSchoolData items. Unlike that bean, these
 * classes are not Serializable.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;

import java.util.List;

public class ZhihuiSchollListBean {
    private int error;
    private String errorMsg;
    private ZhiHuiSchoolData data;

    public ZhiHuiSchoolData getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(ZhiHuiSchoolData data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    public static class ZhiHuiSchoolData {
        /**
         * The element type is qualified because the bare name ZhiHuiSchoolData here means this
         * wrapper. The field is package-private, so same-package code can read it without getList.
         */
        List<ZhihuiSchollBean.ZhiHuiSchoolData> list;

        public List<ZhihuiSchollBean.ZhiHuiSchoolData> getList() {
            return list;
        }

        public void setList(List<ZhihuiSchollBean.ZhiHuiSchoolData> list) {
            this.list = list;
        }
    }
}
