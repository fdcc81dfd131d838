package com.veldavio.common.previewpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavio.common.R;
import com.veldavio.common.previewpicture.activty.LookBigPicActivity;
import com.veldavio.common.previewpicture.adapter.ImageScaleAdapter;
import com.veldavio.common.previewpicture.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.common.kit.preview.bean.PicBean;

/**
 * The large-picture viewer pages through two local pictures: the counter follows the page and
 * each page's PhotoView shows its picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookBigPicActivityTest {

    private static PicBean picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PicBean bean = new PicBean();
        bean.setImageBigUrl(file.getAbsolutePath());
        bean.setLocalImg(true);
        bean.setWidth(100);
        bean.setHeight(100);
        return bean;
    }

    @Test
    public void pagesThroughTwoPictures() throws Exception {
        ArrayList<PicBean> pictures = new ArrayList<>();
        pictures.add(picture("first.png", 40, 30));
        pictures.add(picture("second.png", 20, 60));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookBigPicActivity.class)
                .putExtra(LookBigPicActivity.PRE_DATA_LIST, pictures)
                .putExtra(LookBigPicActivity.CURRENT_ITEM, 0);
        LookBigPicActivity activity = Robolectric.buildActivity(LookBigPicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView counter = activity.findViewById(R.id.tv_pager);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("1/2", counter.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", counter.getText().toString());
        View page = ((ImageScaleAdapter) pager.getAdapter()).getCurrentView();
        PhotoView shown = (PhotoView) ((ViewGroup) page).getChildAt(0);
        assertNotNull(shown.getDrawable());
        // The second picture is 20x60: three times as high as wide (the first is 40x30).
        assertEquals(3f, shown.getDrawable().getIntrinsicHeight() * 1f / shown.getDrawable().getIntrinsicWidth(), 0.01f);
    }

    @Test
    public void aLargePhotoIsDecodedAtAboutScreenSize() throws Exception {
        ArrayList<PicBean> pictures = new ArrayList<>();
        pictures.add(picture("large.png", 2000, 1500));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookBigPicActivity.class)
                .putExtra(LookBigPicActivity.PRE_DATA_LIST, pictures);
        LookBigPicActivity activity = Robolectric.buildActivity(LookBigPicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        View page = ((ImageScaleAdapter) pager.getAdapter()).getCurrentView();
        PhotoView shown = (PhotoView) ((ViewGroup) page).getChildAt(0);
        assertNotNull(shown.getDrawable());
        // Not decoded at full size: each side is under twice the screen's, still as wide as 4:3.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        assertTrue(shown.getDrawable().getIntrinsicWidth() < 2 * dm.widthPixels);
        assertTrue(shown.getDrawable().getIntrinsicHeight() < 2 * dm.heightPixels);
        assertEquals(0.75f, shown.getDrawable().getIntrinsicHeight() * 1f / shown.getDrawable().getIntrinsicWidth(), 0.01f);
    }
}
