/*
 * Lists the app's saved videos (.mp4) or images (.jpg) in a two-column grid and lets the user play
 * or preview them, multi-select them, delete them or save them to the gallery. fetchData posts
 * loadFiles, which scans the storage folder recursively through scanFiles and filterFile, sorts by
 * the number parsed from each file name, largest first, and sends message 1 or 2 to handler to
 * fill the adapter or show the empty layout. In video mode a background thread then creates
 * missing thumbnails and refreshes the grid after each one. Delete and save run off the main
 * thread over selectedFiles, which the row checkboxes and the select-all box keep in step.
 */
package com.veldavio.microshare.module.me.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavio.common.adapter.RecycleViewHolder;
import com.veldavio.common.adapter.RecyclerViewCommonAdapter;
import com.veldavio.common.irecyclerview.IRecyclerView;
import com.veldavio.common.widget.DividerItemDecoration;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import app.core.common.util.CollectionUtils;
import app.update.DisplayUtils;
import core.app.common.widget.preview.ImagePreview;
import app.thread.TaskExecutors;

import core.media.save.PhotoSaver;
import app.device.AppStorage;
import app.archive.FileUtils2;
import app.device.TimeFormatUtil;
import app.mvp.presenter.BasePresenter;
import app.video.entity.VideoInfo;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;

public class FileFragment extends BaseFragment  {
    private static final String TAG = "----FileFragment";
    private IRecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private TextView tipsView;
    private CheckBox selectAllCheckBox;
    private LinearLayout deleteLayout;
    /**
     * Scanned items; scanFiles appends to this list, so it must be emptied before each scan, which
     * fetchData does.
     */
    private List<VideoInfo> fileList = new ArrayList<>();
    /**
     * Image paths in adapter order, filled only in image mode and passed to ImagePreview so a
     * tapped position can index the matching path; deletion removes entries here too.
     */
    private List<String> pathList = new ArrayList<String>();
    private Map<String, VideoInfo> pathFileMap = new HashMap<>();
    private RecyclerViewCommonAdapter<VideoInfo> adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FrameLayout mainBgLayout;
    private boolean selectMode = false;
    /**
     * Checked items keyed by the number parsed from the file name (stored through setSize), so two
     * items with the same number share one entry.
     */
    private Map<Long, VideoInfo> selectedFiles = new HashMap<>();
    /**
     * Tile size in pixels, set in onCreateView before the adapter binds any row.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    public static final int BUFFER_SIZE = 64 * 1024;
    private boolean isVideo = true;
    private Dialog deleteDialog;
    private JCVideoPlayerStandard videoPlayer;
    private String fileType;

    public FileFragment() {

    }

    /**
     * Only the exact string "video" selects video mode; any other value, such as "image", lists
     * .jpg files instead. The no-argument constructor keeps video mode with fileType left null.
     */
    @SuppressLint("ValidFragment")
    public FileFragment(String fileType) {
        this.fileType = fileType;
        isVideo = fileType.equals("video");
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void onRefresh() {

    }

    public void onLoadMore() {

    }

    /**
     * Collects files through the filter's side effect: the array listFiles returns is ignored, and
     * filterFile appends matches to list and recurses into subfolders. If dir is missing or is not
     * a folder, list comes back unchanged.
     */
    private List<VideoInfo> scanFiles(final List<VideoInfo> list, File dir) {
        dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return filterFile(list, file);
            }
        });
        return list;
    }

    private void initAdapter() {
        adapter = new RecyclerViewCommonAdapter<VideoInfo>(getActivity(), R.layout.rv_item_my_file, new ArrayList<VideoInfo>()) {
            @Override
            public void convert(RecycleViewHolder holder, final VideoInfo video, final int position) {
                // Size, visibility and check state are all set on every bind because recycled
                // holders would otherwise keep the previous row's state.
                final ImageView ivIcon = holder.getView(R.id.ivIcon);
                ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivIcon.getLayoutParams().width = itemWidth;
                ivIcon.getLayoutParams().height = itemHeight;

                ImageView mImagePlay = holder.getView(R.id.ivPlay);
                TextView mTvTime = holder.getView(R.id.tvTime);
                final CheckBox cbSelect = holder.getView(R.id.cbSelect);

                if (isVideo) {
                    mTvTime.setVisibility(selectMode ? View.GONE : View.VISIBLE);
                    // The thumbnail file may not exist yet; the placeholder stays until a later
                    // refresh from generateThumbnails finds it.
                    Glide.with(activity)
                            .load(video.getThumbnailPath()).placeholder(R.drawable.home_nopicture)
                            .into(ivIcon);
                    mImagePlay.setVisibility(selectMode ? View.GONE : View.VISIBLE);
                    holder.setText(R.id.tvTitle, video.getTitle());

                } else {
                    mImagePlay.setVisibility(View.GONE);
                    mTvTime.setVisibility(View.GONE);
                    // In image mode the image file itself is the tile picture.
                    Glide.with(activity)
                            .load(video.getVideoPath()).placeholder(R.drawable.home_nopicture)
                            .into(ivIcon);
                    holder.setText(R.id.tvTitle, video.getTitle());
                }

                holder.getView(R.id.ivIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In select mode a tap only toggles the checkbox, whose listener below
                        // updates selectedFiles.
                        if (selectMode)
                            cbSelect.setChecked(!cbSelect.isChecked());
                        else {
                            if (isVideo) {
                                // Clearing the saved progress for this file URL makes playback
                                // start from the beginning. The value 0 for FULLSCREEN_ORIENTATION
                                // equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, which
                                // onConfigurationChanged checks for.
                                JCUtils.clearSavedProgress(getActivity(),"file://"+video.getVideoPath());
                                videoPlayer.setUp("file://" + video.getVideoPath(), 0,video.getTitle());
                                JCVideoPlayer.FULLSCREEN_ORIENTATION=0;
                                videoPlayer.startVideo();
                                videoPlayer.startWindowFullscreen();
                                videoPlayer.startProgressTimer();
                            }else {
                                 // The adapter position counts the list's header rows, so
                                 // HEADER_ROWS is subtracted before it indexes pathList. This
                                 // depends on pathList staying in the same order as the adapter
                                 // data.
                                 ImagePreview.show(getActivity(), ivIcon ,pathList, position - IRecyclerView.HEADER_ROWS, 10, 21, 2, true, true);
                            }
                        }
                    }
                });

                // The listener is replaced before the setChecked call below, so a recycled holder
                // never reports its state to the previous row's item. That setChecked call then
                // writes the current item's state back into selectedFiles.
                cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedFiles.put(video.getSize(), video);
                        } else {
                            selectedFiles.remove(video.getSize());
                        }
                    }
                });
                if (selectMode) {
                    cbSelect.setVisibility(View.VISIBLE);
                    cbSelect.setChecked(selectedFiles.containsKey(video.getSize()));
                } else {
                    cbSelect.setVisibility(View.GONE);
                }
            }
        };

        recyclerView.setIAdapter(adapter);
    }

    /**
     * Built once from initView. Delete removes the files on a pool thread and then updates the
     * grid on the UI thread.
     */
    private void initDeleteDialog() {
        deleteDialog = new Dialog(activity, R.style.customDialog);
        deleteDialog.setContentView(R.layout.dialog_delete_equ);
        deleteDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the dialog closes, so the screen stays blocked while
                // files are removed.
                showLoading(getResources().getString(R.string.dialog_please_wait));
                deleteDialog.dismiss();
                TaskExecutors.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a pool thread while iterating selectedFiles; the adapter data is
                        // updated in the UI-thread callback below, and the selection must not
                        // change until that callback clears it.
                        for (VideoInfo file : selectedFiles.values()) {
                            // The result of delete is not checked, so every selected item leaves
                            // the grid below either way.
                            File f = new File(file.getVideoPath());
                            f.delete();
                            if (isVideo) {
                                File tfile = new File(file.getThumbnailPath());
                                tfile.delete();
                            }
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removal from the adapter data has to run before clearSelection,
                                // which empties selectedFiles.
                                for (VideoInfo file : selectedFiles.values()) {
                                    adapter.getData().remove(file);
                                    pathList.remove(file.getVideoPath());
                                }
                                if (activity != null) {
                                    ((MyFileActivity) activity).resetEditState();
                                    clearSelection();
                                    hideLoading();
                                    showToast(R.string.filemanager_delete_success, 1);
                                    // Once the last item is gone, the same empty state as handler
                                    // message 2 is shown and the host's edit control is hidden.
                                    if (adapter.getData().size() == 0) {
                                        recyclerView.setVisibility(View.GONE);
                                        tipsView.setText(getString(isVideo ? R.string.my_file_no_video : R.string.my_file_no_image));
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        if(activity!=null)
                                           ((MyFileActivity) activity).setEditVisibility(View.GONE);
                                    }
                                }

                            }
                        });
                    }
                });

            }
        });
    }



    private void initView(View v) {
        TextView mImageSave = v.findViewById(R.id.tvSave);
        mainBgLayout = v.findViewById(R.id.flyMainBg);
        mImageSave.setOnClickListener(view -> onSaveClick(view));
        noDataLayout = v.findViewById(R.id.llNoData);
        tipsView = v.findViewById(R.id.tvTips);

        recyclerView = v.findViewById(R.id.rvMyFile);
        // Two columns, matching the half-screen itemWidth computed in onCreateView.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        decoration.setDividerHeight(21);
        decoration.setDividerColorRes(R.color.white);
        recyclerView.addItemDecoration(decoration);
        videoPlayer = v.findViewById(R.id.jcVideoPlayer);
        deleteLayout = v.findViewById(R.id.llDelete);
        // Toggling select-all fires onSelectAllChanged, which refills or empties selectedFiles.
        selectAllCheckBox = deleteLayout.findViewById(R.id.cbSelectAll);
        selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));
        deleteLayout.findViewById(R.id.tvSelectAll).setOnClickListener(view -> onSelectAllClick(view));
        deleteLayout.findViewById(R.id.tvDelete).setOnClickListener(view -> onDeleteClick(view));

        deleteLayout.setOnClickListener(this);
        // Created here so that onDeleteClick can show it any time after the view exists.
        initDeleteDialog();
    }


    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the thread started by loadFiles, because decoding one frame per video is slow. After
     * each item the adapter refresh is posted to the UI thread, so tiles change as thumbnails
     * appear.
     */
    private void generateThumbnails() {
        for (int i = 0; i < fileList.size(); i++) {
            VideoInfo video = fileList.get(i);
            File thumbFile = new File(video.getThumbnailPath());
            if (!thumbFile.exists()) {
                generateThumbnail(video);
            }
            if (activity != null) {
                activity.runOnUiThread(() -> refreshAdapter());
            }
        }
    }

    /**
     * Runs on the main thread, posted by fetchData. Example: files 1700000000000.mp4 and
     * 1600000000000.mp4 are listed with 1700000000000 first, because the comparator orders by the
     * parsed number from largest to smallest.
     */
    private void loadFiles() {
        String filePath = isVideo ? AppStorage.VIDEO_DIR : AppStorage.IMAGE_DIR;
        File dir = new File(filePath);
        fileList = scanFiles(fileList, dir);
        pathList.clear();
        if (CollectionUtils.isEmpty(fileList)) {
            // Message 2 shows the empty layout and message 1 below fills the adapter. The handler
            // hides the loading indicator for both.
            handler.sendEmptyMessage(2);
            return;
        }

        Collections.sort(fileList, (file1, file2) -> {
            long time1 = file1.getSize();
            long time2 = file2.getSize();
            if (time1 > time2) {
                return -1;
            } else if (time1 < time2) {
                return 1;
            } else {
                return 0;
            }
        });
        handler.sendEmptyMessage(1);
        // fileType picks this branch, not isVideo. With the no-argument constructor fileType is
        // null, so the thumbnail pass runs as it does in video mode.
        if ("image".equalsIgnoreCase(fileType)) {
            for (VideoInfo file : fileList) {
                pathList.add(file.getVideoPath());
            }
        } else {
            new Thread(() -> generateThumbnails()).start();
        }

    }

    /**
     * Bound to the thread that builds the fragment, so messages are handled there. Code 1 means
     * data is ready and code 2 means nothing was found.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case 1:
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    if(activity!=null)
                    ((MyFileActivity) activity).setEditVisibility(View.VISIBLE);
                    adapter.setData(fileList);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    recyclerView.setVisibility(View.GONE);
                    tipsView.setText(getString(isVideo ? R.string.my_file_no_video : R.string.my_file_no_image));
                    noDataLayout.setVisibility(View.VISIBLE);
                    if(activity!=null)
                      ((MyFileActivity) activity).setEditVisibility(View.GONE);
                    break;

            }
        }


    };


    /**
     * Saves the first available frame as the thumbnail and stores the formatted duration through
     * setCreatedAt. METADATA_KEY_DURATION is in milliseconds, so "125400" becomes 125 seconds by
     * integer division. An unreadable file or a missing duration throws a RuntimeException that is
     * swallowed here. When that happens before saving, no thumbnail is written and the placeholder
     * stays.
     */
    private void generateThumbnail(VideoInfo video) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(video.getVideoPath());
            Bitmap bitmap = media.getFrameAtTime();
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int second = Integer.parseInt(duration) / 1000;
            video.setCreatedAt(TimeFormatUtil.formatDuration(second));
            if (bitmap != null)
                FileUtils2.saveBitmap(bitmap, video.getThumbnailPath());
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            try {
                // On newer API levels release declares IOException, which is why it has a separate
                // catch.
                media.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
    }


    /**
     * Accepts a file only when the text before the first dot parses as a long, which is formatted
     * as milliseconds for the title, and the rest from that dot is ".mp4" (video mode) or ".jpg"
     * (image mode), ignoring case. Example: "1700000000000.MP4" is kept with size 1700000000000;
     * "a.mp4" fails to parse and is skipped; "1.b.mp4" has tail ".b.mp4" and is skipped. videoPath
     * gets the absolute path, duration the byte length, size the parsed number.
     */
    private boolean filterFile(List<VideoInfo> list, File file) {
        boolean hasFile = false;
        String fileName = file.getName();
        int pos = fileName.indexOf('.');
        long create = 0;
        if (pos != -1) {
            String fName = fileName.substring(0, pos);
            String fTail = fileName.substring(pos);
            try {
                create = Long.valueOf(fName);
                String createTime = dateFormat.format(new Date(create));
                if (isVideo) {
                    if (fTail.equalsIgnoreCase(".mp4")) {
                        VideoInfo video = new VideoInfo();
                        file.getUsableSpace();
                        video.setTitle(createTime);
                        video.setVideoPath(file.getAbsolutePath());
                        video.setDuration(file.length());
                        video.setSize(create);
                        list.add(video);
                        hasFile = true;
                    }

                } else {
                    if (fTail.equalsIgnoreCase(".jpg")) {
                        VideoInfo video = new VideoInfo();
                        file.getUsableSpace();
                        video.setTitle(createTime);
                        video.setVideoPath(file.getAbsolutePath());
                        video.setDuration(file.length());
                        video.setSize(create);
                        list.add(video);
                        hasFile = true;
                    }
                }
            } catch (Exception ex) {
                return false;
            }
        } else if (file.isDirectory()) {
            scanFiles(list, file);
        }
        return hasFile;
    }

    private void onSaveFinished() {
        if (activity != null) {
            showToast(R.string.picvideo_save_sucess, 4);
            hideLoading();
        }
    }

    /**
     * Runs on a pool thread started by onSaveClick. Videos are only handed to the media scanner.
     * Images are decoded and written again through PhotoSaver under a new timestamp name, and the
     * one-second pause keeps those second-resolution names from repeating. A failure on one file
     * skips it, and the finish message is posted to the UI thread afterwards.
     */
    private void saveFiles() {
        for (VideoInfo file : selectedFiles.values()) {
            try {
                String filePath = file.getVideoPath();
                if (isVideo) {

                    File source = new File(filePath);
                    PhotoSaver.scanMediaFile(getContext(), source);
                } else {
                    FileInputStream is = null;
                    PhotoSaver mSaver = new PhotoSaver(getActivity());
                    try {
                        is = new FileInputStream(filePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    mSaver.saveBitmap(bitmap, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".jpg");
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                // a file that fails to save is skipped
            }

        }
        activity.runOnUiThread(() -> onSaveFinished());
    }

    private void onSaveClick(View v) {
        showLoading(getString(R.string.save_ing));
        TaskExecutors.getExecutor().execute(() -> saveFiles());
    }

    /**
     * Empties the selection, then fills it with the whole adapter data if checked, and rebinds so
     * each row's checkbox shows its entry in selectedFiles.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        selectedFiles.clear();
        if (isChecked) {
            for (VideoInfo file : adapter.getData()) {
                selectedFiles.put(file.getSize(), file);

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping the label toggles the checkbox, which in turn runs onSelectAllChanged.
     */
    private void onSelectAllClick(View v) {
        selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
    }

    /**
     * The confirm dialog appears only when at least one item is checked.
     */
    private void onDeleteClick(View v) {
        if (selectedFiles.isEmpty()) {
            showToast(R.string.filemanager_not_choose_file, 1);
            return;
        }
        deleteDialog.show();
    }

    /**
     * Returns the adapter's item count, or 0 before the adapter exists.
     */
    public int getFileCount() {
        if (adapter != null) {
            int count = adapter.getData().size();
            if (count > 0) {
                return count;
            }
        }
        return 0;
    }

    @Override
    public void fetchData() {
        showLoading(getString(R.string.loading_tips));
        fileList.clear();
        // loadFiles runs 300 ms later on the calling thread's looper, after the loading indicator
        // is shown.
        new Handler().postDelayed(() -> loadFiles(), 300);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the status bar turns transparent and the layout extends under it; otherwise
        // the yellow bar comes back.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setStatusBarColor(R.color.transcolor);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            activity.setStatusBarColor(R.color.yellow);
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_file, null);
        setForceFetch(true);
        // Example: on a 1080-pixel-wide screen at density 3, padding is 12 px, itemWidth is (1080
        // − 12) / 2 = 534, and itemHeight is 534 × 9 / 16 = 300 after truncation.
        int padding = DisplayUtils.dip2px(getActivity(), 4.0f);
        itemWidth = (int) ((MicroShareApplication.width - padding) / 2.0f);
        itemHeight = (int) (itemWidth * 9f / 16f);
        // initView must run before initAdapter, which attaches the adapter to the recyclerView
        // found there.
        initView(view);
        initAdapter();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending messages so handleMessage never touches views after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases any playing video when the fragment leaves the foreground.
        JCMediaManager.textureView = null;
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVideo) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            // In video mode, releasing the back key first goes to JCVideoPlayer.backPress, and its
            // result decides whether the key is consumed here.
            getView().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return JCVideoPlayer.backPress();
                }
                return false;
            });
        }
    }

    /**
     * Leaves select mode, while toggleSelectMode flips it. Both empty selectedFiles, uncheck
     * select-all and rebind rows so checkboxes, play icons and durations are shown or hidden.
     */
    public void clearSelection() {
        selectMode = false;
        selectedFiles.clear();
        selectAllCheckBox.setChecked(false);
        deleteLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void toggleSelectMode() {
        selectMode = !selectMode;
        selectedFiles.clear();
        selectAllCheckBox.setChecked(false);
        deleteLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }


}
