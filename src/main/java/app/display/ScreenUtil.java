/*
 * Screen and layout helpers: dp and px conversion, real screen size and status bar height read
 * from display metrics or by reflection, brand and model checks, and a builder that turns a grid
 * into rectangles for multi-channel layouts. getScreenWidthWithNotch combines a width read by
 * reflection with the checks in NotchUtils and with getStatusBarHeight. buildMultiChannels turns a
 * matrix of channel numbers into one MultiChannel per distinct number with pixel bounds, logging
 * each step.
 */
package app.display;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velravik.sdk.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.device.model.MultiChannel;

public class ScreenUtil {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int)(dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding the other way: 100 px at density 3 gives 33.33 + 0.5, truncated
        // to 33 dp.
        return (int)(px / scale + 0.5f);
    }
    
    public static Class getItemType(Collection collection) {
        if(collection != null && !collection.isEmpty()) {
            // Uses the runtime class of the first element the iterator returns; a null or empty
            // collection gives Object.class, and a null first element throws from getClass.
            return collection.iterator().next().getClass();
        }
        return Object.class;
    }


    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
    

    public static int getStatusBarHeight(Context context) {

        int statusBarHeight = -1;

        //获取status_bar_height
        try {
            // Reads the internal status_bar_height resource id by reflection and then resolves it
            // to pixels; -1 is returned if any step throws.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                .get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
            return statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    /**
     * 虚拟按键的高度，目前固定返回 0
     */
    public static int getNavigationBarHeight(Context context) {

        final int navigationBarHeight = 0;
        context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return navigationBarHeight;
    }


    /**
     * 为了适配刘海屏，需要重新获取
     *
     * @param context
     * @return
     */
    public static int getScreenWidthWithNotch(Context context) {
        WindowManager mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class clz = Class.forName("android.view.Display");
            Method method = clz.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(mDisplay, mDisplayMetrics);
            // realHeight receives widthPixels from the real metrics, which include system
            // decorations, and it stays 0 if the reflective call fails.
            realHeight = mDisplayMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Evaluated in order with short-circuit: the FtFeature check, then the system feature,
        // then the Huawei check, which counts only on API 28 (P) and above. If any matches, the
        // status bar height is subtracted, e.g. 1080 - 84 = 996.
        if (NotchUtils.hasFtNotch(context) || NotchUtils.hasOppoNotch(context) || (NotchUtils.hasHuaweiNotch(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            realHeight -= getStatusBarHeight(context);
        }

        return realHeight;
    }

    public static int getRealScreenHeight(Context context) {

        DisplayMetrics dm;

        // getRealMetrics needs API 17 and gives the full display size; older versions fall back to
        // the app's own display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {// includes window decorations (e.g. status bar)
            dm = new DisplayMetrics();

            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // Without a window manager dm is never filled, so 0 is returned.
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealMetrics(dm);
            }
            return dm.heightPixels;
        } else {
            return context.getResources().getDisplayMetrics().heightPixels;
        }


    }


    public static int getRealScreenWidth(Context context) {
        DisplayMetrics dm;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {// includes window decorations (e.g. status bar)
            dm = new DisplayMetrics();

            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealMetrics(dm);
            }
            return dm.widthPixels;
        } else {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    public static boolean isMeizuM6Note() {
        // Both brand and model must match exactly, including case.
        return TextUtils.equals("Meizu", getBrand()) && TextUtils.equals("M6 Note", getModel());
    }

    public static List<MultiChannel> buildMultiChannels(int[][] array, float scren_width, float screen_height) {
        String TAG = "multGroup";
        LogUtil.d(TAG, "width:" + scren_width + "\theight:" + screen_height);
        float width = scren_width; //layout容器的宽
        float height = screen_height;//layout容器的高
        List<MultiChannel> multiSelectCells = new ArrayList<>();

        // array is read row by row, and each row is assumed to be as long as row 0; an empty array
        // returns an empty list.
        int rowNum = array.length;
        if (rowNum > 0) {

            int colNum = array[0].length;

            //每个小格的宽高
            int cellWidth = (int)(width / colNum);
            int cellHeight = (int)(height / rowNum);

            LogUtil.d(TAG, "cellWidth:" + cellWidth + "\tcellHeight:" + cellHeight);

            for (int spanIndex = 0; spanIndex < rowNum * colNum; spanIndex++) {
                int rowIndex = spanIndex / colNum;
                int colIndex = spanIndex % colNum;
                LogUtil.d(TAG, "rowIndex:" + rowIndex + "\tcolIndex:" + colIndex + "\t" + array[rowIndex][colIndex] + "\t");
                MultiChannel current = null;

                // At most one entry can match, because a new MultiChannel is added only when none
                // has this channel, so the list keeps channels in order of first appearance.
                for (MultiChannel multiSelectCell : multiSelectCells) {
                    if (multiSelectCell.getChannel() == array[rowIndex][colIndex]) {
                        current = multiSelectCell;
                        LogUtil.e(TAG, "channel:" + multiSelectCell.getChannel());

                        // When this cell reaches past the stored corner on either axis, both
                        // coordinates are replaced by this cell's bottom-right corner; the min
                        // point stays at the first cell met.
                        if (multiSelectCell.getMaxPoint().x < ((colIndex + 1) * cellWidth)
                            || multiSelectCell.getMaxPoint().y < ((rowIndex + 1) * cellHeight)
                            ) {
                            int x = (colIndex + 1) * cellWidth;
                            int y = (rowIndex + 1) * cellHeight;
                            multiSelectCell.setMaxPoint(x, y);

                            LogUtil.e(TAG, "x: " + x + "\ty: " + y);
                        }

                    }
                }

                if (current == null) {
                    // Example: array {{1,1},{2,2}} in 200 x 100 gives cells of 100 x 50. Channel 1
                    // starts at min (0,0) with max (100,50), and its second cell moves max to
                    // (200,50). Channel 2 ends with min (0,50) and max (200,100).
                    MultiChannel multiSelectCell = new MultiChannel(array[rowIndex][colIndex]);
                    //left top point
                    int minX = colIndex * cellWidth;
                    int minY = rowIndex * cellHeight;
                    multiSelectCell.setMinPoint(minX, minY);
                    //right bottom point
                    int maxX = (colIndex + 1) * cellWidth;
                    int maxY = (rowIndex + 1) * cellHeight;
                    multiSelectCell.setMaxPoint(maxX, maxY);
                    multiSelectCells.add(multiSelectCell);
                }

            }

            for (MultiChannel multiSelectCell : multiSelectCells) {
                LogUtil.d(TAG, multiSelectCell.toString());
            }
        }
        return multiSelectCells;
    }


}
