/*
 * Saves a QR code image to the gallery in one of two ways. saveQrCode asks the server for an image
 * URL for a partner id, loads the image through Glide as a Bitmap, and saves it once decoding
 * finishes. saveQrCodeWithLogo builds the code on the device with the app logo in the centre and
 * saves it at once. Both report the outcome with a toast.
 */
package com.landarex.education.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.model.ImageAdressd;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.QrCodeUtils;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

public class ImageSaver {
    /**
     * Static state is overwritten on every call to saveQrCode, so concurrent calls share these
     * fields.
     */
    private static HashMap<Object, Object> qrParams;
    private static ImageAdressd imageInfo;

    public static void saveQrCode(final Context context, String partnerId) {
        qrParams = new HashMap<>();
        qrParams.put("partnerId", partnerId);
        qrParams.put("type", "1");
        qrParams.put("url", AppConfig.API_BASE_URL + "/qrcImage/get");

        NetworkRequestHelper.request(qrParams, 1064, new NetworkRequestHelper.ResponseCallback() {
            @Override
            public void onBefore(Request response, int id) {

            }

            @Override
            public void onProgress(float progress, long total, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any request failure shows a fixed message and nothing is saved.
                ToastUtil.showToast("网络连接失败,请稍后再试");
            }

            @Override
            public void onSuccess(String t, int id) {
                Gson qrGson = new Gson();
                imageInfo = qrGson.fromJson(t, ImageAdressd.class);
                // Only a status equal to AppConfig.SUCCESS_CODE leads to a download; any other
                // status shows the server's message instead.
                if (imageInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    Glide.with(context)
                            .load(imageInfo.getData().getPicUrl())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Saving and the success toast happen only after Glide has
                                    // delivered a decoded bitmap. The full class name is needed
                                    // because the helper has the same simple name as this class.
                                    com.landarex.education.utils.ImageSaver.saveBitmapToGallery(context, resource);
                                    ToastUtil.showToast("保存图片成功");
                                }
                            });
                } else {
                    ToastUtil.showToast(imageInfo.getMessage());
                }
            }
        });
    }

    //获取带logo的二维码并保存
    public static void saveQrCodeWithLogo(Context context, String content) {
        // Runs entirely on the calling thread with no network access. The logo is decoded from
        // resources and passed in as the centre image.
        Bitmap mLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Bitmap mQrCode = QrCodeUtils.createQrWithCenterLogo(content, 500, mLogo);
        com.landarex.education.utils.ImageSaver.saveBitmapToGallery(context, mQrCode);
        ToastUtil.showToast("保存图片成功");
    }

}
