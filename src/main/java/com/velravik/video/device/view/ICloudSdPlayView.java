/*
 * Callbacks that hand the view either a cloud playback with its state code or an SD record group,
 * so it can start video.
 */
package com.velravik.video.device.view;

import com.velravik.video.base.mvp.IBaseView;

import app.device.model.CloudPlayback2;
import app.device.model.SdRecordGroup;

public interface ICloudSdPlayView extends IBaseView {
    void handleCloudStartVideo(CloudPlayback2 cloudPlayback, int state);

    void handleSDStartVideo(SdRecordGroup sdRecordGroup);
}
