/*
 * Runs an Android background service that keeps an MQTT client connected to a broker and carries
 * subscribe, publish, unsubscribe and expand requests that arrive as intents. onStartCommand turns
 * each intent into an MqttMessage, and dispatchMessage either sends it through the live client or,
 * while not connected, parks it in a bounded cache queue and starts a connect thread;
 * sendCachedMessage later drains that queue. Timeouts for connecting, pinging, alias lookup and
 * requests are posted as delayed messages on one Handler, and listeners are notified on a single
 * background executor. Broker address, credentials, intervals and status codes live in static
 * fields shared by the static helpers other classes call, while a wake-up alarm drives pings and
 * ping failures tear the client down and restart the connect thread.
 */
package io.selrerix.android.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import io.selrerix.android.SdkEnvironment;
import io.selrerix.android.device.DeviceReporter;
import io.selrerix.android.device.DeviceUtil;
import io.selrerix.android.device.HttpUtil;
import io.selrerix.android.device.Logger;
import io.selrerix.android.device.SharedPrefs;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;

/**
 * Most static helpers take the service as their first argument so other classes can reach its
 * private state and methods without a bound interface.
 */
public class SelreRixService extends Service {

    private static final String TAG = "SelreRixService";

    public static boolean enabled = true;
    public static String testBroker = null;
    /**
     * Replaced by the "c" field of a successful lookup response; also the fallback when neither
     * lookup nor host resolution yields an address.
     */
    public static String brokerUrl = "tcp://203.0.113.10:1883";
    /**
     * Used only when a broker URL is rebuilt from a resolved IP address.
     */
    private static int port = 1883;
    public static int qos = 2;
    /**
     * Seconds until the next wake-up alarm; also caps the retry backoff at rtcInterval * 500 ms,
     * e.g. 210 s gives a 105000 ms ceiling. The value 86401 is written and later checked as a
     * marker by loadClientConfig.
     */
    public static int rtcInterval = 210;
    /**
     * Seconds, passed straight to MqttConnectOptions.setKeepAliveInterval.
     */
    public static int keepAliveInterval = 270;
    /**
     * userName, password and clientId are filled either from the "u_p_c" preference by
     * loadClientInfo or from the registration reply by loadClientConfig.
     */
    public static String userName = "";
    private static char password[] = "pwd".toCharArray();
    public static String clientId = "";

    private static String deviceId = "mDeviceId";

    /**
     * A single thread runs all listener notifications one at a time, in the order they were
     * queued, off the Handler's thread.
     */
    private static ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

    /**
     * Captured in onCreate from the thread that creates the service.
     */
    private static long mainThreadId = 0;

    /**
     * Zero means the persisted "l_r_time" value has not been read yet; ping loads it on first use.
     */
    private  static long lastReportTime = 0;
    /**
     * One hour in milliseconds between device reports.
     */
    public static long reportIntervalMs = 3600000l;
    /**
     * Lookups are skipped for ten minutes after a success; scheduleRetry resets this to 0 on the
     * second retry to force a fresh lookup.
     */
    private static long lastLookupTime = 0;
    /**
     * Pings closer than 15 s to this time are skipped unless the caller asks for a fresh check.
     */
    private static long lastPingTime = 0;
    /**
     * Index 2 holds the lookup-host resolution result, index 3 the lookup outcome (0 skipped as
     * recent, 1 failed, 2 succeeded) and index 4 the broker-host resolution result.
     */
    public static byte[] statusCodes = new byte[5];

    /**
     * Requests waiting for a connection; addCacheMessage keeps at most 100 by dropping the oldest.
     */
    public Queue<MqttMessage> cacheQueue = new ConcurrentLinkedQueue<MqttMessage>();

    /**
     * Held for the whole client build and connect call in connectMQTTServer.
     */
    public ReentrantLock connectLock = new ReentrantLock();
    /**
     * Lets handlePingFailed detect that another caller is already tearing the client down and back
     * off.
     */
    public ReentrantLock pingLock = new ReentrantLock();

    /**
     * Reset to 0 whenever a ping fails, so ids restart after each reconnect cycle.
     */
    private static int messageIdCounter = 0;
    /**
     * Every timeout, keep-alive and fresh-check message is posted to this handler.
     */
    private Handler handler = new MainHandler(this);

    private MqttAsyncClient mqttClient;
    /**
     * True while a connect call awaits its callback; restartConnectThread and handlePingFailed
     * both hold off while it is set.
     */
    public boolean connecting = false;
    private ConnectThread connectThread = null;
    /**
     * Serialises restartConnectThread so two callers cannot each start a connect thread.
     */
    public ReentrantLock restartLock = new ReentrantLock();

    /**
     * Exponent of the retry backoff in scheduleRetry; resetRetryCount sets it back to 0.
     */
    private int retryCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; callers reach the service only through started intents.
        return null;
    }

    public static String joinArray(SelreRixService service, Object[] array, String separator) {
        StringBuilder sb = new StringBuilder();
        // Null or empty input returns null rather than an empty string.
        if (array == null || array.length == 0) {
            return null;
        }
        for (Object temp : array) {
            sb.append(temp).append(separator);
        }
        // Drops the separator appended after the last element, e.g. ["a","b"] with "," builds
        // "a,b," and trims to "a,b".
        sb.delete(sb.length() - separator.length(), sb.length());

        return sb.toString();
    }

    private void removeCacheMessages(int callbackId) {
        try {
            // ConcurrentLinkedQueue iterators are weakly consistent, so removing during the loop
            // does not throw ConcurrentModificationException, and every entry with the matching
            // callback id is removed.
            for (MqttMessage mqMsg : cacheQueue) {
                if (callbackId == mqMsg.callbackId) {
                    cacheQueue.remove(mqMsg);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "removeCacheMessages", e);
        }
    }

    private void sendDelayedMessage(int what, MqttMessage mqMsg) {
        Message msg = new Message();
        // The callback id rides in obj so handleTimeOut can find the listener and cached copies
        // when the timeout fires.
        msg.obj = mqMsg.callbackId;
        msg.what = what;
        // Skips posting when a timeout of the same kind for this request is already pending, so
        // re-dispatching a cached request does not stack a second timer; the timeout is 30 s.
        if (!handler.hasMessages(what, mqMsg.callbackId)) {
            handler.sendMessageDelayed(msg, 30000);
        }
    }

    public static void broadcastIntent(Context context, String intentAction, String topic, String message) {
        Intent intent = new Intent(intentAction);
        // Blank topic or message values are left out of the extras instead of being sent as empty
        // strings.
        if (!DeviceUtil.isBlank(topic)) {
            intent.putExtra("topic", topic);
        }
        if (!DeviceUtil.isBlank(message)) {
            intent.putExtra("message", message);
        }
        // The package name as category limits delivery to receivers that declare that category.
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void handleTimeOut(SelreRixService service, int code, Message msg) {
        Logger.info(TAG, "handleTimeOut " + code);
        try {
            IMqttActionListener timeOutListener = null;
            // msg.obj is the callback id posted by sendDelayedMessage; any other object makes the
            // cast fail and the message is logged as unknown.
            int callbackId = (Integer)msg.obj;
            // Cached copies are dropped first so a request already reported as timed out is not
            // sent once the connection returns.
            service.removeCacheMessages(callbackId);
            timeOutListener = ListenerRegistry.getListener(callbackId);
            if (timeOutListener != null) {
                callbackExecutor.execute(new TimeOutTask(service, timeOutListener));
            }
        } catch (Exception e) {
            Logger.info(TAG, "Unknown msg " + code, e);
        }
    }

    private void addCacheMessage(MqttMessage mqMsg) {

        try {
            // Offer then trim: when the 101st entry arrives the head is polled, so the oldest
            // request is the one lost.
            cacheQueue.offer(mqMsg);
            if (cacheQueue.size() > 100) {
                cacheQueue.poll();
            }
        } catch (Exception e) {
            Logger.error(TAG, "addCacheMessage", e);
        }
    }

    public static void connectMQTTServer(SelreRixService service, ConnectThread connectThread) {
        boolean isConnected = false;
        // An already connected client returns at once without taking the lock or doing a lookup.
        if (service.mqttClient != null && service.mqttClient.isConnected()) {
            isConnected = true;
        }
        if (!isConnected) {
            try {
                try {
                    service.connectLock.lock();
                    boolean isLookup = service.lookupBrokerUrl();
                    if (isLookup) {
                        if (!DeviceUtil.isBlank(SelreRixService.testBroker)) {
                            // Writing the test broker into brokerUrl makes it stick for later
                            // connects that reuse the looked-up address.
                            SelreRixService.brokerUrl = SelreRixService.testBroker;
                        }
                        Logger.info(TAG, "the final 1 BROKER_URL = " + brokerUrl);
                        service.mqttClient = new MqttAsyncClient(SelreRixService.brokerUrl,
                                clientId, new MemoryPersistence());
                    } else {
                        String brokerUrlTmp = SelreRixService.brokerUrl;
                        String ipAddress = DeviceUtil.resolveDns("broker.push.example");
                        if (!DeviceUtil.isBlank(ipAddress)) {
                            brokerUrlTmp = "tcp://" + ipAddress + ":" + SelreRixService.port;
                            Logger.info(TAG, "BROKER_URL in host2ip = " + brokerUrlTmp);
                            // Records how DeviceUtil resolved the host, or 1 when resolution
                            // failed; lookupMethod is cleared so the next resolution starts from
                            // 0.
                            statusCodes[4] = DeviceUtil.lookupMethod;
                        } else {
                            statusCodes[4] = 1;
                        }
                        DeviceUtil.lookupMethod = 0;

                        if (!DeviceUtil.isBlank(SelreRixService.testBroker)) {
                            // The test broker still wins here but only for this connect; brokerUrl
                            // itself is left unchanged.
                            brokerUrlTmp = SelreRixService.testBroker;
                        }

                        Logger.info(TAG, "the final 2 BROKER_URL = " + brokerUrlTmp);
                        service.mqttClient = new MqttAsyncClient(brokerUrlTmp,
                                clientId, new MemoryPersistence());
                    }
                    // The callback is attached before connect so events arriving as soon as the
                    // connection opens already have a handler.
                    service.mqttClient.setCallback(new MqttCallbackHandler(service, service));

                    MqttConnectOptions options = new MqttConnectOptions();
                    options.setUserName(SelreRixService.userName);
                    options.setPassword(SelreRixService.password);
                    options.setKeepAliveInterval(keepAliveInterval);
                    // With a persistent session the broker keeps this client id's subscriptions
                    // and queued QoS 1 and 2 messages across reconnects; MemoryPersistence keeps
                    // the client side only in memory.
                    options.setCleanSession(false);
                    Logger.debug(TAG, options.toString());

                    // Any earlier connect timeout is dropped and a new 10 s one armed before the
                    // asynchronous connect starts.
                    service.handler.removeMessages(MSG_CONNECT_TIMEOUT);
                    service.handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 10000);
                    service.mqttClient.connect(options, null, new ConnectCallback(service));
                } catch(Throwable t) {
                    // A failure building or starting the client undoes the connect attempt: timer
                    // cancelled, client closed and the connecting flag cleared so
                    // restartConnectThread may try again; the finally block still releases the
                    // lock.
                    service.cancelConnectTimeout();
                    Logger.error(TAG, "connectMQTTServer", t);
                    service.closeMqttClient();
                    service.setConnecting(false);
                    return;
                }

            } finally {
                try {
                    // If lock() itself never succeeded, unlock throws
                    // IllegalMonitorStateException, which is swallowed here.
                    service.connectLock.unlock();
                } catch(Exception e) {
                    // Do nothing.
                }
            }
        }
    }


    private ConnectionState getConnectionState() {
        // IDLE means no client or no connect thread has been created yet; once both exist the
        // state is CONNECTED, CONNECTING while the client connects or the thread runs, else
        // STOPED.
        if (mqttClient != null && connectThread != null) {
            if (mqttClient.isConnected()) {
                return ConnectionState.CONNECTED;
            } else if (mqttClient.isConnecting() || connectThread.isAlive()) {
                return ConnectionState.CONNECTING;
            } else {
                return ConnectionState.STOPED;
            }
        } else {
            return ConnectionState.IDLE;
        }
    }

    private void cancelConnectTimeout() {
        handler.removeMessages(MSG_CONNECT_TIMEOUT);
    }

    private void handlePingFailed() {
        messageIdCounter = 0;
        // A connect still awaiting its callback is left alone; handleConnectTimeOut clears the
        // flag first so it can get past this check.
        if (connecting) {
         return;
        }
        try {
            // A lock already held means another caller is tearing the client down, so this call
            // backs off instead of waiting.
            if (pingLock.isLocked()) {
                Logger.info(TAG, "Handling ping failed, return this time");
                return;
            } else {
                pingLock.lock();
            }
            Logger.info(TAG, "handlePingFailed");
            try {
                if (mqttClient != null) {
                    // Disconnect with a zero quiesce time, then destroy, each in its own try so a
                    // failed disconnect still lets destroy run.
                    mqttClient.disconnect(0);
                }
            } catch (MqttException e) {
                Logger.error(TAG, "handlePingFailed", e);
            }
            try {
                if (mqttClient != null) {
                    mqttClient.destory();
                }
            } catch (Exception e) {
                Logger.error(TAG, "handlePingFailed", e);
            }
            // A new connect thread is started only when a network is up; otherwise reconnection
            // waits for a later ping or keep-alive.
            if ( isNetworkAvailable()) {
                restartConnectThread();
            }
        } finally {
            try {
                pingLock.unlock();
                // Releases the wake lock held for this alarm-driven work once the teardown
                // finishes.
                DeviceUtil.stopWakeLock();
            } catch (Exception e) {
                // Do nothing.
            }
        }

    }

    public static void onPingFailed(SelreRixService service) {
        service.handlePingFailed();
    }

    public final void handleGetAliasTimeOut() {
        Logger.info(TAG, "handleGetAliasTimeOut");
        try {
            // Only the single alias listener is notified; no cached requests are removed for alias
            // timeouts.
            IMqttActionListener aliasListener = ListenerRegistry.aliasListener;
            if (aliasListener != null) {
                callbackExecutor.execute(new GetAliasTimeOutTask(SelreRixService.this, aliasListener));
            }
        } catch (Exception e) {
            Logger.error(TAG, "handleGetAliasTimeOut error", e);
        }
    }

    public static boolean isSetAliasAction(SelreRixService service, IMqttToken token) {
        Logger.info(TAG, "Action : checkIsSetAliasAction");
        String topic = null;
        String[] topics = null;
        // Only the first topic of the token is checked; a null token, null topics or an empty
        // array leave topic null and the result false.
        if (token != null && (topics = token.getTopics()) != null &&
            topics.length > 0) {
            topic = topics[0];
        }
        if (DeviceUtil.isBlank(topic) || !topic.equals(",yali")) {
            return false;
        } else {
            return true;
        }

    }

    private void startRtcAlarm() {
        try {
            Logger.info(TAG, "starRtc");
            // Fires a broadcast to SelreRixReceiver with the ping action; each call re-arms the
            // alarm.
            Intent intent = new Intent(this, SelreRixReceiver.class);
            intent.setAction("io.selrerix.android.intent.ping");
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so
            // AlarmManager replaces any pending alarm instead of adding another.
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Seconds to milliseconds, e.g. 210 gives an alarm 210000 ms from now; RTC_WAKEUP
            // wakes the device if asleep.
            long triggerAtTime = System.currentTimeMillis() + rtcInterval * 1000;
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, sender);
            }
            Logger.debug(TAG, String.format("Alarm started with interval: %ds", rtcInterval));
        } catch (Throwable e) {
            Logger.error(TAG, "Alarm started failed ", e);
        }
    }

    public static void startRtc(SelreRixService service) {
        service.startRtcAlarm();
    }

    public static ExecutorService getExecutor() {
        return callbackExecutor;
    }

    private void removeMessage(int what, MqttMessage mqMsg) {
        // Cancels the pending timeout for this request and drops any cached copies, used once a
        // request has finished or failed.
        handler.removeMessages(what, mqMsg.callbackId);
        removeCacheMessages(mqMsg.callbackId);
    }

   
    public static void sendCachedMessage(SelreRixService service) {
        Logger.info(TAG, "Action : sendCachedMessage");
        MqttMessage mqMsg = null;
        try {
            // The count is taken before draining because dispatchMessage re-queues requests while
            // still disconnected; without the limit the loop could poll the same requests forever.
            int pending = service.cacheQueue.size();
            while (pending-- > 0 && (mqMsg = service.cacheQueue.poll()) != null) {
                service.dispatchMessage(mqMsg);
            }
        } catch (Exception e) {
            Logger.error(TAG, "sendCachedMessage", e);
        }
    }

    private void subscribe(MqttMessage mqMsg) {
        // The timeout is armed before the state check, so a subscription parked in the cache still
        // times out after 30 s.
        sendDelayedMessage(MSG_SUBSCRIBE_TIMEOUT, mqMsg);
        switch (getConnectionState()) {
            case CONNECTED:
                try {
                    Logger.info(TAG, "[subscribe] " + mqMsg.topic);
                    // several topics are joined with "$$$", all with the same qos
                    String[] topicFilters = mqMsg.topic.split("\\$\\$\\$");
                    int[] qos = new int[topicFilters.length];
                    for (int i = 0; i < qos.length; i++) {
                        qos[i] = mqMsg.qos;
                    }
                    mqttClient.subscribe(topicFilters, qos, null, new SubscribeCallback(SelreRixService.this, mqMsg));
                    return;
                } catch (Exception e) {
                    Logger.error(TAG, "subscribe", e);
                    IMqttActionListener listener = null;
                    // A callback id of -1 means no listener was registered, so there is nobody to
                    // notify and no timer to cancel.
                    if (mqMsg.callbackId != -1) {
                        listener = ListenerRegistry.getListener(mqMsg.callbackId);
                        if (listener != null) {
                            callbackExecutor.execute(new SubscribeFailedTask(SelreRixService.this, listener, e));
                        }
                        removeMessage(MSG_SUBSCRIBE_TIMEOUT, mqMsg);
                    }
                    return;
                }

            case CONNECTING:
                // While connecting the request just waits; sendCachedMessage sends it once the
                // connection is ready.
                addCacheMessage(mqMsg);
                break;
            default:
                addCacheMessage(mqMsg);
                // Idle or stopped: cache the request and start a connect thread so it will be
                // delivered.
                restartConnectThread();
        }
        return;
    }

    public static void sendAction(SelreRixService service, String action) {
        broadcastIntent(service.getApplicationContext(), action, null, null);
    }

    private void dispatchMessage(MqttMessage mqMsg) {
        // Type codes come from the build methods: 1 subscribe, 2 publish, 3 unsubscribe, 4 expand.
        switch (mqMsg.type) {
            case 1: // subscribe
                subscribe(mqMsg);
                return;
            case 2: // publish
                // Publishes with a listener get a 30 s timeout; untracked publishes to ",yaliget"
                // instead arm the alias timeout, replacing any earlier one.
                if (mqMsg.callbackId != -1) {
                    sendDelayedMessage(MSG_PUBLISH_TIMEOUT, mqMsg);
                } else if (",yaliget".equals(mqMsg.topic)) {
                    Logger.info(TAG, "Method: startAliasTimeOut");
                    handler.removeMessages(MSG_GET_ALIAS_TIMEOUT);
                    handler.sendEmptyMessageDelayed(MSG_GET_ALIAS_TIMEOUT, GET_ALIAS_TIME_OUT);
                }
                switch (getConnectionState()) {
                    case CONNECTED:
                        try {
                            Logger.info(TAG, "[publish] " + mqMsg.topic);
                            byte[] payload = null;
                            if (mqMsg == null || DeviceUtil.isBlank(mqMsg.message)) {
                                // A blank message is sent as a zero-length payload; otherwise the
                                // text is encoded as UTF-8.
                                payload = "".getBytes("utf-8");
                            } else {
                                payload = mqMsg.message.getBytes("utf-8");
                            }
                            // The retained flag is always false, so the broker does not store this
                            // publish for later subscribers.
                            mqttClient.publish(mqMsg.topic, payload, mqMsg.qos, false, null, new PublishCallback(
                                    SelreRixService.this, mqMsg));
                        } catch (Exception e) {
                            Logger.error(TAG, "Failed publish" + e.getMessage());
                            IMqttActionListener listener = null;
                            if (mqMsg.callbackId != -1) {
                                listener = ListenerRegistry.getListener(mqMsg.callbackId);
                                if (listener != null) {
                                    callbackExecutor.execute(new PublishFailedTask(SelreRixService.this, listener, e));
                                }
                                removeMessage(MSG_PUBLISH_TIMEOUT, mqMsg);
                            }
                        }
                        return;

                    case CONNECTING:
                        addCacheMessage(mqMsg);
                        break;
                    default:
                        addCacheMessage(mqMsg);
                        restartConnectThread();
                }

                break;
            case 3: // unsubscribe
                sendDelayedMessage(MSG_UNSUBSCRIBE_TIMEOUT, mqMsg);
                switch (getConnectionState()) {
                    case CONNECTED:
                        try {
                            Logger.info(TAG, "[unsubscribe] " + mqMsg.topic);
                            // Topics are split on "$$$" exactly as for subscribe so each filter is
                            // removed separately.
                            String[] topicFilters = mqMsg.topic.split("\\$\\$\\$");
                            mqttClient.unsubscribe(topicFilters, null, new UnsubscribeCallback(SelreRixService.this, mqMsg));
                        } catch (Exception e) {
                            Logger.error(TAG, e.getMessage());
                            IMqttActionListener listener = null;
                            if (mqMsg.callbackId != -1) {
                                listener = ListenerRegistry.getListener(mqMsg.callbackId);
                                if (listener != null) {
                                    callbackExecutor.execute(new UnsubscribeFailedTask(SelreRixService.this, listener, e));
                                }
                                removeMessage(MSG_UNSUBSCRIBE_TIMEOUT, mqMsg);
                            }
                        }
                        return;

                    case CONNECTING:
                        addCacheMessage(mqMsg);
                        break;
                    default:
                        addCacheMessage(mqMsg);
                        restartConnectThread();
                }
                break;
            case 4: // expand
                // Builds the same 30 s timeout as sendDelayedMessage, keyed by the expand timeout
                // code.
                Message msg = new Message();
                msg.obj = mqMsg.callbackId;
                msg.what = MSG_EXPAND_TIMEOUT;
                if (!handler.hasMessages(msg.what, mqMsg.callbackId)) {
                    handler.sendMessageDelayed(msg, 30000);
                }
                switch (getConnectionState()) {
                    case CONNECTED:
                        try {
                            Logger.info(TAG, "[expand] " + mqMsg.toString());
                            mqttClient.expand(mqMsg);
                        } catch (Exception e) {
                            Logger.error(TAG, "", e);
                        }
                        return;
                    case CONNECTING:
                        addCacheMessage(mqMsg);
                        break;
                    default:
                        addCacheMessage(mqMsg);
                        restartConnectThread();
                }
                break;
            default:
                Logger.error(TAG, "Error type of MQTTMessage");
                break;
        }

    }

    public static boolean hasClientInfo(Context context) {
        // Loading has a side effect: the stored credentials are copied into the static fields.
        return loadClientInfo(context);
    }

    public static int nextMessageId() {
        // Returns the current value then increments, so ids start at 0 after each reset.
        return messageIdCounter++;
    }

    public static void cancelPendingMessage(SelreRixService service, int what, MqttMessage mqMsg) {
        service.removeMessage(what, mqMsg);
    }

    public static void clearCachedClientInfo(SelreRixService service) {
        SharedPrefs.put(service.getApplicationContext(), "u_p_c", "");
    }

    private static boolean loadClientInfo(Context context) {
        // The stored form is "user$$password$$clientId"; blank or fewer than three parts counts as
        // no client info.
        String info = SharedPrefs.get(context, "u_p_c", "");
        if (DeviceUtil.isBlank(info)) {
            return false;
        } else {
            String[] arr = info.split("\\$\\$");
            if (arr.length < 3) {
                return false;
            } else {
                SelreRixService.userName = arr[0];
                SelreRixService.password = arr[1].toCharArray();
                SelreRixService.clientId = arr[2];
                if (!DeviceUtil.isBlank(SelreRixService.clientId)) {
                    // Any "$" left in the client id is stripped, e.g. "u$$p$$$c" splits into "u",
                    // "p", "$c" and the id becomes "c".
                    SelreRixService.clientId = SelreRixService.clientId.replace("$", "");
                }
                Logger.debug(TAG, "ClientID = " + SelreRixService.clientId);
                return true;
            }
        }
    }

    public static int getMessageIdCounter() {
        return messageIdCounter;
    }

    public static void reconnect(SelreRixService service) {
        // Closes the current client, then lets scheduleRetry decide whether and when to reconnect.
        service.closeMqttClient();
        service.scheduleRetry();
    }

    public static String getClientId(Context context) {
        // Loads stored credentials lazily, only when the id is still blank; may still return blank
        // or null.
        if (DeviceUtil.isBlank(clientId)) {
            loadClientInfo(context);
        }
        return clientId;
    }

    public static void clearPingTimeout(SelreRixService service) {

        service.cancelPingTimeout();
    }

    private boolean lookupBrokerUrl() {
        // Math.abs keeps a clock set backwards from forcing a lookup; within 600000 ms the
        // previous result is reused.
        if (Math.abs(System.currentTimeMillis() - lastLookupTime) < 600000L) {
            Logger.debug(TAG, "Do not need lookup again within 10 mins");
            statusCodes[3] = 0;
            return true;
        }
        try {
            JSONObject reqJo = new JSONObject();
            reqJo.put("a", SdkEnvironment.requiredPermissions);
            reqJo.put("v", "1.8.5");
            reqJo.put("n", DeviceUtil.getNetworkType(getApplicationContext()));
            reqJo.put("o", DeviceUtil.getNetworkOperator(getApplicationContext()));

            if (!DeviceUtil.isBlank(clientId)) {
                reqJo.put("c", clientId);
            }
            // A fixed address is used when the lookup host cannot be resolved, and statusCodes[2]
            // records which path was taken.
            String host = "203.0.113.20";
            String ip = DeviceUtil.resolveDns("lookup.push.example");
            if (!DeviceUtil.isBlank(ip)) {
                host = ip;
                statusCodes[2] = DeviceUtil.lookupMethod;
                DeviceUtil.lookupMethod = 0;
            } else {
                statusCodes[2] = 1;
                DeviceUtil.lookupMethod = 0;
            }
            // The request goes to port 9977 of the chosen host; a missing "c" field or a non-JSON
            // reply throws and ends as a failed lookup.
            String response = HttpUtil.post(host, 9977, reqJo.toString());

            JSONObject respJo = new JSONObject(response);
            String connect_addr = respJo.getString("c");
            if (!DeviceUtil.isBlank(connect_addr) && connect_addr.startsWith("tcp://")) {

                Logger.info(TAG, "Lookup: BROKER_URL = " + connect_addr);
                brokerUrl = connect_addr;
                lastLookupTime = System.currentTimeMillis();
                statusCodes[3] = 2;
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        statusCodes[3] = 1;
        return false;

    }

    public static boolean loadClientConfig(SelreRixService service) {
        JSONObject devInfo = DeviceUtil.register(service.getApplicationContext());
        // A reply with fewer than three fields is a failure; error codes 9, 5 and 8 also set the
        // 86401 marker interval, persist it and stop the service.
        if (devInfo == null || devInfo.length() < 3) {
            if (devInfo != null && devInfo.optInt("e", -1) != -1) {
                int errCode = devInfo.optInt("e", -1);
                if (errCode == 9 || errCode == 5 || errCode == 8) {
                    SelreRixService.rtcInterval = 86401;
                    SharedPrefs.put(service.getApplicationContext(), "rtc_interval", SelreRixService.rtcInterval);
                    service.stopSelf();
                }
            }
            return false;
        } else {
            // Missing fields become null; the password is replaced only when the "p" field is
            // present.
            SelreRixService.userName = devInfo.optString("u", null);
            String str = devInfo.optString("p", null);
            if (str != null) {
                SelreRixService.password = str.toCharArray();
            }
            SelreRixService.clientId = devInfo.optString("c", null);


            deviceId = devInfo.optString("d", null);
            if (!DeviceUtil.isBlank(deviceId)) {
                DeviceUtil.saveDeviceId(service.getApplicationContext(), deviceId);
            }
            Logger.info(TAG, "mClientId = " + SelreRixService.clientId);

            // A successful registration after the marker was set restores the 210 s interval,
            // persists it and re-arms the wake-up alarm.
            if (SelreRixService.rtcInterval == 86401) {
                SelreRixService.rtcInterval = 210;
                SharedPrefs.put(service.getApplicationContext(), "rtc_interval", SelreRixService.rtcInterval);
                service.startRtcAlarm();
            }

            if (DeviceUtil.isBlank(SelreRixService.userName) || DeviceUtil.isBlank(str)
                    || DeviceUtil.isBlank(SelreRixService.clientId)) {
                return false;
            } else {

                // Credentials are persisted in the "u_p_c" form loadClientInfo reads back, and
                // only when all three are non-blank.
                SharedPrefs.put(service.getApplicationContext(),
                        "u_p_c", SelreRixService.userName + "$$" +
                                str + "$$" + SelreRixService.clientId);
                return true;
            }
        }
    }

    public static void onDisconnected(SelreRixService service) {

        // Disconnects go through scheduleRetry so backoff and the network and power checks apply.
        service.scheduleRetry();
    }

    public static void onCloseClient(SelreRixService service) {
        service.closeMqttClient();
    }

    private boolean isNetworkAvailable() {
        try {
            // A null ConnectivityManager makes this throw, which the catch below treats as a
            // network being present.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // The active network must be both available and connected; no active network means
            // false.
            if (activeNetInfo != null && activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            // assume a network when its state cannot be read
            return true;
        }
        return false;
    }

    public static ConnectionState getState(SelreRixService service) {
        return service.getConnectionState();
    }

    private void restartConnectThread() {
        Logger.info(TAG, "Action:restartConnectThread");
        // The lock is taken before reading the state so two callers cannot both see no thread and
        // each start one; every return still releases it through finally.
        restartLock.lock();
        try {
            String msg = "";
            switch (getConnectionState()) {
                case CONNECTED:
                    msg = "Action:restartConnectThread - CONNECTED";
                    break;
                case CONNECTING:
                case STOPED:
                case IDLE:
                default:
                    if (connectThread != null) {
                        if (!connectThread.isAlive() && !connecting) {
                            try {
                                Logger.info(TAG,"Action:restartConnectThread is not isAlive");
                                // join returns at once for a finished thread; a fresh thread
                                // object is needed because a Thread cannot be started twice.
                                connectThread.join();
                                connectThread = new ConnectThread(SelreRixService.this);
                                connectThread.start();
                                return;
                            } catch (Exception e) {
                                Logger.info(TAG, "!mThread.isAlive()", e);
                                return;
                            }
                        } else {
                            // Nothing is started while a thread runs or a connect awaits its
                            // callback; the reason is only logged.
                            if (connectThread != null && connectThread.isAlive()) {
                                msg = "The Thread is  isAlive : " + connectThread.isAlive();
                            } else if (connecting) {
                                msg = "The Thread is still waiting for connecting call back";
                            } else {
                                msg = "restartConnectThread - unknown status";
                            }
                        }
                    } else {

                        try {
                            Logger.info(TAG,"Action:restartConnectThread in null thread");
                            // First connect attempt: no thread object exists yet.
                            connectThread = new ConnectThread(SelreRixService.this);
                            connectThread.start();
                        } catch (Exception e) {
                            Logger.error(TAG, "null mThread", e);
                        }
                        return;
                    }
            }
            Logger.info(TAG, msg);
        } finally {
            try {
                restartLock.unlock();
            } catch (Exception e) {
                // Do nothing.
            }
        }

    }

    private void scheduleRetry() {
        // Retrying stops when DeviceUtil.isServiceEnabled reports true, when
        // ListenerRegistry.isRetryAllowed reports true, or when no network is up.
        if ( DeviceUtil.isServiceEnabled() ) {
            Logger.error(TAG, "Register failed, " + " do not need reconnect");
            return;
        }
        if (ListenerRegistry.isRetryAllowed(getApplicationContext()) || !isNetworkAvailable()) {
            return;
        }
        int plugedState = DeviceUtil.getChargingState(getApplicationContext());
        // Backoff retries run only while the screen is on or the charging state is above 0.
        if (DeviceUtil.isScreenOn2(getApplicationContext()) || plugedState > 0) {
            // Interval doubles from 3 s: retryCount 0 to 4 gives 3000, 6000, 12000, 24000, 48000
            // ms, capped at rtcInterval * 500.
            int interval = (int) (3.0 * 1000 * Math.pow(2.0, retryCount));
            retryCount++;
            if (retryCount == 2) {
                // The second retry clears the lookup time so the next connect queries the lookup
                // server again.
                lastLookupTime = 0;
            }
            if (interval > (SelreRixService.rtcInterval * 500)) {
                interval = (SelreRixService.rtcInterval * 500);
            }
            // After four retries only charging state 1 keeps retrying; an already pending
            // keep-alive is not doubled.
            if ((retryCount <= 4 || plugedState == 1) && !handler.hasMessages(MSG_KEEP_ALIVE_NORMAL)) {
                Logger.info(TAG, "onDisconnected and retry MSG_KEEP_ALIVE_NOMAL " + interval + " retry times = " + retryCount);
                handler.sendEmptyMessageDelayed(MSG_KEEP_ALIVE_NORMAL, interval);
            }
        }
    }

    private void closeMqttClient() {
        if (mqttClient != null) {
            try {
                // The field is left pointing at the closed client, so getConnectionState still
                // sees a client object afterwards.
                mqttClient.close();
            } catch (Exception e) {
                Logger.error(TAG, "clearMQTTClient", e);
            }
        }

    }

    public static void resetConnectTimeout(SelreRixService service) {
        service.cancelConnectTimeout();
    }

    public static int resetRetryCount(SelreRixService service, int i) {
        // Always sets the count to 0 and returns 0.
        service.retryCount = 0;
        return 0;
    }

    public static void handlePingTimeOut(SelreRixService service) {
        Logger.info(TAG, "handlePingTimeOut");
        service.handlePingFailed();
    }

    public static void handleConnectTimeOut(SelreRixService service) {
        Logger.info(TAG, "handleConnectTimeOut");
        // Clears the connecting flag first, since handlePingFailed returns early while it is set.
        service.setConnecting(false);
        service.handlePingFailed();
    }

    public static long setLastPingTime(long lastPingTimeTmp) {
        // Returns the value just stored so callers can use it inline.
        lastPingTime = lastPingTimeTmp;
        return lastPingTime;
    }

    public static void ping(SelreRixService service, boolean checkFresh) {
        try {
            switch (service.getConnectionState()) {
                case CONNECTED:
                    // A ping within 15 s of the last one is skipped unless checkFresh asks for it
                    // anyway.
                    if (checkFresh || Math.abs(System.currentTimeMillis() - lastPingTime) >= 15000) {
                        service.handler.removeMessages(MSG_PING_TIMEOUT);
                        // The 10 s ping timeout is armed before the ping so a missing reply is
                        // noticed; clearPingTimeout cancels it.
                        service.handler.sendEmptyMessageDelayed(MSG_PING_TIMEOUT, 10000);

                        service.mqttClient.ping(new PingCallback(service));
                        if (lastReportTime == 0 ) {
                            // The last report time is read from preferences once, so the hourly
                            // spacing survives service restarts.
                            lastReportTime = SharedPrefs.get(service.getApplicationContext(),
                                    "l_r_time", 0l);
                        }
                        long nowTime = System.currentTimeMillis();
                        // Reports when none was ever made or more than reportIntervalMs has
                        // passed, and only if ListenerRegistry allows it; the new time is saved at
                        // once.
                        if (lastReportTime == 0 || Math.abs(nowTime - lastReportTime) > reportIntervalMs) {
                            if (ListenerRegistry.isReportAllowed(service.getApplicationContext())) {
                                DeviceReporter.report(service.getApplicationContext());
                                lastReportTime = nowTime;
                                SharedPrefs.put(service.getApplicationContext(), "l_r_time",
                                        nowTime);
                            }
                        }
                    }
                    break;
                case CONNECTING:
                    Logger.info(TAG, "The client is connecting");
                    break;
                case IDLE:
                case STOPED:
                default:
                    // Idle or stopped: a wake-up used for pinging becomes a reconnect attempt.
                    service.restartConnectThread();
            }
        } catch (Exception e) {
            // A failed ping call cancels its own timeout so handlePingTimeOut does not also run
            // for it.
            service.cancelPingTimeout();
            Logger.error(TAG, "ping", e);
        } finally {
            // The wake lock is released on every path, including the skipped and failed ones.
            DeviceUtil.stopWakeLock();
        }
    }

    private void cancelPingTimeout() {
        handler.removeMessages(MSG_PING_TIMEOUT);
    }

    public final synchronized void setConnecting(boolean connecting) {
        // Writes are synchronized, but readers such as handlePingFailed read the public field
        // directly.
        this.connecting = connecting;
    }

    /**
     * Intent actions handled by onStartCommand.
     */
    private final static String KEEP_ALIVE_ACTION = "io.selrerix.android.core.KEEP_ALIVE";
    private final static String PUBLISH_ACTION = "io.selrerix.android.core.publish";
    private final static String SUBSCRIBE_ACTION = "io.selrerix.android.core.subscribe";
    private final static String UNSUBSCRIBE_ACTION = "io.selrerix.android.core.unsubscribe";
    private final static String EXPAND_ACTION = "io.selrerix.android.core.expand";
    private final static String STOP_PUSH_ACTION = "io.selrerix.android.intent.STOPPUSH";
    private final static String RESUEM_PUSH_ACTION = "io.selrerix.android.intent.RESUMEPUSH";

    /**
     * Handler message codes for keep-alive, per-request timeouts, connect and ping timeouts and
     * the fresh check.
     */
    private final static int MSG_KEEP_ALIVE_NORMAL = 1000;
    private final static int MSG_PUBLISH_TIMEOUT = 1001;
    private final static int MSG_SUBSCRIBE_TIMEOUT = 1002;
    private final static int MSG_UNSUBSCRIBE_TIMEOUT= 1003;
    private final static int MSG_GET_ALIAS_TIMEOUT = 1004;
    private final static int MSG_CONNECT_TIMEOUT = 1005;
    private final static int MSG_PING_TIMEOUT = 1006;
    private final static int MSG_CHECK_FRESH = 1007;
    private final static int MSG_EXPAND_TIMEOUT = 1009;

    /**
     * Milliseconds before the alias lookup is reported as timed out.
     */
    private final static long GET_ALIAS_TIME_OUT = 30000;

    @Override
    public void onCreate() {
        Logger.debug(TAG, "onCreate()");
        mainThreadId = Thread.currentThread().getId();

        // When wakeUpDaemons returns false the service stays up but never connects or arms its
        // alarm.
        boolean isValided = SdkEnvironment.wakeUpDaemons(getApplicationContext());
        if (!isValided) {
            return;
        }
        SelreRixService.testBroker = SharedPrefs.get(getApplicationContext(),
                "test_broker", null);
        if (!DeviceUtil.isBlank(SelreRixService.testBroker) &&
                !SelreRixService.testBroker.startsWith("tcp://")) {
            SelreRixService.testBroker = null;
        }
        int cachedInterval = SharedPrefs.get(getApplicationContext(),
                "rtc_interval", -1);
        // A stored interval only raises the default: the missing value -1 is ignored, while a
        // stored 86401 marker takes effect.
        if (cachedInterval > SelreRixService.rtcInterval) {
            SelreRixService.rtcInterval = cachedInterval;
        }
        // Connect first, then arm the wake-up alarm that drives later pings.
        restartConnectThread();
        startRtcAlarm();

    }

    @Override
    public void onDestroy() {
       Logger.debug(TAG, "onDestroy");
        // Passing null removes every pending callback and message, so no timeout fires against a
        // destroyed service.
        handler.removeCallbacksAndMessages(null);
        if (mqttClient != null) {
            try {
                // Disconnect, destroy and close each run in their own try so one failure does not
                // skip the rest.
                mqttClient.disconnect(0);
            } catch (Exception e) {
                Logger.error(TAG, "onDestroy", e);
            }
            try {
                mqttClient.destory();
            } catch (Exception e) {
                Logger.error(TAG, "onDestroy", e);
            }
        }
        try {
            closeMqttClient();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = null;
        // A sticky restart can deliver a null intent; action stays null and the call just returns
        // START_STICKY.
        if (intent != null) {
            action = intent.getAction();
        }
        MqttMessage msg = null;

        if (action != null && action.equals(KEEP_ALIVE_ACTION)) {
            Bundle bundle = intent.getExtras();
            int time = bundle.getInt("time", 0);
            // A time of 0 means keep alive now, unless a delayed fresh check is pending; any other
            // value replaces pending work with a fresh check after that many milliseconds.
            if (time == 0) {
                handler.removeMessages(MSG_KEEP_ALIVE_NORMAL);
                if (!handler.hasMessages(MSG_CHECK_FRESH)) {
                    handler.sendEmptyMessage(MSG_KEEP_ALIVE_NORMAL);
                }
            } else {
                Logger.info(TAG, "handleKeepAlive in " + time +" later");
                handler.removeMessages(MSG_KEEP_ALIVE_NORMAL);
                handler.removeMessages(MSG_CHECK_FRESH);
                handler.sendEmptyMessageDelayed(MSG_CHECK_FRESH, time);
            }
        } else if (action != null && action.equals(SUBSCRIBE_ACTION)) {
            msg = buildSubscribeMessage(intent);
            dispatchMessage(msg);
        } else if (action != null && action.equals(PUBLISH_ACTION)) {
            msg = buildPublishMessage(intent);
            // A publish without a topic is dropped without dispatch.
            if (msg != null) {
                dispatchMessage(msg);
            } else {
                return START_STICKY;
            }
        } else if (action != null && action.equals(UNSUBSCRIBE_ACTION)) {
            msg = buildUnsubscribeMessage(intent);
            dispatchMessage(msg);
        } else if (action != null && action.equals(STOP_PUSH_ACTION)) {
            if (mqttClient != null) {
                try {
                    mqttClient.disconnect(0);
                    // The client is disconnected and destroyed before stopSelf, which then leads
                    // to onDestroy.
                    mqttClient.destory();
                } catch (MqttException e) {
                    Logger.error(TAG, "handleStopAction", e);
                }
            }
            stopSelf();
        } else if (action != null && action.equals(RESUEM_PUSH_ACTION))  {
            // Resume schedules a keep-alive after 2 s unless one is already pending.
            if (!handler.hasMessages(MSG_KEEP_ALIVE_NORMAL)) {
                Logger.info(TAG, "handleResumeAction delay 2000" );
                handler.sendEmptyMessageDelayed(MSG_KEEP_ALIVE_NORMAL, 2000);
            }


        } else if (action != null && action.equals(EXPAND_ACTION)) {
            msg = buildExpandMessage(intent);
            dispatchMessage(msg);
        }
        return START_STICKY;
    }

    private MqttMessage buildSubscribeMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        String topic = bundle.getString("topic");
        // Callback id -1 marks a request with no listener; qos defaults to 1.
        int callbackId = bundle.getInt("callback_id", -1);
        int qos = bundle.getInt("qos", 1);
        MqttMessage meg = new MqttMessage(1, topic, null, qos, null, callbackId);
        return meg;
    }

    private MqttMessage buildExpandMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        String topic = bundle.getString("topic");
        // A missing command extra reads as 0; the command is set after construction and expand
        // always uses qos 0.
        byte command = bundle.getByte("command");
        int callbackId = bundle.getInt("callback_id", -1);
        String msg = bundle.getString("msg");
        String obj = bundle.getString("obj");
        MqttMessage meg = new MqttMessage(4, topic, msg, 0, obj, callbackId);
        meg.command = command;
        return meg;
    }

    private MqttMessage buildPublishMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        String topic = bundle.getString("topic");
        String msg = bundle.getString("msg");
        int qos = bundle.getInt("qos", 1);

        int callbackId = bundle.getInt("callback_id", -1);
        // A null return tells onStartCommand to skip dispatching this publish.
        if (topic == null)
            return null;
        return new MqttMessage(2, topic, msg, qos, null, callbackId);
    }

    private MqttMessage buildUnsubscribeMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        String topic = bundle.getString("topic");
        int callbackId = bundle.getInt("callback_id", -1);
        int qos = bundle.getInt("qos", 1);
        return new MqttMessage(3, topic, null, qos, null, callbackId);
     
    }


    public static Handler getHandler(SelreRixService service) {
        // Gives other classes the same handler the timeouts are posted to, so they can post or
        // cancel messages on it.
        return service.handler;
    }
}
