/*
 * Callback that receives the View on which a single click happened.
 */
package app.device.listener;

import android.view.View;

public interface SingleClickListener {

    void onSingleClick(View view);

}
