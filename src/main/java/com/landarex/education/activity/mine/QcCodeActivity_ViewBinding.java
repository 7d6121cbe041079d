/*
 * Attaches QcCodeActivity's three view fields and two click targets under a root view, and
 * detaches them in unbind. Each click target gets its own debouncing listener and is kept in a
 * field so unbind can clear it. The fields and listeners set in the constructor must match those
 * cleared in unbind.
 */
package com.landarex.education.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landarex.education.R;

/**
 * Wires the title, QR image, back button and share button into QcCodeActivity. Both clicks go to
 * click.
 */
public class QcCodeActivity_ViewBinding implements Unbinder {
  private QcCodeActivity target;

  private View viewLeftOption;

  private View viewShareBtn;

  @UiThread
  public QcCodeActivity_ViewBinding(QcCodeActivity target) {
    // The root is the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QcCodeActivity_ViewBinding(final QcCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws, with the field name in the message.
    target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
    target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
    target.img_qc_code = Utils.findRequiredViewAsType(source, R.id.img_qc_code, "field 'img_qc_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
    viewLeftOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The local view is reused for the second target, while viewShareBtn keeps its own reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'click'");
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QcCodeActivity target = this.target;
    // A binding is single-use: unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_more_message_notice_title = null;
    target.tv_home_page_ceter_option = null;
    target.img_qc_code = null;

    // Detaching both listeners drops their references to the activity.
    viewLeftOption.setOnClickListener(null);
    viewLeftOption = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
  }
}
