// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library, not served here): written from this app's callers.
// The gallery, the camera and the system crop screen are the device stand-in (TakePhotoStandIn);
// compressing the photo is done here for real.
package com.jph.takephoto.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Serves each gallery or capture request by taking the next file from TakePhotoStandIn. The
 * TakePhoto library instead launches the gallery, camera or crop screen and waits for the activity
 * result. The file is posted to the main thread, where no file means cancel. Otherwise the photo
 * is cropped when a crop target was given and compressed when onEnableCompress set a config before
 * the request, and the result is sent to the listener. A config, once set, applies to every later
 * request.
 */
class TakePhotoImpl implements TakePhoto {

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;

    TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        request(null, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        request(outPutUri, options);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub, unlike the library, which shows a progress
        // dialog while it compresses when the flag is true.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The options are stored but nothing in this stub reads them, whereas the library applies
        // them (such as using its own gallery or correcting rotation) to later picks.
        this.takePhotoOptions = options;
    }

    private void request(final Uri cropTarget, final CropOptions cropOptions) {
        final File picked = TakePhotoStandIn.takeNextImage();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (picked == null) {
                    listener.takeCancel();
                } else {
                    deliver(picked, cropTarget, cropOptions);
                }
            }
        });
    }

    private void deliver(File picked, Uri cropTarget, CropOptions cropOptions) {
        if (!picked.isFile()) {
            listener.takeFail(TResult.of(TImage.of(picked.getPath())), "图片不存在: " + picked.getPath());
            return;
        }
        File photo = picked;
        if (cropTarget != null) {
            if (!"file".equals(cropTarget.getScheme()) || cropTarget.getPath() == null) {
                listener.takeFail(TResult.of(TImage.of(picked.getPath())), "裁剪输出需要文件Uri: " + cropTarget);
                return;
            }
            File target = new File(cropTarget.getPath());
            if (!crop(picked, target, cropOptions)) {
                listener.takeFail(TResult.of(TImage.of(picked.getPath())), "裁剪失败");
                return;
            }
            photo = target;
        }
        TImage image = TImage.of(photo.getPath());
        if (compressConfig != null) {
            String compressed = compress(photo, compressConfig);
            if (compressed == null) {
                listener.takeFail(TResult.of(image), "压缩失败");
                return;
            }
            image.setCompressPath(compressed);
            // Only a photo this request produced (the crop output) is ours to delete.
            if (!compressConfig.isEnableReserveRaw() && cropTarget != null && !compressed.equals(photo.getPath())) {
                photo.delete();
            }
        }
        listener.takeSuccess(TResult.of(image));
    }

    /** The system crop screen: a centred crop of the photo scaled to outputX x outputY, as JPEG. */
    private boolean crop(File source, File target, CropOptions options) {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return false;
        }
        int outX = options != null ? options.getOutputX() : 0;
        int outY = options != null ? options.getOutputY() : 0;
        Bitmap result = bitmap;
        if (outX > 0 && outY > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropWidth = width;
            int cropHeight = (int) ((long) width * outY / outX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = (int) ((long) height * outX / outY);
            }
            cropWidth = Math.max(1, cropWidth);
            cropHeight = Math.max(1, cropHeight);
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight);
            result = Bitmap.createScaledBitmap(cropped, outX, outY, true);
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return write(target, bytes);
    }

    /**
     * Returns the path of a copy whose longest side is at most maxPixel and whose size is at most
     * maxSize bytes (lowering JPEG quality down to 10), or the photo itself when it is within both;
     * null when the photo cannot be read or written.
     */
    private String compress(File photo, CompressConfig config) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int maxPixel = config.getMaxPixel();
        int maxSize = config.getMaxSize();
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        boolean pixelsFit = maxPixel <= 0 || longest <= maxPixel;
        if (pixelsFit && (maxSize <= 0 || photo.length() <= maxSize)) {
            return photo.getPath();
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (maxPixel > 0 && longest / (decode.inSampleSize * 2) >= maxPixel) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), decode);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && side > maxPixel) {
            float scale = (float) maxPixel / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File cache = new File(dir, "takephoto_cache");
        cache.mkdirs();
        File out;
        try {
            out = File.createTempFile("compress_", ".jpg", cache);
        } catch (IOException e) {
            return null;
        }
        return write(out, bytes) ? out.getPath() : null;
    }

    private static boolean write(File target, ByteArrayOutputStream bytes) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bytes.writeTo(out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
