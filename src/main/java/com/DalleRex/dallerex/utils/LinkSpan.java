package com.DalleRex.dallerex.utils;

/**
 * A clickable span in the link colour, without underline.
 */
public class LinkSpan extends MyClickableSpan {
}
