/*
 * Builds a "CheckMsgIsLinkRecord" body from four parallel lists, one entry per message.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>File：CheckMsgIsLinkRecordRequest</P>
 */
public class CheckMsgIsLinkRecordRequest extends V3BaseRequest {

    public Body body;

    /**
     * Entry i takes element i of each list, so ["a","b"] with ["d1","d2"], [1,2] and [10L,20L]
     * gives two entries. The loop runs to msgIds.size(): a shorter other list throws
     * IndexOutOfBoundsException, extra elements are ignored, and a null in chanNo or curTimes
     * throws on unboxing.
     */
    public CheckMsgIsLinkRecordRequest(int requestId, List<String> msgIds, List<String> deviceIds, List<Integer> chanNo, List<Long> curTimes) {
        super("CheckMsgIsLinkRecord", requestId);
        body = new Body();
        List<InnerBody> infos = new ArrayList<>();
        for (int i = 0; i < msgIds.size(); i++) {
            InnerBody info = new InnerBody();
            info.msg_id = msgIds.get(i);
            info.device_id = deviceIds.get(i);
            info.chan_no = chanNo.get(i);
            info.cur_time = curTimes.get(i);
            infos.add(info);
        }
        body.infos = infos;
    }

    public class Body {
        public List<InnerBody> infos;

        private Body() {}
    }

    /**
     * One message entry; created only by the enclosing request.
     */
    public class InnerBody {
        public String msg_id;
        public String device_id;
        public int chan_no;
        public long cur_time;

        private InnerBody() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body, including an empty entry list.
        return true;
    }


}
