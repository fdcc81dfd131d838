// Stand-in for BGA QR code's ZXing-decoding scanner view (cn.bingoogolapple.qrcode.zxing.ZXingView).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
