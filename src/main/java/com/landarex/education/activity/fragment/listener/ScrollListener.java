package com.landarex.education.activity.fragment.listener;

/**
 * Receives the current scroll offsets on both axes.
 */
public interface ScrollListener {
    void onChange(int scrollX,int scrollY);
}
