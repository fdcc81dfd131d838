package app.mvp.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * Full set of message, dialog and loading operations a screen offers to its presenter.
 */
public interface MessageView extends BaseView {

    /**
     * 显示吐丝
     *
     * @param message 消息内容
     */
    void showToast(String message, int gravity);

    /**
     * 显示吐司
     *
     * @param res     id
     */
    void showToast(int res, int gravity);

    /**
     * 显示提示
     *
     * @param res 消息内容
     */
    void showTip(String res);

    /**
     * 显示提示
     *
     * @param res 消息内容
     */
    void showMessage(String res);

    /**
     * 显示提示
     *
     * @param res id
     */
    void showMessageRes(int res);

    /**
     * 显示等待框
     *
     * @param message 等待框的信息
     */
    void showLoadingDialog(String message, boolean isCancelable, boolean isCanceledOnTouchOutside);

    /**
     * 隐藏等待框
     */
    @Override
    void hideLoading();

    /**
     * 自定义按钮的对话框
     *
     * @param title            标题
     * @param message          信息
     * @param positiveName     正按钮名称
     * @param negativeName     负按钮名称
     * @param listener         确认监听
     * @param negativeListener 取消监听
     */
    void showDialog(String title, String message,
                    String positiveName, String negativeName,
                    android.content.DialogInterface.OnClickListener listener,
                    android.content.DialogInterface.OnClickListener negativeListener);

    /**
     * 显示弹出框
     *
     * @param title   标题
     * @param message 信息
     */
    void showAlertDialog(String title, String message, String okText, android.content.DialogInterface.OnClickListener listener);

    /**
     * 弹出框
     *
     * @param title                  标题
     * @param message                信息
     */
    void showInfoDialog(String title, String message);

    /**
     * 关闭弹出框
     */
    void dismissDialog();

    /**
     * 全局提示框
     *
     * @param v       view
     * @param message 消息内容
     */
    void showSnackbar(View v, String message);

    /**
     * Dialog variant that also reports dismissal, so the caller learns of closes by either button
     * or by other means.
     */
    void showDismissibleDialog(String title, String message, String okStr, String cancelStr, DialogInterface.OnClickListener okListener
            , DialogInterface.OnClickListener cancelListener, DialogInterface.OnDismissListener dismissListener);
}
