/*
 * Connects SpreadApprenticeFragment to its layout: the constructor looks up tv_code and the three
 * click views in the given root view. Each click view forwards its clicks to the fragment's click
 * method. unbind undoes all of this and may run only once per binding.
 */
package com.landarex.education.activity.fragment.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class SpreadApprenticeFragment_ViewBinding implements Unbinder {
  private SpreadApprenticeFragment target;

  private View postButton;
  private View apprenticeShareButton;
  private View myApprenticeButton;

  @UiThread
  public SpreadApprenticeFragment_ViewBinding(final SpreadApprenticeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_post, "method 'click'");
    postButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_apprentice, "method 'click'");
    apprenticeShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_apprentice, "method 'click'");
    myApprenticeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadApprenticeFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    postButton.setOnClickListener(null);
    postButton = null;
    apprenticeShareButton.setOnClickListener(null);
    apprenticeShareButton = null;
    myApprenticeButton.setOnClickListener(null);
    myApprenticeButton = null;
  }
}
