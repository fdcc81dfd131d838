/*
 * Runs the ordinary and third-party login requests, each as a two-step TaskManager chain: the
 * first task calls LoginService, and the second passes the CommonResult's success flag and result
 * data to ILoginView.afterLogin.
 */
package com.veldavio.microshare.module.index.presenter;

import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.TaskManager;
import com.veldavio.microshare.base.http.TaskManager.BackgroundTask;
import com.veldavio.microshare.base.http.TaskManager.UITask;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.module.index.model.LoginService;
import com.veldavio.microshare.module.index.view.inter.ILoginView;

import java.io.IOException;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private LoginService service;

    public LoginPresenter(ILoginView view) {
        attachView(view);
        service = new LoginService();
    }

    public void postLoginParams(String account, String password) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // Network and connectivity exceptions are rethrown unchanged, leaving their
                    // handling to TaskManager.
                    return service.postLoginParams(account, password);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                if (view != null)
                    view.afterLogin(data.isSuccess(), data.getResultData());
                return null;
            }
        };
        new TaskManager().next(task1).next(task2).start();
    }

    public void postThirdPartyLoginParams(String userId, String nickName, String avatar, String type) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // Passes on the external account's id, nickname, avatar and type without
                    // checking them.
                    return service.postThirdPartyLoginParams(userId, nickName, avatar, type);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                // Both login paths end in the same afterLogin callback, so the call alone does not
                // tell the view which path produced the result.
                if (view != null)
                    view.afterLogin(data.isSuccess(), data.getResultData());
                return null;
            }
        };
        // Each call builds its own TaskManager chain; the only thing the calls share is the
        // service field.
        new TaskManager().next(task1).next(task2).start();
    }
}
