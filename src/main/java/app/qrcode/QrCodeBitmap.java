/*
 * Renders text as a QR code bitmap with ZXing and can draw a logo over its center. createQRCode
 * encodes with UTF-8 and the highest error correction level and fills an ARGB pixel array in black
 * and white from the bit matrix. When a logo is given, it passes the bitmap to overlayLogo.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class QrCodeBitmap {
    // 将Logo缩放后绘制在二维码中央
    private static Bitmap overlayLogo(Bitmap src_bitmap, Bitmap qrlogo_bitmap) {
        if (src_bitmap == null) {
            return null;
        }
        if (qrlogo_bitmap == null) {
            return src_bitmap;
        }
        final int QR_width = src_bitmap.getWidth();
        final int QR_height = src_bitmap.getHeight();
        final int LOGO_width = qrlogo_bitmap.getWidth();
        final int LOGO_height = qrlogo_bitmap.getHeight();
        if (QR_width == 0 || QR_height == 0) {
            return null;
        }
        if (LOGO_width == 0 || LOGO_height == 0) {
            return src_bitmap;
        }
        // The scale makes the logo one fifth of the QR width. A 500-wide code with a 50-wide logo
        // gives 500 / 5 / 50 = 2.
        float scaleFactor = QR_width * 1.0f / 5 / LOGO_width;
        Bitmap bitmap = Bitmap
                .createBitmap(QR_width, QR_height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src_bitmap, 0, 0, null);
            // Scaling about the center and drawing the logo centered in unscaled coordinates keeps
            // it centered after scaling. The 50-wide logo drawn from 225 to 275 maps to 200 to 300
            // around the center 250.
            canvas.scale(scaleFactor, scaleFactor, QR_width / 2,
                    QR_height / 2);
            canvas.drawBitmap(qrlogo_bitmap, (QR_width - LOGO_width) / 2,
                    (QR_height - LOGO_height) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // On any drawing failure the method returns null rather than a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * 创建二维码图片
     *
     * @param content   二维码内容
     * @param QR_width  二维码宽度
     * @param QR_height 二维码高度
     * @param qrlogo    二维码Logo图片
     * @return 二维码图片
     */
    public static Bitmap createQRCode(String content, int QR_width,
                                      int QR_height, Bitmap qrlogo) {
        try {
            // Null or empty content returns null without calling the encoder.
            if (content == null || "".equals(content)) {
                return null;
            }

            // 定义二维码内容参数
            Map<EncodeHintType, Object> hint = new HashMap<EncodeHintType, Object>();
            hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H keeps the most redundancy of the QR levels, so more of the symbol can be
            // obscured, for example by the centered logo, and still be read.
            hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // 生成二维码矩阵信息
            BitMatrix matrix = new QRCodeWriter()
                    .encode(content, BarcodeFormat.QR_CODE, QR_width, QR_height, hint);
            // 像素数组
            int[] pixels = new int[QR_width * QR_height];

            // The fill is row-major: pixel (col, row) sits at row * QR_width + col. A set module
            // becomes opaque black, and any other module becomes opaque white.
            for (int row = 0; row < QR_height; row++) {
                for (int col = 0; col < QR_width; col++) {
                    if (matrix.get(col, row)) {
                        pixels[row * QR_width + col] = 0xff000000;
                    } else {
                        pixels[row * QR_width + col] = 0xffffffff;
                    }
                }
            }

            // 创建二维码图片
            Bitmap bitmap = Bitmap.createBitmap(QR_width, QR_height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals QR_width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, QR_width, 0, 0, QR_width, QR_height);

            // 添加Logo
            if (qrlogo != null) {
                bitmap = overlayLogo(bitmap, qrlogo);
            }
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is logged and falls through to a null return, the same result as
            // empty content.
            e.printStackTrace();
        }

        return null;
    }
}
