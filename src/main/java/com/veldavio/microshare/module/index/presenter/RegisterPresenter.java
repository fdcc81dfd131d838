/*
 * Handles sign-up: postRegisterParams and postGetValidateCode each chain a RegisterService call
 * with a callback that hands the CommonResult to IRegisterView. Registration passes on the result
 * data, and the code request passes on the error code.
 */
package com.veldavio.microshare.module.index.presenter;

import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.TaskManager;
import com.veldavio.microshare.base.http.TaskManager.BackgroundTask;
import com.veldavio.microshare.base.http.TaskManager.UITask;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.module.index.model.RegisterService;
import com.veldavio.microshare.module.index.view.inter.IRegisterView;

import java.io.IOException;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    /**
     * One RegisterService instance, made in the constructor, serves both requests.
     */
    private RegisterService service;

    public RegisterPresenter(IRegisterView view) {
        attachView(view);
        service = new RegisterService();
    }

    public void postRegisterParams(String account, String password, String validateCode, String registerType) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // registerType is passed on as given, together with the account, password and
                    // validation code; exceptions propagate unchanged.
                    return service.postRegisterParams(account, password, validateCode, registerType);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                if (view != null)
                    view.afterRegister(data.isSuccess(), data.getResultData());
                return null;
            }
        };
        new TaskManager().next(task1).next(task2).start();
    }

    public void postGetValidateCode(String account, boolean isPhone) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // Unlike the reset flow, this request sends no type argument, only the account
                    // and isPhone.
                    return service.getValidateCode(account, isPhone);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                // The null check covers the case where the inherited view field is empty when the
                // reply is delivered.
                if (view != null)
                    view.afterGetValidateCode(data.isSuccess(), data.getErrorCode());
                return null;
            }
        };
        new TaskManager().next(task1).next(task2).start();
    }
}
