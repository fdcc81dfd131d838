/*
 * Checks for an app update and uploads phone details through CommonService, reporting the results
 * to the attached AppVersionView. Each public method builds a two-step TaskChain. The first step
 * calls the service and rethrows I/O and network errors unchanged. The second is a continuation
 * that updates the view only while one is attached.
 */
package app.presenter;

import com.veldavio.common.entity.AppVersionInfo;
import com.veldavio.microshare.module.device.model.CommonService;

import java.io.IOException;

import app.device.message.callback.AppVersionView;
import app.exception.NetworkException;
import app.mvp.presenter.BasePresenter;
import app.net.TaskChain;
import app.user.Session;

public class CommonPresenter extends BasePresenter<AppVersionView> {

    private CommonService commonService;

    public CommonPresenter(AppVersionView view) {
        attachView(view);
        commonService = new CommonService();
    }


    /**
     * The four strings go to the service unchanged, and the next step expects the result as
     * AppVersionInfo.
     */
    public void checkAppVersion(final String appKey, final String appchannel, final String nettype, final String version) {

        TaskChain.ChainStep checkUpdateStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object lastResult) throws IOException, NetworkException {
                try {
                    return commonService.checkAppVersion(appKey, appchannel, nettype, version);
                } catch (IOException | NetworkException e) {
                    throw e;
                }
            }
        };

        TaskChain.Continuation showVersionStep = new TaskChain.Continuation<AppVersionInfo>() {
            @Override
            public Object onComplete(AppVersionInfo param) {
                // The view receives param as is, including a null result.
                if (view != null) {
                    view.showAppVersion(param);
                }
                return null;
            }
        };

        new TaskChain().addStep(checkUpdateStep).addStep(showVersionStep).runAll();
    }

    /**
     * All seven values are forwarded to the service in the order of its parameters.
     */
    public void uploadPhoneInfo(final String imei, final String model, final String brand, final String rom,
                                 final String version, final String security, final String versionCode) {
        TaskChain.ChainStep uploadStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object lastResult) throws IOException, NetworkException {
                try {
                    return commonService.uploadPhoneInfo(imei, model, brand, rom, version, security, versionCode);
                } catch (IOException | NetworkException e) {
                    throw e;
                }
            }
        };
       // The continuation is typed as Session, so the upload call is expected to return a Session.
       TaskChain.Continuation uploadDoneStep = new TaskChain.Continuation<Session>() {
           @Override
           public Object onComplete(Session param) {
               if (view !=null) {
                   // Only the login state and user id of the returned Session reach the view; a
                   // null Session would throw here.
                   view.onCheckResult(param.isLoggedIn(), param.getUserId());
               }
               return null;
           }
       };
        new TaskChain().addStep(uploadStep).addStep(uploadDoneStep).runAll();
    }
}
