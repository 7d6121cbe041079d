/*
 * Callback that receives a selection made of two int values, first and second.
 */
package com.landarex.education.utils;

public interface OnPairSelectListener {
    void onSelected(int first, int second);
}
