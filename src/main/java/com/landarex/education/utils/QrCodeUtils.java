/*
 * Builds square ARGB QR code bitmaps with ZXing, either plain black and white or in variants that
 * blend, tint or overlay a logo bitmap. Each method encodes the content as UTF-8 at num by num
 * pixels. It then copies the bit matrix cell by cell into a row-major int array (index y * num +
 * x) and hands that array to a new bitmap. The logo variants request error correction level H and
 * set the shared static moduleSize to num / 10. The two centre-logo methods then read moduleSize
 * to size and place the logo. A WriterException is printed and the method returns null.
 */
package com.landarex.education.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.WriterException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * Half the side, in pixels, of the centre logo square. Each logo method overwrites it with num
     * / 10 before reading it, so its value outside those methods depends on the last such call.
     */
    private static int moduleSize = 50;

    /**
     * 返回二维码
     *
     * @param content 二维码内容
     * @return 二维码
     */
    public static Bitmap createQrBitmap(String content) {
        // Uses a fixed side of 500 pixels.
        return createQrBitmapSized(content, 500);
    }


    /**
     * 返回二维码
     *
     * @param content 二维码内容
     * @param num     二维码像素值
     * @return 二维码
     */
    public static Bitmap createQrBitmapSized(String content, int num) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, num, num, hints);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[num * num];
            // The loops read exactly num by num matrix cells, so they need the encoder to return a
            // matrix at least that large. Set cells become opaque black and clear cells opaque
            // white.
            for (int y = 0; y < num; y++) {
                for (int x = 0; x < num; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * num + x] = 0xff000000;
                    } else {
                        pixels[y * num + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(num, num, Bitmap.Config.ARGB_8888);
            // A stride of num matches the row-major layout of pixels, one row of num ints per
            // scanline.
            bitmap.setPixels(pixels, 0, num, 0, 0, num, num);
        } catch (WriterException e) {
            // On an encoding failure the bitmap stays null, and null is returned to the caller.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 返回带有Logo二维码
     *
     * @param content 二维码内容
     * @param num     二维码像素值
     * @return 带有Logo二维码
     */
    public static Bitmap createQrWithLogo(String content, int num, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            moduleSize = num / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // H is the highest error correction level ZXing offers for QR codes.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, num, num, hints);
            // logo缩放
            Bitmap tmp = Bitmap.createScaledBitmap(logo, num, num, false);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[num * num];
            for (int y = 0; y < num; y++) {
                for (int x = 0; x < num; x++) {
                    if (matrix.get(x, y)) {
                        // Dark modules take the colour of the logo pixel at the same position,
                        // since the logo was stretched to num by num. Light modules stay white, so
                        // the logo shows only through the dark areas.
                        pixels[y * num + x] = tmp.getPixel(x, y);
                    } else {
                        pixels[y * num + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(num, num, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, num, 0, 0, num, num);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 返回指定颜色带有Logo二维码
     *
     * @param content 二维码内容
     * @param num     二维码像素值
     * @return 指定颜色带有Logo二维码
     */
    public static Bitmap createColoredQrWithLogo(String content, int num, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            moduleSize = num / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, num, num, hints);
            // logo缩放
            Bitmap tmp = Bitmap.createScaledBitmap(logo, num, num, false);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[num * num];
            for (int y = 0; y < num; y++) {
                for (int x = 0; x < num; x++) {
                    if (matrix.get(x, y)) {
                        // Dark modules get one fixed opaque colour, the same one the corner method
                        // uses for its finder squares.
                        pixels[y * num + x] = 0xfff92736;
                    } else {
                        // ANDing with 0x66ffffff keeps the RGB bits and limits alpha to the bits
                        // of 0x66. An opaque logo pixel (alpha 0xff) therefore ends at alpha 0x66,
                        // about 40 percent opacity, so the logo shows faded behind the code.
                        pixels[y * num + x] = tmp.getPixel(x, y) & 0x66ffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(num, num, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, num, 0, 0, num, num);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 带有图形样式二维码
     *
     * @param content 二维码内容
     * @param num     二维码像素值
     * @return 带有图形样式二维码
     */
    public static Bitmap createPatternQrWithLogo(String content, int num, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            moduleSize = num / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, num, num, hints);
            // logo缩放
            Bitmap tmp = Bitmap.createScaledBitmap(logo, num, num, false);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[num * num];
            //点、块交换
            boolean flag = true;
            for (int y = 0; y < num; y++) {
                for (int x = 0; x < num; x++) {
                    if (matrix.get(x, y)) {
                        // The flag flips on every dark pixel in scan order and carries over row
                        // ends. Dark pixels therefore alternate between black and the logo colour
                        // one pixel apart, not per module.
                        if (flag) {
                            pixels[y * num + x] = 0xff000000;
                            flag = false;
                        } else {
                            pixels[y * num + x] = tmp.getPixel(x, y);
                            flag = true;
                        }
                    } else {
                        pixels[y * num + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(num, num, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, num, 0, 0, num, num);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 在二维码中间添加Logo
     *
     * @param content 二维码内容
     * @param num     二维码像素值
     * @return 在二维码中间添加Logo
     */
    public static Bitmap createQrWithCenterLogo(String content, int num, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            moduleSize = num / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, num, num, hints);
            // logo缩放
            Bitmap tmp = Bitmap.createScaledBitmap(logo, num, num, false);
            // The window centre comes from the matrix size. That size must equal num, because the
            // logo branch indexes pixels by width and the others by num.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int centerX = width / 2;
            int centerY = height / 2;
            Matrix m = new Matrix();
            // The logo, already stretched to num by num, is scaled by 2 * moduleSize over its
            // side. For num 500, moduleSize is 50, the scale is 0.2 and centerLogo is 100 by 100.
            float sx = (float) 2 * moduleSize / tmp.getWidth();
            float sy = (float) 2 * moduleSize / tmp.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            //将logo图片按martix设置的信息缩放
            Bitmap centerLogo = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), m, false);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[num * num];
            for (int y = 0; y < num; y++) {
                for (int x = 0; x < num; x++) {
                    // The strict bounds give a window 2 * moduleSize - 1 pixels wide. With centerX
                    // 250 and moduleSize 50, x runs from 201 to 299 and the logo column from 1 to
                    // 99, inside the 100-pixel logo. Pixels in the window skip the matrix lookup
                    // entirely.
                    if (x > centerX - moduleSize && x < centerX + moduleSize
                            && y > centerY - moduleSize && y < centerY + moduleSize) {
                        pixels[y * width + x] = centerLogo.getPixel(x - centerX + moduleSize,
                                y - centerY + moduleSize);
                        continue;
                    }
                    if (matrix.get(x, y)) {
                        pixels[y * num + x] = 0xff000000;
                    } else {
                        pixels[y * num + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(num, num, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, num, 0, 0, num, num);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 返回中间带有Logo、三个角另行着色的二维码
     *
     * @param content 二维码内容
     * @param num     二维码像素值
     * @return 中间带有Logo、三个角另行着色的二维码
     */
    public static Bitmap createQrWithCornerFrame(String content, int num, Bitmap logo) {
        Bitmap bitmap = null;
        try {
            moduleSize = num / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, num, num, hints);
            // logo缩放
            Bitmap tmp = Bitmap.createScaledBitmap(logo, num, num, false);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int centerX = width / 2;
            int centerY = height / 2;
            Matrix m = new Matrix();
            // 角部范围取自矩阵:定位图案左上角及其边长
            int[] rect = matrix.getEnclosingRectangle();
            int cornerLeft = rect[0];
            int cornerTop = rect[1];
            int cornerSize = 0;
            // Counts the run of dark pixels along the top edge from the top-left corner. This is
            // the outer width of the top-left finder pattern, and it serves as the side of each
            // corner square.
            while (matrix.get(cornerLeft + cornerSize, cornerTop)) {
                cornerSize++;
            }
            float sx = (float) 2 * moduleSize / tmp.getWidth();
            float sy = (float) 2 * moduleSize / tmp.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            //将logo图片按martix设置的信息缩放
            Bitmap centerLogo = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), m, false);
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[num * num];
            for (int y = 0; y < num; y++) {
                for (int x = 0; x < num; x++) {
                    if (x > centerX - moduleSize && x < centerX + moduleSize
                            && y > centerY - moduleSize && y < centerY + moduleSize) {
                        pixels[y * width + x] = centerLogo.getPixel(x - centerX + moduleSize,
                                y - centerY + moduleSize);
                        continue;
                    }
                    if (matrix.get(x, y)) {
                        // Dark modules start near-black and are recoloured below when they fall
                        // inside a corner square.
                        pixels[y * num + x] = 0xff111111;
                        // 左上、左下、右上三个角
                        if (x < cornerLeft + cornerSize && (y < cornerTop + cornerSize
                                || y >= cornerTop + rect[3] - cornerSize)
                                || y < cornerTop + cornerSize && x >= cornerLeft + rect[2] - cornerSize) {
                            // Covers three corner squares: top-left (left band and top band),
                            // bottom-left (left band and the last cornerSize rows) and top-right
                            // (top band and the last cornerSize columns). The bottom-right corner
                            // has no finder pattern in a QR code and stays near-black.
                            pixels[y * num + x] = 0xfff92736;
                        }
                    } else {
                        pixels[y * num + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(num, num, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, num, 0, 0, num, num);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
