/*
 * Callback that receives the View on which a double click happened.
 */
package app.device.listener;

import android.view.View;

public interface DoubleClickListener {

    void onDoubleClick(View view);
}
