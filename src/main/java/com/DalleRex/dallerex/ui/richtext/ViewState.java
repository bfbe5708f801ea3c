/*
 * Public mutable view flags and counts; unset fields read false or 0, so selectedIndex starts at
 * 0.
 */
package com.DalleRex.dallerex.ui.richtext;

public class ViewState {
    public boolean checked;
    public boolean enabled;
    public boolean visible;
    public boolean selected;
    public int itemCount;
    public int selectedIndex;
}
