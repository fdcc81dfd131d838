package com.veldavio.common.previewpicture.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veldavio.common.previewpicture.activty.LookBigPicActivity;
import app.common.kit.preview.bean.PicBean;
import app.update.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LookBigPicUtil {


    private static final int DEFAULT_COLUMN = 3;

    /**
     * 查看大图
     *
     * @param context            context
     * @param v                  view，点击项控件
     * @param imageBigUrlList    大图url列表
     * @param position           当前位置
     * @param paddingHorizontal  横向间距 grid view use
     * @param paddingVertical    纵向间距 grid view use
     * @param column             列数 grid view use
     * @param isGridView         是否网格布局
     * @param isLocalImg         图片是否是本地
     */
    public static void lookBigPic(final Context context, View v, List<String> imageBigUrlList, int position,
                                  final int paddingHorizontal,
                                  final int paddingVertical,
                                  final int column,
                                  final boolean isGridView,
                                  boolean isLocalImg) {

        Intent intent = new Intent(context, LookBigPicActivity.class);
        Bundle bundle = new Bundle();
        List<PicBean> preList = new ArrayList<>();

        // currentColumn is the 1-based column index and currentRow the 1-based
        // row index. For example, with column = 3 and position = 4, currentColumn = 2 and
        // currentRow = 2. A column of zero throws ArithmeticException.
        final int currentColumn = position % column + 1;
        final int currentRow = position / column + 1;

        final int paddingH = (currentColumn - 1) * DisplayUtils.dip2px(context, paddingHorizontal);
        final int paddingV = (currentRow - 1) * DisplayUtils.dip2px(context, paddingVertical);

        int scaleViewHeight = v.getHeight();
        int scaleViewWidth = v.getWidth();// 获取当前view的宽高
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // 推算网格第一项的位置
        int errorX = (currentColumn - 1) * scaleViewWidth;
        int errorY = (currentRow - 1) * scaleViewHeight;

        // Subtracting the cells and gaps before the clicked one gives the window position of the
        // first grid item. This only holds when every cell has the clicked view's size and all
        // rows start at the same left edge.
        int locationX = location[0] - errorX - paddingH;
        int locationY = location[1] - errorY - paddingV;
        for (int i = 0; i < imageBigUrlList.size(); i++) {
            PicBean preDataBean = new PicBean();
            preDataBean.setImageBigUrl(imageBigUrlList.get(i));
            preDataBean.setWidth(scaleViewWidth);
            preDataBean.setHeight(scaleViewHeight);
            preDataBean.setLocalImg(isLocalImg);
            if (isGridView) {
                // Each item's start rectangle is rebuilt from the first item's position plus its
                // own column and row offsets. For example, at index 5 with three columns, it sits
                // two cells right and one cell down.
                preDataBean.setX(i % column * (scaleViewWidth + DisplayUtils.dip2px(context, paddingHorizontal)) + locationX);
                preDataBean.setY(i / column * (scaleViewHeight + DisplayUtils.dip2px(context, paddingVertical)) + locationY);
            } else {
                // Outside grid mode, every item starts from the clicked view's window position.
                preDataBean.setX(location[0]);
                preDataBean.setY(location[1]);
            }
            preList.add(preDataBean);
        }

        // The cast needs preList to be an ArrayList and PreDataBean to be serializable, or the
        // extra cannot be stored.
        bundle.putSerializable("PREDATALIST", (Serializable) preList);
        intent.putExtras(bundle);
        intent.putExtra("CURRENTITEM", position);
        context.startActivity(intent);
    }

    /**
     * 查看大图
     * @param context       context
     * @param v             view，点击项控件
     * @param imageBigUrlList 大图url列表
     * @param position      当前位置
     */
    public static void lookBigPic(Context context, View v, List<String> imageBigUrlList, int position) {
        // With the default arguments this uses no padding, three columns, non-grid mode and remote
        // images.
        lookBigPic(context, v, imageBigUrlList, position, 0, 0, DEFAULT_COLUMN, false, false);
    }
}
