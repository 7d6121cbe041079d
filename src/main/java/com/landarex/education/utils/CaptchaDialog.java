/*
 * Shows a modal captcha dialog whose image Glide loads from the server's captcha endpoint, keyed
 * by an id made on the client. The typed text and the current id live in static fields. A text
 * watcher and the refresh button keep them updated, and they are handed to the static listener
 * when the user confirms non-empty input. Because this state is static, opening a second dialog
 * overwrites the input, id and listener of the first.
 */
package com.landarex.education.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseAplication;

import java.util.UUID;

/**
 * 验证码弹窗
 */
public class CaptchaDialog {

    /**
     * Id of the captcha image currently shown; it is replaced on every refresh, so confirm always
     * sends the id of the latest image.
     */
    private static String captchaId;
    private static String captchaInput;
    private static CaptchaListener listener;

    public static void showCaptchaDialog(Context context, CaptchaListener captchaListener) {
        listener = captchaListener;
        Dialog dialog = new Dialog(context, R.style.ProcessThemeDialog);
        // The layout is inflated from the application's current activity rather than from the
        // given context.
        LayoutInflater layoutInflater = LayoutInflater.from(BaseAplication.getInstance().getCurrentActivity());
        LinearLayout createView = (LinearLayout) layoutInflater.inflate(R.layout.process_dialog_code, null);
        bindCaptchaViews(context, createView, dialog);
        dialog.setContentView(createView);
        // Not cancelable, so the back key cannot close it; only the cancel button or a successful
        // confirm does.
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void bindCaptchaViews(Context context, View view, final Dialog dialog) {

        TextView confirm = (TextView) view.findViewById(R.id.bt_process_dialog_confirm);
        TextView cancel = (TextView) view.findViewById(R.id.bt_process_dialog_cancel);
        LinearLayout refresh = (LinearLayout) view.findViewById(R.id.ll_refresh);
        EditText input = (EditText) view.findViewById(R.id.et_code);
        final ImageView captchaImage = (ImageView) view.findViewById(R.id.image_code);
        // Reset on each show so that text left over from an earlier dialog is never submitted.
        captchaInput = "";

        // The id is the literal "01" followed by a random UUID, and it is sent as the captchaId
        // query parameter of the image URL.
        captchaId = String.valueOf("01" + UUID.randomUUID());
        Glide.with(context)
                .load( AppConfig.API_BASE_URL + "/captcha/captcha?captchaId=" + captchaId)
                .into(captchaImage);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed on every change, so input made only of spaces counts as empty when
                // confirm is pressed.
                captchaInput = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new id gives a new URL, so Glide fetches a fresh image instead of reusing the
                // earlier one.
                captchaId = String.valueOf("01" + UUID.randomUUID());
                Glide.with(context)
                        .load( AppConfig.API_BASE_URL + "/captcha/captcha?captchaId=" + captchaId)
                        .into(captchaImage);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtils.isEmptyOrNullString(captchaInput)){
                    ToastUtil.showToast("验证码不能为空");
                }else{
                    // The dialog closes before the listener runs; the listener gets the trimmed
                    // input together with the id of the image shown last.
                    if (!CommonUtils.isEmptyOrNullString(dialog)) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    listener.onCaptchaConfirmed(captchaInput, captchaId);
                }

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
            }
        });

    }

    public interface CaptchaListener {
        void onCaptchaConfirmed(String captchaInput, String captchaId);
    }
}
