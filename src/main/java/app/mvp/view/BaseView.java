/*
 * Minimal callbacks a view must offer: hiding loading and showing errors or warnings.
 */
package app.mvp.view;

public interface BaseView {

    void hideLoading();

    void showErrorMessage(String res);

    void showWarning(String res);
}
