/*
 * Holds shared text sizes and #AARRGGBB colour strings as constants, plus per-instance fields that
 * a caller fills in to describe one text style: size, int colour, and bold, italic, underline and
 * strike-through flags.
 */
package com.DalleRex.dallerex.ui.Find.utils;

public class FontStyle {

    //字体大小
    public static final int BIG = 18;
    public static final int NORMAL = 16;
    public static final int SMALL = 14;
    //常用字体颜色
    public static final String BLUE = "#FF007AFF";
    public static final String BLACK = "#FF212121";
    public static final String GREY = "#FF878787";
    public static final String RED = "#FFF64C4C";
    //字体大小
    public int fontSize;
    //字体颜色
    public int color;
    //是否加粗
    public boolean isBold;
    //是否斜体
    public boolean isItalic;
    //是否添加下划线
    public boolean isUnderline;
    //是否中间划线
    public boolean isStreak;

}
