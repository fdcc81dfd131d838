/*
 * Loads and posts alarm messages for a device through AlarmMsgService and passes the results to
 * the attached AlarmMessageView. Each public method builds a two-step TaskChain: a step that calls
 * the service, then a continuation typed to the expected result that updates the view only while
 * one is attached. alarmsAvailable is cleared when a load fails with an I/O or network error, and
 * set again when a loaded list reaches a view.
 */
package app.presenter;

import com.veldavio.microshare.module.device.model.AlarmMsgService;

import java.io.IOException;
import java.util.List;

import app.device.message.callback.AlarmMessageView;
import app.exception.DataException;
import app.exception.NetworkException;
import app.mvp.presenter.BasePresenter;
import app.net.TaskChain;
import app.user.Session;

public class AlarmPresenter extends BasePresenter<AlarmMessageView> {

    private AlarmMsgService alarmService;
    /**
     * Starts true, and only the load path changes it.
     */
    private boolean alarmsAvailable = true;

    public AlarmPresenter(AlarmMessageView view) {
        attachView(view);
        alarmService = new AlarmMsgService();
    }

    /**
     * lastResult is not used here; only the three request values reach the service.
     */
    private Object loadAlarmMsgs(final String deviceId, final int pageSize,
                                    final String timeStamp, final Object lastResult) throws NetworkException, IOException, DataException {
        try {
            return alarmService.loadAlarmMsgList(deviceId, pageSize, timeStamp);
        } catch (IOException | NetworkException e) {
            alarmsAvailable = false;
            throw e;
        }
    }

    private Object onAlarmMsgsLoaded(List messageAlarms) throws NetworkException, IOException, DataException {
        // If the view was detached before the result arrived, the list is dropped and the flag
        // keeps its previous value.
        if (view != null) {
            alarmsAvailable = true;
            view.showAlarmMessages(messageAlarms, true);
        }
        return null;
    }

    private Object postAlarmMsg(final String deviceId, final String content, final Object lastResult) throws NetworkException, IOException, DataException {
        try {
            return alarmService.postAlarmMsg(deviceId, content);
        } catch (IOException | NetworkException e) {
            throw e;
        }
    }
    /**
     * The view gets the Session's login state and user id, not the posted content.
     */
    private Object onAlarmMsgPosted(Session session) throws NetworkException, IOException, DataException {
        if (view != null) {
            view.onAlarmResult(session.isLoggedIn(), session.getUserId());
        }
        return null;
    }

    public void loadAlarmMsgs(final String deviceId, final int pageSize, final String tempTimestamp) {
        TaskChain.ChainStep loadStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object lastResult) throws NetworkException, IOException, DataException {
                return loadAlarmMsgs(deviceId, pageSize, tempTimestamp, lastResult);
            }
        };
        // The continuation is typed as List, matching the message list returned by the load step.
        TaskChain.Continuation loadDoneStep = new TaskChain.Continuation<List>() {
            @Override
            public Object onComplete(List param) throws NetworkException, IOException, DataException {
                return onAlarmMsgsLoaded(param);
            }
        };
        // The service call is added before the view update that consumes its result.
        TaskChain perform = new TaskChain().addStep(loadStep).addStep(loadDoneStep);
        perform.runAll();
    }

    public void postAlarmMsg(final String deviceId, final String content) {
        TaskChain.ChainStep postMsgStep = new TaskChain.ChainStep() {
            @Override
            public Object process(Object lastResult) throws NetworkException, IOException, DataException {
                return postAlarmMsg(deviceId, content, lastResult);
            }
        };
        // The continuation is typed as Session, so the service's post result is expected to be a
        // Session.
        TaskChain.Continuation postDoneStep = new TaskChain.Continuation<Session>() {
            @Override
            public Object onComplete(Session session) throws NetworkException, IOException, DataException {
                return onAlarmMsgPosted(session);
            }
        };

        TaskChain perform = new TaskChain().addStep(postMsgStep).addStep(postDoneStep);
        perform.runAll();
    }

}
