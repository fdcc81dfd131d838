/*
 * Runs a password change for a ResultCallback2 view. A TaskChain calls PasswordApi.changePassword
 * with the two passwords and the session token, then calls onResult. onResult gets isLoggedIn() as
 * the success flag and getUserId() as the message, which holds the server's errorCode when the
 * change fails.
 */
package app.settings.presenter;

import java.io.IOException;

import app.exception.NetworkException;
import app.mvp.presenter.BasePresenter;
import app.net.TaskChain;
import app.network.api.PasswordApi;
import app.update.callback.ResultCallback2;
import app.user.Session;

public class ChangePasswordPresenter extends BasePresenter<ResultCallback2> {

    private PasswordApi api;

    public ChangePasswordPresenter(ResultCallback2 view) {
        attachView(view);
        api = new PasswordApi();
    }

    public void changePassword(String oldPassword, String newPassword, String token) {
        TaskChain.ChainStep task1 = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // Plain passwords go in here; PasswordApi encrypts both before sending.
                    session = api.changePassword(oldPassword, newPassword, token);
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
                // With no view attached the result is dropped.
                if (view != null) {
                    view.onResult(session.isLoggedIn(), session.getUserId());
                }
                return null;
            }
        };
        new TaskChain().addStep(task1).addStep(task2).runAll();
    }
}
