/*
 * Copies checked, selected, enabled, visible and itemCount from a ViewState and adds start and end
 * text offsets.
 */
package com.DalleRex.dallerex.ui.richtext;

public class SpanInfo extends ViewState {
    public SpanInfo(ViewState state) {
        checked = state.checked;
        selected = state.selected;
        enabled = state.enabled;
        visible = state.visible;
        itemCount = state.itemCount;
    }
    public int startOffset;
    public int endOffset;
}
