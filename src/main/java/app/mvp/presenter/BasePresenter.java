/*
 * Base presenter that keeps the attached view between attachView and detachView and can hide its
 * loading indicator from any thread.
 */
package app.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import app.mvp.view.BaseView;

public class BasePresenter<T extends BaseView> {

    public T view;

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        clearView();
    }

    public void clearView() {
        this.view = null;
    }

    /**
     * Runs the hide on the main looper, so the view may already be detached by then.
     */
    public void postHideLoading() {
        new Handler(Looper.getMainLooper()).post(this::hideViewLoading);
    }

    private void hideViewLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

}
