/*
 * Uploads the given phone details and checks for a newer app version through CommonService,
 * reporting each outcome to the attached ICommonView. Each method builds a two-step TaskManager
 * chain. An anonymous background task calls the service and rethrows IOException or
 * NoNetworkException, then an anonymous UI task hands the result to the view. The presenter keeps
 * no state besides the view and the service, so the two requests do not affect each other.
 */
package com.veldavio.microshare.module.device.presenter;

import com.veldavio.common.entity.AppVersionInfo;
import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.TaskManager;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.module.device.model.CommonService;
import com.veldavio.microshare.module.device.view.inter.ICommonView;

import java.io.IOException;

public class CommonPresenter extends BasePresenter<ICommonView> {

    /**
     * Created once in the constructor and shared by both requests' background tasks.
     */
    private CommonService service;

    public CommonPresenter(ICommonView view) {
        attachView(view);
        service=new CommonService();
    }

    /**
     * The parameters are final because the anonymous background task captures them; each is passed
     * unchanged, in this order, to CommonService.uploadPhoneInfo.
     */
    public void uploadPhoneInfo(final String type, final String imei, final String pushToken,
                                final String osVersion, final String lanuage, final String appType, final String accessToken){
        TaskManager.BackgroundTask bgTask = new TaskManager.BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    return service.uploadPhoneInfo(type,imei,pushToken,osVersion,lanuage,appType,accessToken);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };

        TaskManager.UITask<CommonResult> uiTask = new TaskManager.UITask<CommonResult>() {

            @Override
            public Object doWork(CommonResult data) {
                // Passes the success flag and error code from the CommonResult; nothing is
                // reported when no view is attached.
                if(view!=null)
                    view.afterUploadPhoneInfo(data.isSuccess(),data.getErrorCode());
                return null;
            }
        };

        TaskManager taskManager = new TaskManager();
        taskManager.next(bgTask)
                .next(uiTask)
                .start();
    }

    public void checkAppVersion(final String packageName, final String versionName, final String type, final String accessToken){
        TaskManager.BackgroundTask bgTask = new TaskManager.BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // Sends the package name, version name, type and token, and returns the
                    // AppVersionInfo the service gives back.
                    return service.checkAppVersion(packageName,versionName,type,accessToken);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };

        TaskManager.UITask<AppVersionInfo> uiTask = new TaskManager.UITask<AppVersionInfo>() {

            @Override
            public Object doWork(AppVersionInfo data) {
                // The AppVersionInfo is handed to the view as it is, without a null check.
                if(view!=null)
                    view.afterCheckAppVersion(data);
                return null;
            }
        };

        TaskManager taskManager = new TaskManager();
        taskManager.next(bgTask)
                .next(uiTask)
                .start();
    }
}
