// Stand-in for the line chart's point model: the point's label (x) and value (y), as text.
package com.quaridex.chartview.model;

public class ChartPoint {
    private String label, value;

    public void setLabelText(String label) {
        this.label = label;
    }

    public void setValueText(String value) {
        this.value = value;
    }

    public String labelText() {
        return label;
    }

    public String valueText() {
        return value;
    }
}
