package com.quaridex.chartview.drawtype;

/**
 * How LineChartView joins neighbouring points: straight segments or a smooth curve.
 */
public enum DrawLineType {
    Draw_Line,
    Draw_Curve
}
