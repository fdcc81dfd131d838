/*
 * Presenter for the profile screen: four methods each wrap one MeService call in a two-step
 * TaskManager chain. The first task performs the request with the given access token, and the
 * second hands its return value to IMeView. Version checks and profile queries pass the parsed
 * object straight through, while push-status and logout results are split into a success flag and
 * an error code. The chains share only the service field and the inherited view.
 */
package com.veldavio.microshare.module.me.presenter;

import com.veldavio.common.entity.AppVersionInfo;
import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.TaskManager;
import com.veldavio.microshare.base.http.TaskManager.BackgroundTask;
import com.veldavio.microshare.base.http.TaskManager.UITask;
import app.mvp.presenter.BasePresenter;
import app.account.service.state.UpdateState;
import com.veldavio.microshare.module.me.model.MeService;
import com.veldavio.microshare.module.me.view.inter.IMeView;

import java.io.IOException;

public class MePresenter extends BasePresenter<IMeView> {

    /**
     * Created in the constructor after the view is attached; every method below uses this one
     * instance.
     */
    private MeService service;

    public MePresenter(IMeView view) {
        attachView(view);
        service = new MeService();
    }

    public void postCheckVersion(String packageName, String versionCode, String osType, String accessToken) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // Returns the AppVersionInfo parsed from resultData; IOException and
                    // NoNetworkException are rethrown unchanged.
                    return service.postCheckVersion(packageName, versionCode, osType, accessToken);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<AppVersionInfo>() {
            @Override
            public Object doWork(AppVersionInfo data) {
                if (view != null)
                    view.afterCheckVersion(data);
                return null;
            }
        };
        new TaskManager().next(task1).next(task2).start();
    }

    public void postSetPushStatus(int pushStatus, String accessToken) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // pushStatus is an int sent as given; this presenter does not restrict its
                    // range.
                    return service.postSetPushStatus(pushStatus, accessToken);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                if (view != null)
                    view.afterSetPushStatus(data.isSuccess(), data.getErrorCode());
                return null;
            }
        };
        new TaskManager().next(task1).next(task2).start();
    }

    public void queryUserProfile(String accessToken) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    return service.queryUserProfile(accessToken);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<UpdateState>() {
            @Override
            public Object doWork(UpdateState data) {
                if (view != null)
                    view.afterQueryUserProfile(data);
                return null;
            }
        };
        new TaskManager().next(task1).next(task2).start();
    }

    public void postLogout(String accessToken) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    return service.postLogout(accessToken);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                // As in the other callbacks, the view is read when the reply arrives, and the call
                // is skipped when the inherited field is null.
                if(view!=null){
                    view.afterLogout(data.isSuccess(), data.getErrorCode());
                }
                return null;
            }
        };
        // Each method builds a fresh TaskManager chain; this class adds no ordering between
        // separate calls.
        new TaskManager().next(task1).next(task2).start();
    }
}
