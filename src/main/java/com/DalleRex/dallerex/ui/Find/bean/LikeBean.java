/*
 * Holds one user who liked an item: a record id, user id, display name and head image URL. It is
 * Serializable, so it can be put in a Bundle or Intent.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import java.io.Serializable;

/**
 * 点赞用户
 */
public class LikeBean implements Serializable {

    private String id;
    private String user_id;
    private String name;
    private String head_img_url;

    public String getId() { return id; }
    public String getUser_id() { return user_id; }
    public String getName() { return name; }
    public String getHead_img_url() { return head_img_url; }

    public void setUser_id(String user_id) { this.user_id = user_id; }
    public void setName(String name) { this.name = name; }
    public void setHead_img_url(String head_img_url) { this.head_img_url = head_img_url; }
}
