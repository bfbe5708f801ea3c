/*
 * Holds a response with a numeric code, a message and a payload whose banner string sits beside a
 * list of BrandList entries, the item type that BrandAdapter displays.
 */
package com.DalleRex.dallerex.ui.Classroom.brand.bean;

import java.util.List;

public class BrandDataBean {

    private int code;
    private String message;
    /**
     * Stays null until setData is called.
     */
    private BrandData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BrandData getData() {
        return data;
    }

    public void setData(BrandData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing BrandDataBean.
     */
    public  class BrandData {

        private String banner;
        private List<BrandList> list;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public List<BrandList> getList() {
            return list;
        }

        public void setList(List<BrandList> list) {
            this.list = list;
        }


    }



}
