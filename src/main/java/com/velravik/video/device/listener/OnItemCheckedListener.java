package com.velravik.video.device.listener;

/**
 * Item 的 CheckBox 状态监听
 */

public interface OnItemCheckedListener {

    /**
     * position is the index of the item whose check box changed.
     */
    void onCheckedChanged(boolean isChecked, int position);
}
