/*
 * Drives the password-reset screen: each public method builds a two-step TaskManager chain whose
 * first task calls ForgetPwdService and whose second task passes the returned CommonResult's
 * success flag and error code to the attached IForgetPwdView.
 */
package com.veldavio.microshare.module.index.presenter;

import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.TaskManager;
import com.veldavio.microshare.base.http.TaskManager.BackgroundTask;
import com.veldavio.microshare.base.http.TaskManager.UITask;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.module.index.model.ForgetPwdService;
import com.veldavio.microshare.module.index.view.inter.IForgetPwdView;

import java.io.IOException;

public class ForgetPwdPresenter extends BasePresenter<IForgetPwdView> {

    /**
     * Created once in the constructor and shared by both request methods.
     */
    private ForgetPwdService service;

    public ForgetPwdPresenter(IForgetPwdView view) {
        // The view is attached here, and the callbacks below read it from the inherited view
        // field.
        attachView(view);
        service = new ForgetPwdService();
    }

    public void postResetPwdParams(String account, String password, String validateCode) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // Sends the account, new password and validation code; IOException and
                    // NoNetworkException are rethrown unchanged to TaskManager.
                    return service.postResetPwdParams(account, password, validateCode);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                // The view field is read when the reply is handled, not when the request starts,
                // so the callback is skipped if that field is null by then.
                if (view != null)
                    view.afterResetPwd(data.isSuccess(), data.getErrorCode());
                return null;
            }
        };
        // A new TaskManager is built for each call, so each request gets its own chain.
        new TaskManager().next(task1).next(task2).start();
    }

    public void postGetValidateCode(String account, boolean isPhone, String type) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // isPhone and type are passed on as given; this presenter does not check them.
                    return service.getValidateCode(account, isPhone, type);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                if (view != null)
                    view.afterGetValidateCode(data.isSuccess(), data.getErrorCode());
                return null;
            }
        };
        new TaskManager().next(task1).next(task2).start();
    }
}
