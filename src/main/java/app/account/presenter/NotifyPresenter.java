/*
 * Runs the registration flow for NotifyView. requestValidateCode asks RegisterService for a
 * verification code, and register submits account, password, device id and code. Each method
 * chains a service call with a continuation that reports the returned Session to the view, using
 * isLoggedIn() as the success flag. One RegisterService, built in the constructor, serves both
 * methods.
 */
package app.account.presenter;

import java.io.IOException;

import app.account.service.RegisterService;
import app.account.view.NotifyView;
import app.exception.NetworkException;
import app.mvp.presenter.BasePresenter;
import app.net.TaskChain;
import app.user.Session;

public class NotifyPresenter extends BasePresenter<NotifyView> {

    /**
     * Assigned only in the constructor; both request steps read it.
     */
    private RegisterService api;

    public NotifyPresenter(NotifyView view) {
        attachView(view);
        api = new RegisterService();
    }

    /**
     * The result is reported through onValidateCodeRequested with getUserId() as the msg argument.
     */
    public void requestValidateCode(String account, boolean isEmail) {
        TaskChain.ChainStep requestStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // Sends !isEmail, so an email account reaches the service as false. Checked
                    // exceptions propagate out of the step to the chain unchanged.
                    session = api.requestValidateCode(account, !isEmail);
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
                // Reporting is skipped when view is null, so the result is dropped.
                if (view != null) {
                    view.onValidateCodeRequested(session.isLoggedIn(), session.getUserId());
                }
                return null;
            }
        };
        // Each call builds a fresh TaskChain, so repeated requests run as independent chains with
        // the request step always ahead of the report.
        new TaskChain().addStep(requestStep).addStep(resultStep).runAll();
    }

    /**
     * Registration is reported through onRegistered, not onValidateCodeRequested, and passes getAvatarUrl() as
     * msg.
     */
    public void register(String account, String password, String deviceId, String code) {
        TaskChain.ChainStep requestStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // All four arguments are forwarded exactly as received; the presenter does not
                    // check that the code or deviceId is non-empty.
                    session = api.register(account, password, deviceId, code);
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
                // Same null guard as the code request: without a view the registration result is
                // discarded.
                if (view != null) {
                    view.onRegistered(session.isLoggedIn(), session.getAvatarUrl());
                }
                return null;
            }
        };
        new TaskChain().addStep(requestStep).addStep(resultStep).runAll();
    }
}
