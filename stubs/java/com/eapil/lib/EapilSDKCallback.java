// Stand-in for the Eapil panorama SDK's callback interface (com.eapil.lib.EapilSDKCallback).
package com.eapil.lib;

import android.graphics.Bitmap;

public interface EapilSDKCallback {
    void onAuthSuccess();

    void onAuthFailed();

    void onAppKeyExpired();

    void onMarkerPicCallback(Bitmap bitmap);

    void onSaveFileSuccess();

    void onSaveFileSuccessWithBitmap(Bitmap bitmap);

    void onRenderFirstFrameSuccess();

    void onAutoCalSuccess(String content);

    void onAutoCallFailed();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();
}
