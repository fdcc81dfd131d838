/*
 * Entry point for image loading. getInstance rejects an empty type with a CustomerException and
 * otherwise returns whatever loader CommonLoadPic picks for that type. The three loadPic overloads
 * forward to the static loadPicUtil delegate, adding an empty-placeholder resource and then an
 * error resource in turn, and throw a CustomerException when that delegate is null.
 */
package com.veldavio.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.veldavio.common.exception.CustomerException;
import com.veldavio.common.inter.loadpic.CommonLoadPic;
import com.veldavio.common.inter.loadpic.LoadPicInterface;

/**
 *
 * 图片加载接口
 */

public class LoadPicUtil implements LoadPicInterface{

    private static LoadPicInterface loadPicUtil = null;

    /**
     * The returned loader comes from CommonLoadPic, not from this class, so calls on it never pass
     * through the null checks below.
     */
    public static LoadPicInterface getInstance(String type){
        if(StringUtil.isEmpty(type)){
          throw new CustomerException("图片加载框架类型不能为空");
        }
        return CommonLoadPic.getInstance(type);
    }

    @Override
    public void loadPic(Context context, String place_url, ImageView imageView) {
        if(loadPicUtil==null){
            throw new CustomerException("图片加载框架类型不正确，应为glide或者fresco");
        }else{
            loadPicUtil.loadPic(context,place_url,imageView);
        }
    }

    @Override
    public void loadPic(Context context, String place_url, ImageView imageView, int emptyRes) {
        if(loadPicUtil==null){
            throw new CustomerException("图片加载框架类型不正确，应为glide或者fresco");
        }else{
            loadPicUtil.loadPic(context,place_url,imageView,emptyRes);
        }
    }

    @Override
    public void loadPic(Context context, String place_url, ImageView imageView, int emptyRes, int errorRes) {
        if(loadPicUtil==null){
            throw new CustomerException("图片加载框架类型不正确，应为glide或者fresco");
        }else{
            loadPicUtil.loadPic(context,place_url,imageView,emptyRes,errorRes);
        }
    }
}
