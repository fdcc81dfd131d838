package com.veldavio.microshare.module.me.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.velravik.sdk.platform.TestPlatform;
import com.veldavio.microshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.device.AppStorage;
import app.util.PackageUtils;

/** My files: the picture tab's grid opens the tapped picture; its folder and the install intent hand out content URIs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFileActivityTest {

    @Test
    public void tappedPictureOpensInThePreview() throws Exception {
        // Three pictures, told apart by their width; named by time, the newest (widest) is listed first.
        new File(AppStorage.IMAGE_DIR).mkdirs();
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(AppStorage.IMAGE_DIR + (4000000000000L + i) + ".jpg")) {
                Bitmap.createBitmap(10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        ((ViewPager) files.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = files.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rvMyFile);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);

        assertEquals(20, previewWidth(grid, 1));
        for (int i = 1; i <= 3; i++) {
            new File(AppStorage.IMAGE_DIR + (4000000000000L + i) + ".jpg").delete();
        }
    }

    @Test
    public void afterDeletingAPictureTheTappedOneOpensInThePreview() throws Exception {
        // Three pictures told apart by their width, the newest (widest) listed first; the newest is deleted.
        new File(AppStorage.IMAGE_DIR).mkdirs();
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(AppStorage.IMAGE_DIR + (4100000000000L + i) + ".jpg")) {
                Bitmap.createBitmap(10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        ((ViewPager) files.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = files.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView grid = page.findViewById(R.id.rvMyFile);
        files.findViewById(R.id.tvEdit).performClick();
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox select = grid.getChildAt(i).findViewById(R.id.cbSelect);
            if (select != null) {
                select.setChecked(true);
                break;
            }
        }
        View deleteBar = page.findViewById(R.id.llDelete);
        deleteBar.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        TestPlatform.waitFor(() -> deleteBar.getVisibility() == View.GONE);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);

        assertEquals(20, previewWidth(grid, 0));
        for (int i = 1; i <= 3; i++) {
            new File(AppStorage.IMAGE_DIR + (4100000000000L + i) + ".jpg").delete();
        }
    }

    @Test
    public void folderButtonAndInstallIntentHandOutReadableContentUris() {
        // AppStorage's folders were fixed by the first test's storage, and the provider keeps the storage
        // of its first use: point both at this test's.
        String folder = AppStorage.filePath;
        AppStorage.filePath = Environment.getExternalStorageDirectory() + "/image/";
        MyFileActivity files = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        files.findViewById(R.id.tvFile).performClick();
        AppStorage.filePath = folder;
        Intent chooser = shadowOf(files).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", open.getData().getScheme());

        Intent install = PackageUtils.createInstallIntent(files, new File(Environment.getExternalStorageDirectory(), "update.apk"));
        assertEquals("content", install.getData().getScheme());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Taps the n-th picture of the grid (0 the first) and gives the width of the one the preview shows. */
    private static int previewWidth(RecyclerView grid, int n) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View icon = grid.getChildAt(i).findViewById(R.id.ivIcon);
            if (icon != null && n-- == 0) {
                icon.performClick();
            }
        }
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView picture = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        preview.dismiss();
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
    }
}
