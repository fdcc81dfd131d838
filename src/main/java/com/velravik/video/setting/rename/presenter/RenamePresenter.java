/*
 * Presenter contract for loading and changing a device's alias.
 */
package com.velravik.video.setting.rename.presenter;

public interface RenamePresenter {

    void loadData(String devId);

    void reName(String devId, String newName);
}
