/*
 * Fetches a device's alarm message list and sends a request for a device's alarm messages through
 * AlarmMsgService, reporting each outcome to the attached IAlarmMsgView. Each method builds a
 * TaskManager chain with next and begins it with start: a background step calls the service, then
 * a UI step calls the view. The list load shares the requestSuccess flag between its two steps so
 * the view learns whether the network call failed. The delete request instead rethrows network
 * errors to TaskManager.
 */
package com.veldavio.microshare.module.device.presenter;

import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.TaskManager;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.module.device.model.AlarmMsgService;
import com.veldavio.microshare.module.device.view.inter.IAlarmMsgView;

import java.io.IOException;
import java.util.List;

public class AlarmMsgPresenter extends BasePresenter<IAlarmMsgView> {
    /**
     * Created in the constructor and used by the background steps of both requests.
     */
    private AlarmMsgService service;
    //请求是否成功
    private boolean requestSuccess = true;

    public AlarmMsgPresenter(IAlarmMsgView view) {
        attachView(view);
        service = new AlarmMsgService();
    }

    public void loadAlarmMsgList(String deviceId, int pageNo,String accessToken){
        // Reset on each call so that a failure from an earlier load is not reported for this one.
        requestSuccess = true;
        TaskManager.BackgroundTask bgTask = input -> {
            try {
                return service.loadAlarmMsgList(deviceId,pageNo,accessToken);
            } catch (IOException | NoNetworkException e) {
                // Set here on a network failure; the UI task below passes it to the view.
                requestSuccess = false;
                return null;
            }
        };

        // Runs after the background task; on a network failure the list is null and the
        // view receives false.
        TaskManager.UITask<List> uiTask = list -> {
            // The callback is skipped when the presenter holds no view.
            if (view != null) {
                view.loadAlarmMsgList(list, requestSuccess);
            }
            return null;
        };

        TaskManager taskManager = new TaskManager();
        taskManager.next(bgTask)
                .next(uiTask)
                .start();
    }

    public void postDeleteAlarmMsg(String deviceId,String accessToken){
        TaskManager.BackgroundTask bgTask = input -> {
            try {
                return service.postAlarmMsg(deviceId,accessToken);
            } catch (IOException | NoNetworkException e) {
                // Network errors are not turned into a result here; they propagate to TaskManager.
                throw e;
            }
        };

        TaskManager.UITask<CommonResult> uiTask = commonResult -> {
            // Reports success and the server's error code taken from the CommonResult, unless no
            // view is attached.
            if(view!=null)
                view.afterDeleteAlarmMsg(commonResult.isSuccess(),commonResult.getErrorCode());
            return null;
        };

        TaskManager taskManager = new TaskManager();
        taskManager.next(bgTask)
                .next(uiTask)
                .start();
    }
}
