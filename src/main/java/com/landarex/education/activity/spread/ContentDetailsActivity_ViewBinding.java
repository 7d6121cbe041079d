/*
 * Connects ContentDetailsActivity to its layout. The constructor fills four fields and attaches
 * debounced click listeners to the right and left title options, and each listener calls the
 * activity's click(). unbind() clears both the fields and the listeners, and a second call throws.
 */
package com.landarex.education.activity.spread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Wires ContentDetailsActivity's fields and click listeners. unbind() clears them and may run only
 * once.
 */
public class ContentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private ContentDetailsActivity target;

  /**
   * These two kept views are the right option and the left option, held so unbind() can remove
   * their listeners.
   */
  private View view2131231374;

  private View view2131231373;

  @UiThread
  public ContentDetailsActivity_ViewBinding(ContentDetailsActivity target) {
    // Without an explicit root, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailsActivity_ViewBinding(final ContentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    // A single lookup serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_home_page_right_option, "field 'tv_home_page_right_option' and method 'click'");
    target.tv_home_page_right_option = Utils.castView(view, R.id.tv_home_page_right_option, "field 'tv_home_page_right_option'", TextView.class);
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The web view is bound as a field only and gets no listener here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AdvancedWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    view2131231373 = view;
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
    ContentDetailsActivity target = this.target;
    // Throws before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.tv_home_page_right_option = null;
    target.mWebView = null;

    // Detaching the listeners stops later taps from calling into the released activity.
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
