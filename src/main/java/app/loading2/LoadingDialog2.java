/*
 * Same loading dialog as the dark variant but built from the plain loading layout, plus a static
 * holder for the dialog made last by create. Construction inflates the layout, puts a circle
 * animation on the spinner, applies the stored cancel flags and ties spinner visibility to show
 * and dismiss. The setters then restyle the message text and background, each doing nothing if its
 * view is absent from the layout.
 */
package app.loading2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.veldavio.common.R;

public class LoadingDialog2 extends Dialog {
    private SpinKitView spinKitView;
    private TextView messageView;
    private Context context;
    private LinearLayout layout;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public LoadingDialog2(Context context) {
        this(context, R.style.CustomLoadingDialog);
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutsideFlag(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Runs once from the themed constructor; the show listener makes the spinner visible and the
     * dismiss listener hides it, so each show restores a spinner hidden by the previous dismiss.
     */
    private void initView() {
        setContentView(R.layout.dialog_loading);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        spinKitView = findViewById(R.id.loading);
        Circle sprite = new Circle();
        spinKitView.setIndeterminateDrawable(sprite);
        messageView = findViewById(R.id.loadingText);
        layout = findViewById(R.id.llLoadgingBg);
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                getSpinKit(LoadingDialog2.this).setVisibility(View.VISIBLE);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getSpinKit(LoadingDialog2.this).setVisibility(View.GONE);
            }
        });
    }

    public LoadingDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.CustomLoadingDialog);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
    }

    /**
     * Field initializers run before this body, so the cancel flags are already true when initView
     * reads them.
     */
    public LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
    }

    public void setMessageColor(int color){
        if (messageView != null)
            messageView.setTextColor(context.getResources().getColor(color));
    }

    public void setTextSize(float size){
        if (messageView != null)
            messageView.setTextSize(size);
    }

    public void setBackgroundRes(int resid){
        if (layout != null)
        layout.setBackgroundResource(resid);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Keeps the local flag in step with the platform setting, which isCancelable reads instead
        // of asking the dialog.
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public static SpinKitView getSpinKit(LoadingDialog2 dialog) {
        return dialog.spinKitView;
    }

    // The dialog last made by create, for screens that show and hide one shared loading dialog.
    private static LoadingDialog2 current;

    /**
     * Each call builds a new dialog and replaces the shared reference; the replaced dialog is not
     * dismissed here, so callers must dismiss it themselves if it is showing.
     */
    public static LoadingDialog2 create(Context context) {
        current = new LoadingDialog2(context);
        return current;
    }

    /**
     * Returns null until create has been called once; after that, the dialog from the latest call.
     */
    public static LoadingDialog2 getCurrent() {
        return current;
    }
}
