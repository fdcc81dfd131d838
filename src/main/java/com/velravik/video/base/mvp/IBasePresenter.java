package com.velravik.video.base.mvp;

/**
 * Marker for the presenters of the module's MVP screens.
 */
public interface IBasePresenter {
}
