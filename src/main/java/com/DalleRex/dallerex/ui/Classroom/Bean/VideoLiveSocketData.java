/*
 * Flat holder of twelve String fields with plain getters and setters and no logic. Unlike the
 * beans in VideoDetailBean it does not implement Serializable, so Java serialization rejects it
 * with NotSerializableException.
 */
package com.DalleRex.dallerex.ui.Classroom.Bean;


/**
 * No constructor is declared, so every field starts null; each setter stores its argument
 * unchanged and each getter returns it as is.
 */
public class VideoLiveSocketData {

    private String action;
    private String alilive_streamidv2;
    private String app;
    private String appname;
    private String auth_key;
    private String id;
    private String ip;
    private String node;
    private String orig_tc_url;
    private String time;
    private String usrargs;
    /**
     * A String like the other fields, so numeric use needs explicit parsing that handles null and
     * text that does not parse.
     */
    private String width;

    public String getAction() {
        return action;
    }

    public String getAlilive_streamidv2() {
        return alilive_streamidv2;
    }

    public String getApp() {
        return app;
    }

    public String getAppname() {
        return appname;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getNode() {
        return node;
    }

    public String getOrig_tc_url() {
        return orig_tc_url;
    }

    public String getTime() {
        return time;
    }

    public String getUsrargs() {
        return usrargs;
    }

    public String getWidth() {
        return width;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlilive_streamidv2(String alilive_streamidv2) {
        this.alilive_streamidv2 = alilive_streamidv2;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setOrig_tc_url(String orig_tc_url) {
        this.orig_tc_url = orig_tc_url;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUsrargs(String usrargs) {
        this.usrargs = usrargs;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
