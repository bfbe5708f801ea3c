/*
 * Holds one app update record as plain mutable properties: an update description, a download URL,
 * two separate version strings, a package size, and an error block of two ints plus a message.
 * Each getter returns exactly what its setter last stored, with no parsing or checks.
 */
package com.DalleRex.dallerex.ui.base;

public class AppUpdateInfo {

    private String android_updateinfo;
    private String android_downUrl;
    private String version;
    /**
     * Package size is a String, so its unit and formatting are whatever the setter received.
     */
    private String android_packagesize;
    private String android_version;
    /**
     * error and errorCode are independent ints that read 0 until set; nothing here links them to
     * each other or to errorMsg.
     */
    private int error;
    private int errorCode;
    private String errorMsg;

    public String getAndroid_updateinfo() {
        return android_updateinfo;
    }

    public void setAndroid_updateinfo(String android_updateinfo) {
        this.android_updateinfo = android_updateinfo;
    }

    public String getAndroid_downUrl() {
        return android_downUrl;
    }

    public void setAndroid_downUrl(String android_downUrl) {
        this.android_downUrl = android_downUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAndroid_packagesize() {
        return android_packagesize;
    }

    public void setAndroid_packagesize(String android_packagesize) {
        this.android_packagesize = android_packagesize;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
