/*
 * Lists, adds, edits, binds, deletes and fetches QR codes for devices through the
 * token-authenticated API client. Only loadDevices throws on a false resultStatus. The other
 * methods return a Session whose loggedIn flag carries the status. On failure, userId carries the
 * errorCode, or avatarUrl does in the QR case. Callers must read these repurposed Session fields
 * rather than expect real session data.
 */
package com.veldavio.microshare.module.device.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exception.NetworkException;
import app.user.Session;
import app.net.ApiClient;
import app.util.PasswordUtils;

public class DeviceService {
    private static final String TAG = DeviceService.class.getSimpleName();

    /**
     * Fetches every device for the token in one unpaged GET. resultData is parsed as a LocalDevice
     * array.
     */
    public List<LocalDevice> loadDevices(String accessToken) throws IOException, NetworkException {
        String url = "/v1/device/list";
        String resultStr = ApiClient.getWithToken(url, accessToken);
        String resultLog = "Load all device result: " + resultStr;
        JSONObject resultJson = JSON.parseObject(resultStr);
        boolean status = resultJson.getBooleanValue("resultStatus");
        // getBooleanValue turns a missing resultStatus into false, so an incomplete reply raises
        // an IOException with errorMessage.
        if (!status) {
            throw new IOException(resultJson.getString("errorMessage"));
        }
        List<LocalDevice> devList = JSON.parseArray(resultJson.getString("resultData"), LocalDevice.class);
        return devList;
    }

    /**
     * One request builder serves both add and edit, so both endpoints get the same field set. The
     * only differences are the did field and the URL.
     */
    public Session addOrUpdateDevice(LocalDevice device, boolean isUpdate, String accessToken) throws IOException, NetworkException {
        String url;
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", device.getDeviceId());
        // Appending an empty string converts deviceType to a String so the map keeps a single
        // value type for serialisation.
        params.put("deviceType", device.getDeviceType() + "");
        params.put("deviceName", device.getDeviceName());
        params.put("deviceMgrUser", device.getDeviceMgrUser());
        // The manager password is passed through PasswordUtils.encrypt before it leaves the device
        // object.
        params.put("deviceMgrUserPwd", PasswordUtils.encrypt(device.getDeviceMgrUserPwd()));
        // Only the edit path sends did, which tells the server which record to change. An add
        // request carries no did.
        if (isUpdate) {
            params.put("did", device.getDid() + "");
            url = "/v1/device/edit";
        } else {
            url = "/v1/device/add";
        }
        String requestStr = "AddOrUpdate device request params:" + JSON.toJSONString(params);

        String resultStr = ApiClient.postJsonWithToken(url, JSON.toJSONString(params), accessToken);
        String resultLog = "AddOrUpdate device result:" + resultStr;
        JSONObject resultJsonObj = JSON.parseObject(resultStr);
        Session session = new Session();
        // loggedIn mirrors resultStatus. A false or missing status copies errorCode into userId.
        session.setLoggedIn(resultJsonObj.getBoolean("resultStatus"));
        if (!resultJsonObj.getBooleanValue("resultStatus")) {
            session.setUserId(resultJsonObj.getString("errorCode"));
        }
        return session;
    }

    /**
     * Posts the scanned QR key to the bind endpoint as {"key": ...}.
     */
    public Session bindDeviceByQRCode(String key, String accessToken) throws IOException, NetworkException {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        String requestStr = "Bind device by qrcode request params:" + JSON.toJSONString(params);

        String resultStr = ApiClient.postJsonWithToken("/v1/device/bind", JSON.toJSONString(params), accessToken);
        String resultLog = "Bind device by qrcode result:" + resultStr;
        JSONObject resultJsonObj = JSON.parseObject(resultStr);
        Session session = new Session();
        // This method reads the status with getBooleanValue and then tests the stored flag, so a
        // missing resultStatus counts as failure and fills userId with errorCode.
        session.setLoggedIn(resultJsonObj.getBooleanValue("resultStatus"));
        if (!session.isLoggedIn()) {
            session.setUserId(resultJsonObj.getString("errorCode"));
        }
        return session;
    }

    /**
     * Deletion is a GET with deviceId in the query string rather than a JSON body.
     */
    public Session deleteDevice(String devId, String accessToken) throws IOException, NetworkException {
        String url = String.format("/v1/device/delete?deviceId=%s", devId);
        String requestStr = "Delete device request params:" + url + ", accessToken:" + accessToken;

        String resultStr = ApiClient.getAuthorized(url, accessToken);
        String resultLog = "Delete device result:" + resultStr;
        JSONObject resultJsonObj = JSON.parseObject(resultStr);
        Session session = new Session();
        session.setLoggedIn(resultJsonObj.getBoolean("resultStatus"));
        if (!resultJsonObj.getBooleanValue("resultStatus")) {
            session.setUserId(resultJsonObj.getString("errorCode"));
        }
        return session;
    }

    /**
     * Requests the QR code for one device and returns it in Session.avatarUrl.
     */
    public Session getDeviceQrCode(String devId, String accessToken) throws IOException, NetworkException {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", devId);
        String requestStr = "Get device qrcode request params:" + JSON.toJSONString(params);

        String resultStr = ApiClient.postJsonWithToken("/v1/device/qrcode", JSON.toJSONString(params), accessToken);
        JSONObject resultJsonObj = JSON.parseObject(resultStr);
        Session session = new Session();
        session.setLoggedIn(resultJsonObj.getBooleanValue("resultStatus"));
        // avatarUrl first takes resultData. On failure it is overwritten with errorCode, so the
        // same field holds either the QR data or an error code depending on loggedIn.
        session.setAvatarUrl(resultJsonObj.getString("resultData"));
        if (!session.isLoggedIn()) {
            session.setAvatarUrl(resultJsonObj.getString("errorCode"));
        }
        return session;
    }
}
