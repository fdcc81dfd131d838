/*
 * Handles sign-in for PasswordView through LoginService, either with account and password or with
 * a third-party identity. Both methods build the same two-step TaskChain: a request step returning
 * a Session, then a continuation calling onSubmitted. The continuation passes isLoggedIn() and
 * getAvatarUrl(). Because both paths report through onSubmitted, the view cannot tell which one
 * produced a result.
 */
package app.account.presenter;

import java.io.IOException;

import app.account.service.LoginService;
import app.account.view.PasswordView;
import app.exception.NetworkException;
import app.mvp.presenter.BasePresenter;
import app.net.TaskChain;
import app.user.Session;

public class PasswordPresenter extends BasePresenter<PasswordView> {

    private LoginService api;

    public PasswordPresenter(PasswordView view) {
        attachView(view);
        api = new LoginService();
    }

    public void submit(String account, String password) {
        TaskChain.ChainStep requestStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // Credentials are passed as received. Failures propagate as exceptions to the
                    // chain instead of becoming an onSubmitted(false, ...) call.
                    session = api.loginWithAccount(account, password);
                } catch (IOException e) {
                    throw e;
                } catch (NetworkException e) {
                    throw e;
                }
                return session;
            }
        };
        TaskChain.Continuation<Session> resultStep = new TaskChain.Continuation<Session>() {
            @Override
            public Object onComplete(Session session) {
                // The avatar URL, not a user id, is the message here; with no view attached the
                // result is dropped.
                if (view != null) {
                    view.onSubmitted(session.isLoggedIn(), session.getAvatarUrl());
                }
                return null;
            }
        };
        new TaskChain().addStep(requestStep).addStep(resultStep).runAll();
    }

    /**
     * Forwards userType, userId, email and avatarUrl to loginWithThirdParty in that order; the
     * report path is identical to submit.
     */
    public void submitThirdParty(String userType, String userId, String email, String avatarUrl) {
        TaskChain.ChainStep requestStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    session = api.loginWithThirdParty(userType, userId, email, avatarUrl);
                } catch (IOException e) {
                    throw e;
                } catch (NetworkException e) {
                    throw e;
                }
                return session;
            }
        };
        TaskChain.Continuation<Session> resultStep = new TaskChain.Continuation<Session>() {
            @Override
            public Object onComplete(Session session) {
                if (view != null) {
                    view.onSubmitted(session.isLoggedIn(), session.getAvatarUrl());
                }
                return null;
            }
        };
        // One new chain per call, request step first, then the report.
        new TaskChain().addStep(requestStep).addStep(resultStep).runAll();
    }
}
