/*
 * Builds the app's custom dialogs on the application's current activity. A single spinning
 * progress dialog is kept in a static field, while the two-button and one-button prompts are
 * created fresh on each call. showProcessDialog and dismissProcessDialog form a pair: dismissing
 * also clears the field, so the next show builds a new dialog. NetworkRequestHelper and
 * WebViewProgressHelper drive this pair. The button prompts close themselves before calling the
 * caller's listener, and a null listener just closes the dialog.
 */
package com.landarex.education.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landarex.education.R;
import com.landarex.education.base.BaseAplication;

/**
 * 自定义dialog工具类
 */
public class DialogUtils {

    /**
     * The shared progress dialog; it is non-null from the moment it is built and shown until
     * dismissProcessDialog clears it.
     */
    public static Dialog processDialog;//转动的dialog
    

    /**
     * 显示转动的dialog
     */
    public static void showProcessDialog() {
        // Only one progress dialog exists at a time. Calling show again while one is up does
        // nothing, so overlapping requests share one spinner, and the first dismiss closes it for
        // all of them.
        if (null == processDialog) {
            if (null == processDialog) {
                // Bound to whichever activity is current at this moment, then given its layout,
                // made non-cancelable and shown in one step.
                processDialog = new Dialog(BaseAplication.getInstance().getCurrentActivity(),R.style.ProcessThemeDialog1);
                View view = LayoutInflater.from(BaseAplication.getInstance().getCurrentActivity()).inflate(R.layout.process_dialog, null);
                processDialog.setContentView(view);
                // Non-cancelable, so the back key cannot hide the spinner while work is still
                // pending.
                processDialog.setCancelable(false);
                processDialog.show();
            }
        }
    }

    /**
     * 展示两个按钮的Dialog
     * @param content dialog内容
     * @param btnLeftText 左侧按钮文字
     * @param btnRightText 右侧按钮文字
     * @param btnLeftListener 左侧按钮监听
     * @param btnRightListener 右侧按钮监听
     */
    public static void showTwoButtonDialog(Activity activity, String content, String btnLeftText, String btnRightText,
                                           View.OnClickListener btnLeftListener, View.OnClickListener btnRightListener) {
        // The dialog is built on the passed activity, but the layout inflater comes from the
        // current activity.
        Dialog dialog = new Dialog(activity, R.style.ProcessThemeDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(BaseAplication.getInstance().getCurrentActivity());
        LinearLayout createView = (LinearLayout) layoutInflater.inflate(R.layout.process_dialog_two_button, null);
        bindTwoButtonViews(createView, content, btnLeftText,
                btnRightText, btnLeftListener, btnRightListener, dialog);
        dialog.setContentView(createView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The left text goes on the confirm view and the right text on the cancel view; each handler
     * closes the dialog first, then calls its listener if one was given.
     */
    private static void bindTwoButtonViews(View view, String content, String btnLeftText, String btnRightText,
                                           View.OnClickListener btnLeftListener, View.OnClickListener btnRightListener,
                                           final Dialog dialog) {
        TextView confirm = (TextView) view.findViewById(R.id.bt_process_dialog_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.bt_process_dialog_cancel);
        TextView mText = (TextView) view.findViewById(R.id.tv_process_dialog_two_button_text);

        LinearLayout llRound = (LinearLayout) view.findViewById(R.id.ll_process_dialog_two_button_root);
        LinearLayout.LayoutParams llRounLp = (LinearLayout.LayoutParams) llRound.getLayoutParams();
        llRound.setLayoutParams(llRounLp);

        confirm.setText(btnLeftText);
        cancel.setText(btnRightText);
        mText.setText(content);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that throws
                // still leaves it closed.
                if (!CommonUtils.isEmptyOrNullString(dialog)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (!CommonUtils.isEmptyOrNullString(btnLeftListener))
                    btnLeftListener.onClick(v);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmptyOrNullString(dialog)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (!CommonUtils.isEmptyOrNullString(btnRightListener))
                    btnRightListener.onClick(v);
            }
        });
    }

    /**
     * 关闭转动的dialog
     */
    public static void dismissProcessDialog() {
        // Calling this with no progress dialog does nothing. Otherwise the field is cleared even
        // if the dialog was already hidden, so the next show creates a new one on the activity
        // current at that time.
        if(!CommonUtils.isEmptyOrNullString(processDialog)) {
            if (processDialog.isShowing()) {
                processDialog.dismiss();
            }
            processDialog = null;
        }
    }

    /**
     * 带确认按钮、可取消的Dialog
     * @param content
     * @param btnText
     * @param l
     */
    public static void showOneButtonCancelable(String content, String btnText, View.OnClickListener l) {
        // Both the dialog and the inflater use the current activity; the only difference from the
        // non-cancelable variant below is setCancelable(true).
        Dialog dialog = new Dialog(BaseAplication.getInstance().getCurrentActivity(), R.style.ProcessThemeDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(BaseAplication.getInstance().getCurrentActivity());
        LinearLayout createView = (LinearLayout) layoutInflater.inflate(R.layout.process_dialog_one_button_round, null);
        TextView confirm = (TextView) createView.findViewById(R.id.bt_process_dialog_confirm);
        TextView mText = (TextView) createView.findViewById(R.id.tv_process_dialog_content_text);
        mText.setText(content);
        confirm.setText(btnText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmptyOrNullString(dialog)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (!CommonUtils.isEmptyOrNullString(l))
                    l.onClick(v);
            }
        });
        dialog.setContentView(createView);
        // Cancelable: the back key closes the dialog without calling the listener.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 带确认按钮、不可取消的Dialog
     * @param content
     * @param btnText
     * @param l
     */
    public static void showOneButtonNonCancelable(String content, String btnText, View.OnClickListener l) {
        Dialog dialog = new Dialog(BaseAplication.getInstance().getCurrentActivity(), R.style.ProcessThemeDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(BaseAplication.getInstance().getCurrentActivity());
        LinearLayout createView = (LinearLayout) layoutInflater.inflate(R.layout.process_dialog_one_button_round, null);
        TextView confirm = (TextView) createView.findViewById(R.id.bt_process_dialog_confirm);
        TextView mText = (TextView) createView.findViewById(R.id.tv_process_dialog_content_text);
        mText.setText(content);
        confirm.setText(btnText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isEmptyOrNullString(dialog)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (!CommonUtils.isEmptyOrNullString(l))
                    l.onClick(v);
            }
        });
        dialog.setContentView(createView);
        // Non-cancelable: only the button closes it, so the listener, if given, runs every time
        // the dialog closes.
        dialog.setCancelable(false);
        dialog.show();
    }
}
