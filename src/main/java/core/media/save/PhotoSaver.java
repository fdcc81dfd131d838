package core.media.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

import app.archive.FileUtils2;

/**
 * Saves pictures to the phone's gallery (the public Pictures folder) and tells the media scanner.
 */
public class PhotoSaver {
    private final Context context;

    public PhotoSaver(Context context) {
        this.context = context;
    }

    /** Writes the bitmap as a JPEG under Pictures with the given file name. */
    public boolean saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, fileName);
        boolean saved = FileUtils2.saveBitmap(bitmap, file.getAbsolutePath());
        if (saved) {
            scanMediaFile(context, file);
        }
        return saved;
    }

    /** Makes the file show in the gallery. */
    public static void scanMediaFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
