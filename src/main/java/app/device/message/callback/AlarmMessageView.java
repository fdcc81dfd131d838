/*
 * Callback that receives a list of alarm messages and the success and message of an alarm request.
 */
package app.device.message.callback;

import com.veldavio.microshare.module.device.model.entity.AlarmMsg;

import java.util.List;

import app.mvp.view.BaseView;

public interface AlarmMessageView extends BaseView {
    void showAlarmMessages(List<AlarmMsg> messages,boolean isNew);

    void onAlarmResult(boolean success, String message);
}
