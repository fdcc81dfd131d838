/*
 * Callback for a tapped warning-message row, receiving the row view and its message.
 */
package com.velravik.video.message;

import android.view.View;

import com.velravik.video.message.model.WarningMessage;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View itemView, WarningMessage warningMessage);
}
