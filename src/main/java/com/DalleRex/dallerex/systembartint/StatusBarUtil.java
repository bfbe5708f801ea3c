package com.DalleRex.dallerex.systembartint;

/**
 * The same status bar helpers, under the name some pages use.
 */
public class StatusBarUtil extends StatusBarUtils2 {
}
