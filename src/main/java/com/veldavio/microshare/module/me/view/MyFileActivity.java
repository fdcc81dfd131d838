/*
 * Shows the user's saved videos and images on two pages of a ViewPager, switched by a segment tab
 * bar, with an Edit toggle and a button that hands the storage folder to an external file picker.
 * Each page is a FileFragment kept in the fragments list, and the adapter writes back whichever
 * instance the FragmentManager actually attaches, so the tab listener and the edit toggle act on
 * the live page. editMode and the Edit label are kept in step by the tab listener, toggleEditMode
 * and resetEditState. onCreate asks for storage or media permissions, and onPause and
 * onBackPressed route video playback through JCVideoPlayer.
 */
package com.veldavio.microshare.module.me.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.veldavio.common.widget.ScrollViewPager;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import app.device.AppStorage;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

/**
 * 我的文件
 */
public class MyFileActivity extends BaseActivity {
    private ScrollViewPager viewPager;
    private SegmentTabLayout tabLayout;
    /**
     * Filled in onPreCreate and passed to the tab bar in initViews, so onPreCreate must have run
     * first; index 0 is video and 1 is image, matching the order of fragments.
     */
    private String[] tabTitles;
    /**
     * Index-matched with tabTitles and the pager positions: 0 holds the video FileFragment and 1
     * the image one. instantiateItem may replace either entry.
     */
    private List<Fragment> fragments;
    private TextView fileView,editView;
    private LinearLayout bgLayout;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        tabTitles = new String[]{getResources().getString(R.string.my_file_video), getString(R.string.my_file_image)};
    }

    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.lyBack).setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        this.finish();
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.white);
        tabLayout = findViewById(R.id.smTab);
        bgLayout = findViewById(R.id.llyBg);
        tabLayout.setTabData(tabTitles);
        // The listener reads viewPager, editView and fragments, which are assigned later in this
        // method; that works because it only runs on a tab selection after initViews has returned.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                editView.setText(getString(R.string.edit));
                if(position==0){
                    ((FileFragment) fragments.get(1)).clearSelection();
                }else {
                    ((FileFragment) fragments.get(0)).clearSelection();
                }
                // Only the tab being shown keeps its selection; the other tab's selection is
                // cleared above. Edit is visible only when this tab has loaded items.
                editView.setVisibility(((FileFragment) fragments.get(position)).getFileCount()>0?View.VISIBLE:View.GONE);
                // Leaving a tab ends edit mode, matching the Edit label set above, so the next
                // Edit tap on the new tab starts selecting instead of finishing.
                editMode=false;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager = findViewById(R.id.viewPager);
        viewPager.setCanScroll(false);
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        editView = findViewById(R.id.tvEdit);
        fileView = findViewById(R.id.tvFile);
        editView.setOnClickListener(view -> toggleEditMode(view));
        fileView.setOnClickListener(view -> openFileManager(view));
        // The string given to each FileFragment is the only thing that tells the two pages apart;
        // the add order fixes video at position 0 and image at 1.
        FileFragment videoFragment = new FileFragment("video");
        fragments.add(videoFragment);
        FileFragment imageFargment = new FileFragment("image");
        fragments.add(imageFargment);
        viewPager.setAdapter(new FilePagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress() returns true, the player has consumed the press and the
        // activity stays open; only an unconsumed press reaches the default handling.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Tracks whether the current page is in selection mode; false means the label reads Edit.
     */
    private boolean editMode=false;

    /**
     * The fragment is told first, then the label is picked from the old value before it flips:
     * from false the label becomes Finish and editMode becomes true, and a second tap shows Edit
     * and sets it back to false.
     */
    private void toggleEditMode(View view) {
        ((FileFragment) fragments.get(viewPager.getCurrentItem())).toggleSelectMode();
        editView.setText(getString(editMode?R.string.edit:R.string.finish));
        editMode=!editMode;
    }

    private void openFileManager(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        File directory;
        String filepath=AppStorage.filePath;
        File myfile=new File(filepath);
        directory = new File(myfile.getParent());
        Uri selectedUri = Uri.fromFile(directory);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            selectedUri = Uri.fromFile(directory);
        }
        else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            selectedUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", myfile);
        }
        intent.setDataAndType(selectedUri, "*/*");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the intent, the exception is only logged and the screen stays as it
        // was.
        try {
            startActivity(Intent.createChooser(intent, ""));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public class FilePagerAdapter extends FragmentPagerAdapter {

        public FilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment is already attached for this
         * position, for example after the activity is recreated. Storing the returned instance
         * keeps fragments pointing at the fragment that is actually on screen, and the casts in
         * the tab listener and toggleEditMode depend on that.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        // The dialog appears only when CommonUtil reports a missing permission. Its positive
        // button requests the permissions with request code 0, and its negative button just closes
        // the dialog.
        if (!CommonUtil.hasAllPermissions(this, storagePermissions())) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.Permission_prompt)
                    .setMessage(getResources().getString(R.string.WRITE_EXTERNAL_STORAGE))
                    .setPositiveButton(R.string.check_app_goMarket, (dialog, which) -> requestStoragePermission(dialog, which))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    private void requestStoragePermission(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this, storagePermissions(), 0);
    }

    /**
     * From Android 13 (TIRAMISU) the three READ_MEDIA_* permissions are used, and below that
     * WRITE_EXTERNAL_STORAGE. The same list serves both the check in onCreate and the request.
     */
    private String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }


    /**
     * Public hooks that let other code put the Edit label and editMode back to their idle state,
     * or show and hide the Edit button.
     */
    public void resetEditState() {
        editView.setText(R.string.edit);
        editMode = false;
    }

    public void setEditVisibility(int visibility) {
        editView.setVisibility(visibility);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the static first-floor player and releasing all videos stops playback when the
        // screen leaves the foreground.
        JCVideoPlayerManager.FIRST_FLOOR_JCVD=null;
        JCVideoPlayer.releaseAllVideos();
    }
}
