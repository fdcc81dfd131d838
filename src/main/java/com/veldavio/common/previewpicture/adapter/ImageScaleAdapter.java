package com.veldavio.common.previewpicture.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldavio.common.R;
import com.veldavio.common.previewpicture.activty.LookBigPicActivity;
import com.veldavio.common.previewpicture.photoview.PhotoView;
import com.velravik.video.util.FileUtil;

import android.support.v4.view.PagerAdapter;

import java.io.File;
import java.util.List;
import java.util.UUID;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import app.common.kit.preview.bean.PicBean;
import app.common.kit.preview.photo.PhotoTapHelper;
import app.base.util.toast.ToastUtils;
import app.archive.FileUtils2;
import app.core.common.util.StringUtils;
import app.loading2.LoadingDialog2;

/**
 * Pager adapter that shows one zoomable PhotoView per PicBean, tracks the page on screen, and
 * offers a long-press menu to save the picture.
 */
public class ImageScaleAdapter extends PagerAdapter implements PhotoTapHelper.OnPhotoTapListener {


    private List<PicBean> picBeans;
    private Context context;
    private View currentView;
    private boolean saveEnabled = true;
    private boolean downloadEnabled = true;
    private Dialog dialog;
    private LoadingDialog2 loadingDialog;
    private PicBean currentPic;
    private boolean flagUnused = false;
    private static final String TAG = "ImageScaleAdapter";

    public ImageScaleAdapter(Context context, List<PicBean> picBeans) {
        this.picBeans = picBeans;
        this.context = context;
        // The dialog field is always null at this point, so both dialogs are created once per
        // adapter.
        if (dialog == null) {
            initDialog();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(context);
            loadingDialog.setTextSize(12);
            loadingDialog.setMessage("加载图片");
        }
    }

    /**
     * 初始化保存图片的弹出菜单
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.customDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_load_picture);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.slide_botton_in_bottom_out);
        LinearLayout llLoad = dialog.findViewById(R.id.llLoad);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stretches the bottom menu to the full screen width.
        llLoad.getLayoutParams().width = dm.widthPixels;
        TextView tvSave = dialog.findViewById(R.id.tvSave);
        TextView tvCancel = dialog.findViewById(R.id.tvCancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.setMessage(context.getResources().getString(R.string.downloadpic));
                loadingDialog.show();
                downloadCurrentPicture();

            }
        });
    }

    /**
     * 下载当前图片，并刷新相册
     */
    private void downloadCurrentPicture() {
        dialog.dismiss();
        if (!downloadEnabled) {
            return;
        }
        // The picture is downloaded again as a Bitmap, not taken from the PhotoView, and saved
        // under a random file name so saves never overwrite each other.
        Glide.with(context).load(currentPic.getImageBigUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String name = FileUtils2.getImageDir(context) + File.separator + UUID
                        .randomUUID().toString().replace("-", "") + ".jpg";

                if (resource != null) {
                    if (FileUtils2.saveBitmap(resource, name)) {
                        loadingDialog.dismiss();
                        ToastUtils.success(context, R.string.downloadpic_s).show();
                        // Tells the media scanner about the new file so it shows up in the
                        // gallery.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(name))));
                    } else {
                        loadingDialog.dismiss();
                        ToastUtils.error(context, R.string.downloadpic_f).show();
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtils.error(context, R.string.downloadpic_f).show();

                }

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the loading dialog is only dismissed; no error toast is shown.
                loadingDialog.dismiss();

            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                loadingDialog.show();

            }
        });
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than a crash.
        return picBeans != null ? picBeans.size() : 0;
    }

    /**
     * 当前显示的图片view
     *
     * @return View
     */
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The primary item is the page on screen; the activity's animations read it through
        // getCurrentView.
        currentView = (View) object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed when they leave the pager's range, so instantiateItem inflates a new view whenever a
        // page comes back.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
        PhotoView photoView = view.findViewById(R.id.pv);
        photoView.setOnPhotoTapListener(this);
        ProgressBar progressBar = view.findViewById(R.id.pb);

        PicBean picBean = picBeans.get(position);
        // Pictures with no big URL get the default image and no long-press save menu.
        if (picBean != null && !StringUtils.isEmpty(picBean.getImageBigUrl())) {
            loadNetImage(progressBar,picBean, photoView);
            addLongClickListener(picBean, photoView);

        } else {
            photoView.setImageResource(R.drawable.bg_xiaomorentu);
        }
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(view);
        return view;
    }

    private void loadNetImage(final ProgressBar progressBar, final PicBean picBean, final PhotoView photoView) {
        "ealuationPicBean----setupNetImage--".concat(picBean.getImageBigUrl());
        if (picBean.isLocalImg()) {
            // Local files are decoded on the calling thread, without a progress bar, sampled down
            // to about the screen's pixel count.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            photoView.setImageBitmap(FileUtil.getSnapshot(picBean.getImageBigUrl(), dm.widthPixels, dm.heightPixels));
        } else {
            Glide.with(context.getApplicationContext()).load(picBean.getImageBigUrl()).into(new GlideDrawableImageViewTarget(photoView) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    showProgressBar(progressBar);
                    showPlaceholder(picBean, photoView);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    hideProgressBar(progressBar);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    super.onResourceReady(resource, glideAnimation);
                    hideProgressBar(progressBar);
                }
            });
        }
    }


    /**
     * 显示默认的占位图
     *
     * @param photoView
     */
    private void showPlaceholder(PicBean picBean, PhotoView photoView) {
        "ealuationPicBean-----------------".concat(picBean.getImageBigUrl());
        photoView.setImageResource(R.drawable.bg_xiaomorentu);
    }


    /**
     * 显示加载的进度条
     *
     * @param progressBar
     */
    private void showProgressBar(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);

    }

    /**
     * 添加长安的事件，保存图片
     *
     * @param picBean
     * @param photoView
     */
    private void addLongClickListener(final PicBean picBean, PhotoView photoView) {
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Records which picture the menu refers to, because the adapter is shared by every
                // page.
                currentPic = picBean;
                if (saveEnabled) {
                    dialog.show();
                }
                return true;
            }
        });
    }


    /**
     * 隐藏加载的进度条
     *
     * @param progressBar
     */
    private void hideProgressBar(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((LookBigPicActivity) context).zoomOutToThumbnail();
    }
}
