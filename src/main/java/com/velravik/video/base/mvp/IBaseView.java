package com.velravik.video.base.mvp;

/**
 * Marker for the views of the module's MVP screens.
 */
public interface IBaseView {
}
