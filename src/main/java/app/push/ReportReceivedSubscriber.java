/*
 * Handles the server's reply to a received-message report for one stored tag. On each successful
 * result it finds the database row with the same msg_id and received_platform, adds one to its
 * reported count and writes it back. Errors are only logged, and nothing changes.
 */
package app.push;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.utils.LogUtil;
import rx.Subscriber;


public final class ReportReceivedSubscriber extends Subscriber<ReportPushReceivedResult> {
    public final ReportPushReceivedRequest.PushMsgTAG tag;
    public final DbUtils utils;

    public ReportReceivedSubscriber( ReportPushReceivedRequest.PushMsgTAG tag, DbUtils utils) {
        super();
        this.tag = tag;
        this.utils = utils;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.d("dog",throwable.getMessage());
    }

    @Override
    public void onNext(ReportPushReceivedResult reportPushReceivedResult) {

        LogUtil.d("dog", tag.getReceived_platform()+" reportPushReceived success");
        try {
            // findFirst updates a single row even if several share msg_id and platform, and a
            // missing row is skipped. Example: reported 0 becomes 1, and a second onNext makes it
            // 2.
            ReportPushReceivedRequest.PushMsgTAG dbTag = utils.findFirst(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class).where("msg_id", "=", tag.getMsg_id()).and("received_platform", "=", tag.getReceived_platform()));
            if (dbTag != null) {
                dbTag.setReported(dbTag.getReported() + 1);
                utils.update(dbTag);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }


    }
}
