/*
 * Runs the password-recovery screen. Each public method builds a two-step TaskChain: the first
 * step calls ForgetPasswordService, and the second reports the resulting Session to the attached
 * AccountView. The view is attached in the constructor and read through the inherited view field.
 * Each continuation checks that field for null before reporting. Both methods pass isLoggedIn() as
 * the success flag and getUserId() as the message.
 */
package app.account.presenter;

import java.io.IOException;

import app.account.service.ForgetPasswordService;
import app.account.view.AccountView;
import app.exception.NetworkException;
import app.mvp.presenter.BasePresenter;
import app.net.TaskChain;
import app.user.Session;

public class AccountPresenter extends BasePresenter<AccountView> {

    /**
     * Created once in the constructor and shared by both request steps; it is private and never
     * reassigned afterwards.
     */
    private ForgetPasswordService api;

    public AccountPresenter(AccountView view) {
        attachView(view);
        api = new ForgetPasswordService();
    }

    public void verify(String account,
                       boolean isEmail,
                       String code) {
        TaskChain.ChainStep requestStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // The service receives the inverse of isEmail, so an email account arrives as
                    // false. IOException and NetworkException leave the step unchanged, so the
                    // chain sees them rather than the view.
                    session = api.requestValidateCode(account, !isEmail, code);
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
                // When view is null the result is dropped and nothing is reported.
                if (view != null) {
                    view.onVerified(session.isLoggedIn(), session.getUserId());
                }
                return null;
            }
        };
        // Steps are added in request-then-report order, and the continuation is typed to the
        // Session that the request step returns.
        new TaskChain().addStep(requestStep).addStep(resultStep).runAll();
    }

    public void update(String account,
                       String password,
                       String code) {
        TaskChain.ChainStep requestStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object input) throws IOException, NetworkException {
                Session session = null;
                try {
                    // Account, new password and code are forwarded as given; no validation happens
                    // here, so empty strings reach the service.
                    session = api.resetPassword(account, password, code);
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
                    // A reset result reaches the view through onUpdated, kept apart from
                    // verification results on onVerified.
                    view.onUpdated(session.isLoggedIn(), session.getUserId());
                }
                return null;
            }
        };
        new TaskChain().addStep(requestStep).addStep(resultStep).runAll();
    }
}
