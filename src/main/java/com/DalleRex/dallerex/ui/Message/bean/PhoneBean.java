package com.DalleRex.dallerex.ui.Message.bean;

/**
 * A phone contact who has an account: is_add "1" once the user follows them.
 */
public class PhoneBean {
    private String name;
    private String user_id;
    private String is_add;

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isAdd() {
        return "1".equals(is_add);
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }
}
