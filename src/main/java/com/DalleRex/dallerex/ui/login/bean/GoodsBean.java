/*
 * Holds a goods OID string and a count through plain getters and setters, and toString prints both
 * fields in a GoodsBean{...} form.
 */
package com.DalleRex.dallerex.ui.login.bean;

public class GoodsBean {
    private int Count;
    private String GoodsOID;

    public int getCount() {
        return Count;
    }

    public String getGoodsOID() {
        return GoodsOID;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setGoodsOID(String goodsOID) {
        GoodsOID = goodsOID;
    }

    @Override
    public String toString() {
        return "GoodsBean{" +
                "Count=" + Count +
                ", GoodsOID='" + GoodsOID + '\'' +
                '}';
    }
}
