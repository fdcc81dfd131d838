package com.veldavio.common.irecyclerview.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Footer of an IRecyclerView showing the load-more state: nothing, loading, an error, or the end
 * of the list.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final TextView textView;
    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case LOADING:
                textView.setText("…");
                break;
            case ERROR:
                textView.setText("!");
                break;
            case THE_END:
                textView.setText("—");
                break;
            default:
                textView.setText("");
                break;
        }
    }

    /** More may be loaded unless loading is running or the end was reached. */
    public boolean canLoadMore() {
        return status == Status.GONE || status == Status.ERROR;
    }
}
