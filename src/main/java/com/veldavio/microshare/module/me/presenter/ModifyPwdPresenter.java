/*
 * Runs a password change as a two-step TaskManager chain. The first task has ModifyPwdService hash
 * and post both passwords with the access token, and the second reports the CommonResult's success
 * flag and error code to IModifyPwdView.
 */
package com.veldavio.microshare.module.me.presenter;

import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.TaskManager;
import com.veldavio.microshare.base.http.TaskManager.BackgroundTask;
import com.veldavio.microshare.base.http.TaskManager.UITask;
import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.module.me.model.ModifyPwdService;
import com.veldavio.microshare.module.me.view.inter.IModifyPwdView;

import java.io.IOException;

public class ModifyPwdPresenter extends BasePresenter<IModifyPwdView> {

    private ModifyPwdService service;

    public ModifyPwdPresenter(IModifyPwdView view) {
        attachView(view);
        service = new ModifyPwdService();
    }

    public void postModifyPwd(String oldPwd, String newPwd, String accessToken) {
        BackgroundTask task1 = new BackgroundTask() {
            @Override
            public Object doWork(Object data) throws IOException, NoNetworkException {
                try {
                    // Plain passwords are handed to the service, which does the MD5 hashing;
                    // exceptions pass through unchanged.
                    return service.postModifyPwd(oldPwd, newPwd, accessToken);
                } catch (IOException | NoNetworkException e) {
                    throw e;
                }
            }
        };
        UITask task2 = new UITask<CommonResult>() {
            @Override
            public Object doWork(CommonResult data) {
                // The view is checked when the reply is handled; if the inherited field is null,
                // the result is dropped.
                if (view != null)
                    view.afterModifyPwd(data.isSuccess(), data.getErrorCode());
                return null;
            }
        };
        // Each call builds its own new chain.
        new TaskManager().next(task1).next(task2).start();
    }
}
