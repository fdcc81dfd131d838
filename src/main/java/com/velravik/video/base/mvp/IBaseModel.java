package com.velravik.video.base.mvp;

/**
 * Marker for the models of the module's MVP screens.
 */
public interface IBaseModel {
}
