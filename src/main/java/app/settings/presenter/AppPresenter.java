/*
 * Connects AppApi to an UpdateCallback view for four settings actions: version check, logout,
 * push-status change and user check. Each public method wraps its AppApi call in a request step
 * and adds a continuation that hands the result to one callback. Each action creates its own
 * TaskChain, so the actions stay independent. The view is attached in the constructor and
 * null-checked before every report.
 */
package app.settings.presenter;

import com.veldavio.common.entity.AppVersionInfo;

import java.io.IOException;

import app.account.service.state.UpdateState;
import app.exception.NetworkException;
import app.mvp.presenter.BasePresenter;
import app.net.TaskChain;
import app.network.api.AppApi;
import app.update.callback.UpdateCallback;
import app.user.Session;

public class AppPresenter extends BasePresenter<UpdateCallback> {

    /**
     * Built in the constructor and used by all four request steps.
     */
    private AppApi api;

    public AppPresenter(UpdateCallback view) {
        attachView(view);
        api = new AppApi();
    }

    public void checkVersion(String packageName, String versionCode,
                             String osType, String appType) {
        TaskChain.ChainStep task1 = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                AppVersionInfo info = null;
                try {
                    // All four arguments go straight to AppApi.checkVersion, where appType is sent
                    // as the request token.
                    info = api.checkVersion(packageName, versionCode, osType, appType);
                } catch (IOException e) {
                    throw e;
                } catch (NetworkException e) {
                    throw e;
                }
                return info;
            }
        };
        TaskChain.Continuation<AppVersionInfo> task2 = new TaskChain.Continuation<AppVersionInfo>() {
            @Override
            public Object onComplete(AppVersionInfo appVersionInfo) {
                if (view != null) {
                    // The decoded AppVersionInfo is forwarded as is, with no check on its content.
                    view.onVersionLoaded(appVersionInfo);
                }
                return null;
            }
        };
        new TaskChain().addStep(task1).addStep(task2).runAll();
    }

    public void logout(String token) {
        TaskChain.ChainStep task1 = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // The token is passed unchanged to the logout endpoint.
                    session = api.logout(token);
                } catch (IOException e) {
                    throw e;
                } catch (NetworkException e) {
                    throw e;
                }
                return session;
            }
        };
        TaskChain.Continuation<Session> task2 = new TaskChain.Continuation<Session>() {
            @Override
            public Object onComplete(Session session) {
                if (view != null) {
                    // Logout results are reported through onInstallResult, with isLoggedIn() as
                    // the success flag and getUserId() as the message.
                    view.onInstallResult(session.isLoggedIn(), session.getUserId());
                }
                return null;
            }
        };
        new TaskChain().addStep(task1).addStep(task2).runAll();
    }

    public void updatePushStatus(int status, String token) {
        TaskChain.ChainStep task1 = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // status is forwarded as an int; no range is applied here.
                    session = api.updatePushStatus(status, token);
                } catch (IOException e) {
                    throw e;
                } catch (NetworkException e) {
                    throw e;
                }
                return session;
            }
        };
        TaskChain.Continuation<Session> task2 = new TaskChain.Continuation<Session>() {
            @Override
            public Object onComplete(Session session) {
                if (view != null) {
                    // The push-status result goes to onDownloadResult. On failure getUserId()
                    // carries the errorCode that AppApi.updatePushStatus stored.
                    view.onDownloadResult(session.isLoggedIn(), session.getUserId());
                }
                return null;
            }
        };
        new TaskChain().addStep(task1).addStep(task2).runAll();
    }

    public void checkUser(String token) {
        TaskChain.ChainStep task1 = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                UpdateState info = null;
                try {
                    // Returns the UpdateState decoded from resultData, for the continuation to
                    // pass on.
                    info = api.checkUser(token);
                } catch (IOException e) {
                    throw e;
                } catch (NetworkException e) {
                    throw e;
                }
                return info;
            }
        };
        TaskChain.Continuation<UpdateState> task2 = new TaskChain.Continuation<UpdateState>() {
            @Override
            public Object onComplete(UpdateState updateState) {
                if (view != null) {
                    // The UpdateState reaches onStateChanged unchanged.
                    view.onStateChanged(updateState);
                }
                return null;
            }
        };
        // Request before report, one chain per call.
        new TaskChain().addStep(task1).addStep(task2).runAll();
    }
}
