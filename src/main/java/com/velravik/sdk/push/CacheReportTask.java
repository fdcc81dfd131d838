/*
 * Timer task that drains a list of cached push-status tags by asking the push service to report
 * them one per tick, and cancels itself once the list is empty.
 */
package com.velravik.sdk.push;

import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.utils.LogUtil;

import java.util.List;
import java.util.TimerTask;

/**
 * @Des 上报缓存的推送状态TAG
 */
public class CacheReportTask extends TimerTask {
    private final DanaPushService service;
    private final List pushMsgTAGs;
    private final DbUtils db;

    public CacheReportTask(DanaPushService service, List pushMsgTAGs, DbUtils db) {
        this.service = service;
        this.pushMsgTAGs = pushMsgTAGs;
        this.db = db;
    }

    @Override
    public void run() {
        if (pushMsgTAGs.size() > 0) {
            service.reportPushReceived(pushMsgTAGs, db);
        } else {
            this.cancel();
            LogUtil.d("dog", "cache report completed");
        }
    }
}
