/*
 * Bundles a result type, result text and numeric id, set by the constructor and held in public
 * fields.
 */
package com.DalleRex.dallerex.ui.base;

public class BaseEvenResult {

    public String result_type;
    public int result_id;
    public String result;

    /**
     * Arguments arrive as type, text, id, an order unlike the field order.
     */
    public BaseEvenResult(String result_type, String result, int result_id) {

        this.result_type = result_type;
        this.result = result;
        this.result_id = result_id;
    }
}
