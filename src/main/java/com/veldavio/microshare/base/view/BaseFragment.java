/*
 * Mirrors the activity base for fragments: onCreate makes the presenter, caches the host as a
 * BaseActivity and builds the fragment's own Toast. Dialog, loading and styled-toast calls are
 * forwarded to that host, while error and warning messages use the fragment's toast. Lazy loading
 * goes through tryFetchData, which calls fetchData once the fragment is visible to the user and
 * its activity is created; setUserVisibleHint and onResume trigger it, and onStop clears
 * dataFetched so a later visible resume fetches again. inflateView inflates the layout and looks
 * up the optional header that the setters drive.
 */
package com.veldavio.microshare.base.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.R;

import android.support.annotation.Nullable;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.MessageView;

/**
 * Subclasses must supply fetchData and createPresenter.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements MessageView, View.OnClickListener {

    private static final String TAG = "----BaseFragment";
    public T presenter;
    /**
     * Set in onCreate by casting the host, so a host that is not a BaseActivity fails there with a
     * ClassCastException.
     */
    public BaseActivity activity;
    public View rootView;//Fragment视图
    private View headerView;
    private View backView;
    private TextView titleView;
    private TextView tipsView;
    private TextView operatorTextView;
    private ImageView operatorImageView;
    private Toast toast;

    /**
     * True only after initHeader found lyHeader in the inflated layout; the header setters do
     * nothing until then.
     */
    private boolean hasHeader = false;

    /**
     * Set after tryFetchData has called fetchData, cleared in onStop, and also settable through
     * setDataFetched.
     */
    public boolean dataFetched;
    public boolean forceFetch = false;
    /**
     * Set in onActivityCreated and not reset in this class, so fetching waits for the first
     * activity creation.
     */
    public boolean activityCreated;
    /** 对User是否可见 */
    public boolean userVisible;

    public abstract void fetchData();
    public abstract T createPresenter();


    /**
     * Subclasses call this from onCreateView; the header lookup runs on the new root, so header
     * setters work as soon as it returns.
     */
    public View inflateView(LayoutInflater inflater, int resourceId, ViewGroup container, boolean attachToRoot) {

        rootView = inflater.inflate(resourceId, container, attachToRoot);
        initHeader(rootView);
        return rootView;
    }

    public boolean tryFetchData(){
        String log = "prepareFetchData: " + userVisible + " :" + activityCreated + " :"+ dataFetched + "  :" + forceFetch;
        // Fetches only when the fragment is visible and the activity is created; the last clause
        // blocks a fetch only when both dataFetched and forceFetch are true. For example, with
        // forceFetch false, !forceFetch holds, and fetchData runs on every call even if
        // dataFetched is true.
        if (userVisible && activityCreated && (!dataFetched || !forceFetch)) {
            fetchData();
            dataFetched = true;
            return true;
        }
        return false;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cached before the presenter is made, so createPresenter can already use
        // activity.
        activity = (BaseActivity) getActivity();
        presenter = createPresenter();
        // Built from the host's context and reused by showErrorMessage and showWarning.
        toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is told to clear its view before the fragment's own teardown.
            presenter.clearView();
        }
        super.onDestroy();

        // In dev builds the application's RefWatcher watches this fragment for being kept alive
        // after destroy.
        if (MicroShareApplication.getApplication().isDev()) {
            MicroShareApplication.getApplication().getRefWatcher().watch(this);
        }
    }

    @Override
    public void onResume() {
        // Only a fragment already marked visible checks fetching here; hidden pages wait for
        // setUserVisibleHint.
        if (userVisible) {
            String log = "onResume: " + userVisible;
            tryFetchData();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // With dataFetched cleared, the next visible onResume can fetch again.
        dataFetched = false;
        super.onStop();
    }

    /**
     * Empty hook; fragments get no onNewIntent callback from the framework, so it runs only when
     * code calls it.
     */
    public void onNewIntent(Intent newIntent) {}


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        String log = TAG + " setUserVisibleHint : " + isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before tryFetchData. If this arrives before onActivityCreated,
        // tryFetchData returns false, and onResume retries once the activity exists.
        this.userVisible = isVisibleToUser;
        tryFetchData();
    }

    ///////////////////////////////////////////////////////////////////////////
    //自定义布局Title

    /**
     * 初始化Title
     * @param rootView 视图
     */

    public void initHeader(View rootView) {

        // Looks up fewer views than the activity version: there is no back image and no operator
        // word view.
        headerView = rootView.findViewById(R.id.lyHeader);
        if (headerView == null) {
            return;
        }
        backView = headerView.findViewById(R.id.lyBack);
        backView.setOnClickListener(view -> onBackClick(view));
        titleView = headerView.findViewById(R.id.tvHeaderTitle);
        tipsView = headerView.findViewById(R.id.tvTips);
        operatorTextView = headerView.findViewById(R.id.tvOperator);
        operatorImageView = headerView.findViewById(R.id.ivOperator);

        hasHeader = true;
    }

    private void onBackClick(View v) {
        // Always finishes the host activity; there is no return-to-main option as in BaseActivity.
        getActivity().finish();
    }

    public void setForceFetch(boolean forceFetch) {
        this.forceFetch = forceFetch;
    }

    public void setDataFetched(boolean loaded) {
        this.dataFetched = loaded;
    }

    @Override
    public void showSnackbar(View view, String msg) {

    }

    @Override
    public void showTip(String msg) {
        // This and the MessageView methods below forward to the host activity and do nothing while
        // activity is null.
        if (activity != null) {
            activity.showTip(msg);
        }
    }

    @Override
    public void showMessageRes(int state) {
        if (activity != null) {
            activity.showMessageRes(state);
        }
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        if (activity != null) {
            activity.showLoadingDialog(msg, cancelable, canceledOnTouchOutside);
        }
    }

    public void showLoading(String msg) {
        if (activity != null) {
            activity.showLoading(msg);
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void showToast(String msg, int duration) {
        // The int is passed on as the activity's style code 0..4, not a toast length.
        if (activity != null) {
            activity.showToast(msg, duration);
        }
    }

    @Override
    public void showToast(int msgRes, int duration) {
        if (activity != null) {
            activity.showToast(msgRes, duration);
        }
    }

    @Override
    public void showDialog(String title, String content,
                           String positiveButton, String negtiveButton,
                           DialogInterface.OnClickListener positiveListener,
                           DialogInterface.OnClickListener negtiveListener) {
        if (activity != null) {
            activity.showDialog(title, content, positiveButton, negtiveButton, positiveListener, negtiveListener);
        }
    }

    @Override
    public void showDismissibleDialog(String title, String message,
                                      String positiveButton, String negtiveButton,
                                      DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negtiveListener,
                                      DialogInterface.OnDismissListener dismissListener) {
        if (activity != null) {
            activity.showDismissibleDialog(title, message, positiveButton, negtiveButton, positiveListener, negtiveListener, dismissListener);
        }
    }


    @Override
    public void showErrorMessage(String message) {
        if (activity != null) {
            // Runs on the host's UI thread; showToastSafely first hides the host's LoadingDialog2,
            // then shows the text.
            activity.runOnUiThread(() -> {
                showToastSafely(message);
            });
        }
    }
    private void showToastSafely(String msg) {
        hideLoading();
        // Nothing shows once the host is finishing or before onCreate has built the toast.
        if (toast != null && activity != null && !activity.isFinishing()) {
            toast.setText(msg);
            toast.show();
        }
    }

    @Override
    public void showWarning(String message) {
        // The same flow as showErrorMessage; showToastOnUi has the same body as showToastSafely.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                showToastOnUi(message);
            });
        }
    }

    private void showToastOnUi(String msg) {
        hideLoading();
        if (toast != null && activity != null && !activity.isFinishing()) {
            // 清除当前内容，重新显示
            toast.setText(msg);
            toast.show();
        }
    }

    @Override
    public void showAlertDialog(String title, String message,
                                String positiveButton, DialogInterface.OnClickListener listener) {
        if (activity != null) {
            activity.showAlertDialog(title, message, positiveButton, listener);
        }
    }

    @Override
    public void showInfoDialog(String title, String message) {
        if (activity != null) {
            activity.showInfoDialog(title, message);
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void setHeaderBackgroundColor(int color) {
        // This and the header setters below do nothing until initHeader has set hasHeader.
        if (hasHeader) {
            headerView.setBackgroundColor(color);
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        String log = "***** setBackListener hasHead:" + hasHeader + "*****";
        if (hasHeader) {
            backView.setOnClickListener(listener);
        }
    }

    public void setTitleText(String text) {
        if (hasHeader) {
            // Null or empty text is ignored, so the title cannot be cleared through this method.
            if (!TextUtils.isEmpty(text)) {
                titleView.setText(text);
            }
        }
    }

    public void setTitleColor(int color) {
        if (hasHeader) {
            titleView.setTextColor(color);
        }
    }

    public void setTipsText(String text) {
        if (hasHeader) {
            if (!TextUtils.isEmpty(text)) {
                tipsView.setText(text);
            }
        }
    }

    public void setTipsColor(int resId) {
        if (hasHeader) {
            // The value goes to setTextColor, so it must be a color value, not a resource id.
            tipsView.setTextColor(resId);
        }
    }

    public void setTipsVisible(boolean visible) {
        if (hasHeader) {
            tipsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOperatorText(String text) {
        if (hasHeader) {
            if (!TextUtils.isEmpty(text)) {
                operatorTextView.setText(text);
            }
        }
    }

    public void setOperatorTextColor(int color) {
        if (hasHeader) {
            operatorTextView.setTextColor(color);
        }
    }

    public void setOperatorTextVisible(boolean visible) {
        if (hasHeader) {
            operatorTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOperatorOnClickListener(View.OnClickListener listener) {
        if (hasHeader) {
            operatorTextView.setOnClickListener(listener);
        }
    }

    public void setBackVisible(boolean visible) {
        if (hasHeader) {
            backView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOperatorImage(int resId) {
        if (hasHeader) {
            operatorImageView.setImageResource(resId);
        }
    }

    public void setOperatorImageVisible(boolean visible) {
        if (hasHeader) {
            // Unlike the activity version, only the image is toggled, since this header has no
            // operator word view.
            operatorImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOperatorImageOnClickListener(View.OnClickListener listener) {
        if (hasHeader) {
            operatorImageView.setOnClickListener(listener);
        }
    }


    /////////////////////////////////////////////////////////////////////
}
