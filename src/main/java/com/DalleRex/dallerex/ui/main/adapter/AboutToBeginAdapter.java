/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.DalleRex.dallerex.ui.main.adapter;

public class AboutToBeginAdapter {
}
