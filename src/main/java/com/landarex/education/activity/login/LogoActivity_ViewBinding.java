/*
 * Binds LogoActivity's image_logo view into mImageLogo, looking it up under the window's decor
 * view when no root is given. unbind() clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.landarex.education.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landarex.education.R;

public class LogoActivity_ViewBinding implements Unbinder {
	private LogoActivity target;

	@UiThread
	public LogoActivity_ViewBinding(LogoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LogoActivity_ViewBinding(LogoActivity target, View source) {
		this.target = target;

		target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LogoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImageLogo = null;
	}
}
