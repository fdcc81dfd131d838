/*
 * Callbacks for entering the playing page and for a clicked list position.
 */
package com.velravik.video.device.listener;

/**
 * 跳转进播放页面的监听
 */
public interface OnEnterPlayingPageListener {

    void onEnterPlayingPage();

    void onItemClick(int position);

}
