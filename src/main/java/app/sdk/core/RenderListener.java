/*
 * Callback contract for playback and render events, including captured frames and thumbnails
 * delivered as bitmaps, and text messages.
 */
package app.sdk.core;

import android.graphics.Bitmap;

public interface RenderListener {

	void onOpen();

	void onClose();

	void onStop();

	void onPause();

	void onFrameCaptured(Bitmap bitmap);

	void onError();

	void onComplete();

	void onBuffering();

	void onMessage(String message);

	void onPlay();
	
	void onThumbnailReady(Bitmap bitmap);
}
