/*
 * Connects RegisterActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id under the given root, by default the window's decor view,
 * casts it to the field's type, and for the six clickable ids installs a debouncing listener that
 * forwards to target.click. It keeps the six clickable views so unbind can detach their listeners
 * and null every field; a second unbind throws.
 */
package com.landarex.education.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.landarex.education.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    private RegisterActivity target;

    /**
     * These six are held only so unbind can remove their click listeners later.
     */
    private View viewSendCode;
    private View viewLeftOption;
    private View viewGoLogin;
    private View viewRegister;
    private View viewDeal;
    private View viewDeal2;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the decor view as the root, so lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time, naming the quoted field, if the id is missing from
        // the layout or the view has the wrong type.
        target.ll_more_message_notice_title = Utils.findRequiredViewAsType(source, R.id.ll_more_message_notice_title, "field 'll_more_message_notice_title'", LinearLayout.class);
        target.tv_home_page_ceter_option = Utils.findRequiredViewAsType(source, R.id.tv_home_page_ceter_option, "field 'tv_home_page_ceter_option'", TextView.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_user_register_phone_number, "field 'mEtPhoneNum'", EditText.class);
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_user_register_phone_code, "field 'mEtPhoneCode'", EditText.class);
        target.mEtPhonePass = Utils.findRequiredViewAsType(source, R.id.et_user_register_phone_password, "field 'mEtPhonePass'", EditText.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'mCb'", CheckBox.class);
        target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
        // tv_send_code is both a field and a click source, so it is fetched once, then cast for
        // the field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'click'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        viewSendCode = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on send or
        // register should give one call to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
        // The remaining five ids bind only the click method and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_home_page_left_option, "method 'click'");
        viewLeftOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_login, "method 'click'");
        viewGoLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn, "method 'click'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.deal, "method 'click'");
        viewDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.deal2, "method 'click'");
        viewDeal2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and cleared before any other work, so a later call sees null and
        // throws instead of clearing twice.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_more_message_notice_title = null;
        target.tv_home_page_ceter_option = null;
        target.mEtPhoneNum = null;
        target.mEtPhoneCode = null;
        target.mEtPhonePass = null;
        target.mCb = null;
        target.mCountdownView = null;
        target.tv_send_code = null;
        target.ll_countdown = null;

        // Removing the listeners drops the anonymous classes' references to the activity along
        // with the view references.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewLeftOption.setOnClickListener(null);
        viewLeftOption = null;
        viewGoLogin.setOnClickListener(null);
        viewGoLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewDeal.setOnClickListener(null);
        viewDeal = null;
        viewDeal2.setOnClickListener(null);
        viewDeal2 = null;
    }
}
