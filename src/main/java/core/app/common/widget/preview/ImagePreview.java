package core.app.common.widget.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velravik.video.util.FileUtil;

import java.util.List;

/**
 * Full-screen preview of local pictures: shows the picture at the index; a tap shows the next one,
 * and back closes it.
 */
public class ImagePreview {

    /**
     * @param from  the thumbnail the preview was opened from
     * @param paths picture files
     * @param index first picture shown
     */
    public static Dialog show(Activity activity, View from, List<String> paths, int index, int maxScale,
                              int duration, int columns, boolean loop, boolean fullScreen) {
        if (paths == null || paths.isEmpty()) {
            return null;
        }
        final int[] current = {Math.max(0, Math.min(index, paths.size() - 1))};
        Dialog dialog = new Dialog(activity, fullScreen ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(FileUtil.getSnapshot(paths.get(current[0]), dm.widthPixels, dm.heightPixels));
        imageView.setOnClickListener(v -> {
            if (current[0] + 1 < paths.size() || loop) {
                current[0] = (current[0] + 1) % paths.size();
                imageView.setImageBitmap(FileUtil.getSnapshot(paths.get(current[0]), dm.widthPixels, dm.heightPixels));
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }
}
