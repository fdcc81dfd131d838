/*
 * Sends garage door control and state requests as extend data and routes the device's replies to
 * one registered OnGarageDoorCallback. The object itself is the OnExtendDataCallback:
 * registerGarageDoorCallback stores the caller's callback and registers this object with the
 * dispatcher for the device. onRecieve picks the reply kind from the last digit of request_id, and
 * sendToMethod parses it. Request ids are sent multiplied by ten, ending in 0 for control and 1
 * for state, and divided back before delivery. Register before sending, because replies reach the
 * caller only while registered.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 车库门控制功能
 */
public class GarageDoorFunc1 extends BaseFunc implements OnExtendDataCallback {
    /**
     * Set and cleared by the register and unregister methods; while it is null, replies are
     * dropped in sendToMethod.
     */
    private OnGarageDoorCallback onGarageDoorCallback;

    /**
     * If install throws NotSupportFuncException, it is only printed; the send methods then return
     * an error Observable while isInstalled is false.
     */
    public GarageDoorFunc1(Device device) {
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
        // Replies for another device are rejected here, in addition to the dispatcher's per-device
        // registration.
        if (!deviceId.equals(mDevice.getDeviceId())) {
            return;
        }
        if (msgType != MsgType.extend_data) {
            return;
        }
        String strBody = new String(bytes);
        try {
            JSONObject jsonObject = new JSONObject(strBody);
            int requestId = jsonObject.getInt("request_id");
            // Ids ending in 0 are control replies and ids ending in 1 are state replies, so 70
            // goes to control and 71 to state; any other ending is ignored.
            if (requestId % 10 == 0) {
                sendToMethod("controlGarageDoor", deviceId, requestId, msgType, strBody);
            } else if (requestId % 10 == 1) {
                sendToMethod("getGarageDoorState", deviceId, requestId, msgType, strBody);
            }
        } catch (JSONException e) {
            // A body that is not JSON or has no integer request_id is printed and dropped.
            e.printStackTrace();
        }
    }

    private void sendToMethod(String method, String deviceId, int requestId, MsgType msgType, String strBody) {
        if ("controlGarageDoor".equals(method)) {
            if (onGarageDoorCallback != null) {
                ControlGarageDoorResult commandResult = Json.get().toObject(strBody, ControlGarageDoorResult.class);
                // Undoes the encoding: 70 / 10 gives 7, and for a state reply (71 - 1) / 10 also
                // gives 7, so the caller sees its own id.
                commandResult.request_id = requestId / 10;
                onGarageDoorCallback.onControlGarageDoor(commandResult);
            }
        } else if ("getGarageDoorState".equals(method)) {
            if (onGarageDoorCallback != null) {
                GetGarageDoorStateResult getGarageDoorStateResult = Json.get().toObject(strBody, GetGarageDoorStateResult.class);
                getGarageDoorStateResult.request_id = (requestId - 1) / 10;
                onGarageDoorCallback.onGetGarageDoorState(getGarageDoorStateResult);
            }
        }
    }

    /**
     * 控制车库
     *
     * @param requestId 请求ID
     * @return 服务设备的结果通过 注册回调得到
     * @see #registerGarageDoorCallback(OnGarageDoorCallback)
     */
    public Observable<BaseCmdResponse> controlGarageDoor(int requestId) {
        // The returned Observable carries only the send acknowledgement; the door's result arrives
        // later through onControlGarageDoor.
        if (isInstalled()) {
            GarageDoorRequest request = new GarageDoorRequest("GarageDoorControl", requestId * 10,
                    new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(request);
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            return Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest);
        }
        // When not installed, nothing is sent and the subscriber receives
        // NotInstalledDeviceException.
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 获取车库门相关状态
     *
     * @param requestId 请求ID
     * @return 服务设备的结果通过 注册回调得到
     * @see #registerGarageDoorCallback(OnGarageDoorCallback)
     */
    public Observable<BaseCmdResponse> getGarageDoorState(int requestId) {
        if (isInstalled()) {
            // The +1 marks a state request so that onRecieve can tell its reply from a control
            // reply.
            GarageDoorRequest request = new GarageDoorRequest("GetGarageDoorStatus", requestId * 10 + 1,
                    new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(request);
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            return Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest);
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 注册车库门操作回调
     */
    public void registerGarageDoorCallback(OnGarageDoorCallback callback) {
        // Replaces any earlier callback, since only one is held.
        this.onGarageDoorCallback = callback;
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(mDevice.getDeviceId(), this);
    }

    /**
     * 解注册车库门操作回调
     */
    public void unregisterGarageDoorCallback() {
        // Clearing the field means any reply that still reaches onRecieve is dropped in
        // sendToMethod instead of delivered.
        this.onGarageDoorCallback = null;
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(mDevice.getDeviceId(), this);
    }

    /**
     * 车库门操作回调接口
     */
    public interface OnGarageDoorCallback {
        /**
         * 获取车库门控制结果的回调
         *
         * @param commandResult
         */
        void onControlGarageDoor(ControlGarageDoorResult commandResult);

        /**
         * 获取车库门状态的回调
         *
         * @param getGarageDoorStateResult
         */
        void onGetGarageDoorState(GetGarageDoorStateResult getGarageDoorStateResult);
    }
}
