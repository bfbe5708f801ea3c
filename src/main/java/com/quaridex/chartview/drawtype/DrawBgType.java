package com.quaridex.chartview.drawtype;

/**
 * How LineChartView draws the box behind a point's value: DrawBitmap stretches the picture set with
 * setShowPicResource behind the text.
 */
public enum DrawBgType {
    DrawBitmap
}
