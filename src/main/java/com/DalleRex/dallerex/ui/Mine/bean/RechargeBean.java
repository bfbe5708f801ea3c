/*
 * Holds one recharge option as three strings set by the constructor and changeable through
 * setters, plus a select value that starts at 0 and changes only through setSelect.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

public class RechargeBean {

    private String recharge_money;
    private String song_money;
    private String recharge_other;
    /**
     * Each new instance starts at 0; nothing here limits which int setSelect may store, so callers
     * define its meaning.
     */
    private int select=0;

    /**
     * Every argument is stored as given, nulls included.
     */
    public RechargeBean(String recharge_money, String song_money, String recharge_other) {
        this.recharge_money = recharge_money;
        this.song_money = song_money;
        this.recharge_other = recharge_other;
    }

    public String getRecharge_money() {
        return recharge_money;
    }

    public String getRecharge_other() {
        return recharge_other;
    }

    public int getSelect() {
        return select;
    }

    public String getSong_money() {
        return song_money;
    }

    public void setRecharge_money(String recharge_money) {
        this.recharge_money = recharge_money;
    }

    public void setRecharge_other(String recharge_other) {
        this.recharge_other = recharge_other;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setSong_money(String song_money) {
        this.song_money = song_money;
    }
}
