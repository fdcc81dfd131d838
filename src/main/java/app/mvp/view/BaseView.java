package app.mvp.view;

/**
 * Minimal view contract every presenter can rely on.
 */
public interface BaseView {

    void hideLoading();

    void showError2(String res);

    void showWarning(String res);
}
