/*
 * Connects the RecyclerView and SwipeRefreshLayout fields of a ContentFragment to views found by
 * id in its layout. unbind clears both fields and the stored target, and throws if it is called a
 * second time.
 */
package com.landarex.education.activity.fragment.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  @UiThread
  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    // The list is found under collect_content_list and the refresh layout under swipeLayout; a
    // missing or mistyped view fails with the quoted field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_content_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
