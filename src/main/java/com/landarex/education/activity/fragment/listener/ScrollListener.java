package com.landarex.education.activity.fragment.listener;

/**
 * Asks the main screen to switch tabs: from the tab index the caller is on, to the one to show.
 */
public interface ScrollListener {
    void onChange(int from,int to);
}
