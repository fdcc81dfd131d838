/*
 * Callbacks reporting a rename's success or failure and a device alias.
 */
package com.velravik.video.setting.rename;

public interface RenameView {

    void onRenameSucc();

    void onRenameFail();

    void onGetAlias(String alias);
}
