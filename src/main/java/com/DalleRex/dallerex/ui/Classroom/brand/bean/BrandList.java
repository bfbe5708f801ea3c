package com.DalleRex.dallerex.ui.Classroom.brand.bean;

/**
 * One row of brand/list: type "0" is a brand (opens BrandDetailActivity), type "1" a special
 * (opens SpecialNewDetailActivity).
 */
public class BrandList {

    private String id;
    private String title;
    private String type;
    private String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}
