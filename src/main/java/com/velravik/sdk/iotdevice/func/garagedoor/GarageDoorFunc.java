/*
 * Sends garage door requests to a device and hands the replies to a caller's GarageDoorHandler.
 * controlGarageDoor and getGarageDoorState both go through garageDoorMethod. It registers a
 * one-shot OnExtendDataCallback for the device, sends a JSON GarageDoorRequest as extend data on
 * channel 1, and waits for the reply whose request_id matches. handleReceive then turns that reply
 * into a result object. getGarageDoorOpenerMode and newGarageDoorControl instead call dedicated
 * device commands and observe them on the Android main thread.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.garagedoor.request.GarageDoorRequest;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageDoorStateResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.GetGarageOpenerModeResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GarageDoorFunc extends BaseFunc {

    /**
     * If install throws NotSupportFuncException, the exception is only printed and the object is
     * still built; garageDoorMethod checks isInstalled before sending anything.
     */
    public GarageDoorFunc(Device device) {
        super(ProductType.VISUAL_GARAGE_DOOR);
        try {
            install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports at most one outcome to the handler: success through handleReceive once the matching
     * reply arrives, or failure if the send itself errors. A null handler means nobody is told.
     */
    private void garageDoorMethod(int requestId, final GarageDoorHandler handler, final String method) {
        String deviceLog = "mDevice.getDeviceId()==" + mDevice.getDeviceId();
        // When the function is not installed, nothing is sent or registered and the handler is
        // never called.
        if (isInstalled()) {
            // The callback removes itself after the reply carrying this request's id, so each
            // request receives at most one answer and leaves other replies to their own callbacks.
            final OnExtendDataCallback callback = new OnExtendDataCallback() {
                @Override
                public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
                    try {
                        // The id compared is the encoded one sent on the wire, for example 70 for
                        // control request 7. A body that cannot be read as JSON with an integer
                        // request_id is dropped without a call.
                        if (msgType != MsgType.extend_data || new JSONObject(new String(bytes))
                                .getInt("request_id") != getModifiedRequestId(requestId, method)) {
                            return;
                        }
                    } catch (JSONException e) {
                        return;
                    }
                    //解析返回值
                    handleReceive(deviceId, msgType, bytes, requestId, handler, method);
                    //解注册
                    unregisterCallback(deviceId, this);
                }
            };

            // The callback is registered before the send so that a reply arriving quickly is not
            // missed.
            registerCallback(mDevice.getDeviceId(), callback);
            int modifiedRequestId = getModifiedRequestId(requestId, method);
            GarageDoorRequest request = new GarageDoorRequest(method, modifiedRequestId,
                    new GarageDoorRequest.Body(mDevice.getDeviceId()));
            String json = Json.get().toJson(request);
            SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no(1);
            sendExtendDataRequest.setData(json.getBytes());
            Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            String errorLog = "error desc=" + e.getMessage();
                            if (handler != null) {
                                String msg = e.getMessage();
                                // A purely numeric error message is reported as that number, and
                                // any other or empty message gives -1: "1002" becomes 1002, while
                                // "timeout" becomes -1.
                                handler.onFailed(!TextUtils.isEmpty(msg) && TextUtils.isDigitsOnly(msg) ? Integer.parseInt(msg) : -1);
                                unregisterCallback(mDevice.getDeviceId(), callback);
                            }
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            String codeLog = "" + baseCmdResponse.getCode();
                        }
                    });
        }
    }


    /**
     * Picks the result class by method and parses the reply body into it. It then overwrites
     * request_id with the caller's original id, so a reply sent as 70 reaches the handler as 7. A
     * method matching none of the three names produces no handler call.
     */
    private void handleReceive(String deviceId, MsgType msgType, byte[] bytes,
                               int requestId, GarageDoorHandler handler, String method) {
        String strBody = new String(bytes);
        if ("GarageDoorControl".equals(method)) {
            ControlGarageDoorResult commandResult = Json.get().toObject(strBody, ControlGarageDoorResult.class);
            commandResult.request_id = requestId;
            if (handler != null) {
                handler.onSuccess(commandResult);
            }
        } else if ("GetGarageDoorStatus".equals(method)) {
            GetGarageDoorStateResult getGarageDoorStateResult = Json.get().toObject(strBody, GetGarageDoorStateResult.class);
            getGarageDoorStateResult.request_id = requestId;
            if (handler != null) {
                handler.onSuccess(getGarageDoorStateResult);
            }
        } else if ("GetGarageDoorOpenerMode".equals(method)) {
            GetGarageOpenerModeResult operModeResult = Json.get().toObject(strBody, GetGarageOpenerModeResult.class);
            operModeResult.request_id = requestId;
            if (handler != null) {
                handler.onSuccess(operModeResult);
            }
        }
    }

    /**
     * Callbacks are keyed by device id in the SDK's extend-data dispatcher, the same one
     * unregisterCallback removes them from.
     */
    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    /**
     * 控制车库
     *
     * @param requestId
     * @param handler
     */
    public void controlGarageDoor(int requestId, GarageDoorHandler handler) {
        // Sent with id requestId * 10, and answered asynchronously with a ControlGarageDoorResult.
        garageDoorMethod(requestId, handler, "GarageDoorControl");
    }

    /**
     * 车库相关状态
     *
     * @param handler
     */
    public void getGarageDoorOpenerMode(int requestId, Device device, final GarageDoorHandler handler) {
        // Unlike the extend-data path, this queries the device passed in through a dedicated
        // command on channel 1. It subscribes on the io scheduler and delivers to the handler on
        // the main thread.
        GetGarageDoorOpenerModeRequest request = new GetGarageDoorOpenerModeRequest();
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getGarageDoorOpenerMode(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetGarageDoorOpenerModeResponse>() {
            @Override
            public void call(GetGarageDoorOpenerModeResponse response) {
                response.toString();
                // Copies the mode, mode lock, motor status and RF program from the response into
                // the result type the handler expects.
                GetGarageOpenerModeResult getGarageOpenerModeResult = new GetGarageOpenerModeResult();
                getGarageOpenerModeResult.setMode(response.getMode());
                getGarageOpenerModeResult.setMode_lock(response.getMode_lock());
                getGarageOpenerModeResult.setMotor_status(response.getMotor_status());
                getGarageOpenerModeResult.setRf_program(response.getRf_program());

                handler.onSuccess(getGarageOpenerModeResult);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any failure of this command is reported with the fixed code 3, whatever the
                // error was.
                handler.onFailed(3);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 车库门相关状态
     *
     * @param handler
     */
    public void getGarageDoorState(int requestId, GarageDoorHandler handler) {
        // Sent with id requestId * 10 + 1, and answered with a GetGarageDoorStateResult.
        garageDoorMethod(requestId, handler, "GetGarageDoorStatus");
    }

    /**
     * 新车库门控制状态
     *
     * @param ack_action
     * @param device
     */
    public void newGarageDoorControl(int requestId, int ack_action, Device device) {
        // Sends the action on channel 1. The response and any error are not passed back to the
        // caller; errors are only printed.
        GarageDoorControlRequest request = new GarageDoorControlRequest();
        request.setCh_no(1);
        request.setAction(ack_action);

        Velravik.get().getDeviceSdk().command().newGarageDoorControl(device.getCmdDeviceInfo(), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GarageDoorControlResponse>() {
            @Override
            public void call(GarageDoorControlResponse response) {
                response.toString();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Receives either the parsed reply to a request or an error code. For extend-data requests
     * that code is -1 or the numeric send error, and for the opener mode query it is 3.
     */
    public interface GarageDoorHandler {
        void onSuccess(BaseGarageDoorResult commandResult);

        void onFailed(int errCode);
    }

    /**
     * The caller's id times 10, plus 1 for a state request, so a control and a state request with
     * the same caller id get different replies: control 7 is sent as 70, state 7 as 71.
     */
    private int getModifiedRequestId(int requestId, String method) {
        return "GetGarageDoorStatus".equals(method) ? requestId * 10 + 1 : requestId * 10;
    }

}
