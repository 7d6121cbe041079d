/*
 * Callback that receives a selected result as a single String.
 */
package com.landarex.education.utils;

public interface OnTextSelectListener {

    void onResult(String text);

}
