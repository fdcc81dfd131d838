/*
 * Empty model contract for sharing, adding nothing to the base model.
 */
package com.velravik.video.share.model;

import com.velravik.video.base.mvp.IBaseModel;

public interface ShareModel extends IBaseModel {

}
