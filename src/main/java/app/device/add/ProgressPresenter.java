/*
 * Contract with callbacks for the start and end of a progress run.
 */
package app.device.add;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ProgressPresenter extends IBasePresenter {
    void onProgressStart();
    void onProgressEnd();
}
