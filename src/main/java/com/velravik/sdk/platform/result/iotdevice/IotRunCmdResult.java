/*
 * Unpacks the outcome of running a command on a device: typed argument lists and an integer
 * command result, all taken from the first body entry. Byte arguments stay as Base64 strings until
 * getByteArgs decodes them.
 */
package com.velravik.sdk.platform.result.iotdevice;

import android.util.Base64;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdResult extends PlatformApiResult<IotRunCmdResponse> {

    private List<String> mByteStringArgs;
    private List<Double> mDoubleArgs;
    private List<Long> mLongArgs;
    private List<String> mStringArgs;
    /**
     * Stays 0 when createBy finds no body entry, so that case cannot be told apart from a reported
     * result of 0.
     */
    private int mCmdResult;

    public IotRunCmdResult(IotRunCmdResponse response) {
        super(response);
    }

    /**
     * 获取 二进制数据
     */
    public List<byte[]> getByteArgs() {
        // Unlike the other getters, this never returns null: missing or empty byte args give an
        // empty list, and null entries are skipped, so ["AQI=", null] gives one array {1, 2}.
        List<byte[]> tempList = new ArrayList<>();
        if (mByteStringArgs != null && !mByteStringArgs.isEmpty()) {
            for (String value : mByteStringArgs) {
                if (value == null) {
                    continue;
                }
                tempList.add(Base64.decode(value, Base64.DEFAULT));
            }
        }
        return tempList;
    }

    public int getCmdResult() {
        return mCmdResult;
    }

    public List<Double> getDoubleArgs() {
        return mDoubleArgs;
    }

    public List<Long> getLongArgs() {
        return mLongArgs;
    }

    public List<String> getStringArgs() {
        return mStringArgs;
    }

    @Override
    public void createBy(IotRunCmdResponse response) {
        if (response != null && response.body.size() > 0) {
            // Only the first body entry is read; any later entries are ignored.
            IotRunCmdResponse.Body body = response.body.get(0);
            mLongArgs = body.arg_int32;
            mDoubleArgs = body.arg_double;
            mStringArgs = body.arg_string;
            mByteStringArgs = body.arg_byte;
            mCmdResult = body.cmd_result;
        }
    }
}
