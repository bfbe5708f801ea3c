/*
 * A read-only topic record whose fields are all kept as the Strings received: id, name, background
 * image, description, discuss, read and share URL. It is Serializable, so it can be passed between
 * screens in a Bundle.
 */
package com.DalleRex.dallerex.ui.Find.bean;

import java.io.Serializable;

/**
 * 话题
 */
public class TopicInfoBean implements Serializable {

    private String id;
    private String name;
    private String bg_img;
    private String description;
    private String discuss;
    private String read;
    private String share_url;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getBg_img() { return bg_img; }
    public String getDescription() { return description; }
    public String getDiscuss() { return discuss; }
    public String getRead() { return read; }
    public String getShare_url() { return share_url; }
}
