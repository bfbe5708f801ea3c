/*
 * Event object carrying a single mutable string flag, set by the constructor and replaceable
 * through its setter.
 */
package com.DalleRex.dallerex.ui.main.bean;

public class SendMessageEvent {

    public SendMessageEvent(String typeFlag){
        this.typeFlag = typeFlag;
    }
    private String typeFlag;

    public String getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(String typeFlag) {
        this.typeFlag = typeFlag;
    }

}
