/*
 * Platform setup runs in selectPlatformAsync off the caller's thread. getSupportedPlatforms
 * connects HMS and may block for 10 s, the server picks platforms, filterPlatforms narrows them,
 * and buildPlatformConfig then buildPushConfig produce the PushManager that is registered. The
 * PushEventSink built there sorts incoming intents by their push_platform and method extras into
 * token reports, message handling or click handling. Messages go through handleNewMsg and then a
 * per-channel parser. The parser stores one PushMsgTAG per message id and receiving platform, and
 * for some message kinds broadcasts the first arrival. All state is static: the HMS client and its
 * flag, the last handled id and the region flags.
 */
package app.push;

import android.support.v4.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.push.PushChanel;
import com.velravik.sdk.platform.constant.push.PushPipe;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.utils.Json;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MetaDataUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.veldavio.microshare.service.KeepAliveService;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import push.PushInfo;
import push.PushManager;
import push.PushPlatform;
import k.d.g.push.PushEventSink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;


/**
 * Routes push traffic from the vendor channels (Xiaomi, Huawei, FCM and the Velravik channel) into
 * one pipeline, de-duplicates messages, and rebroadcasts them locally with "_2" suffixed actions.
 */
public class PushHelper {
    /**
     * 检测华为push是否连接上
     */
    public static volatile boolean huaweiConnected;

    /**
     * 报警信息广播返回的命令字
     */
    public static final String ALARM_MSG_ACTION = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";
    /**
     * 系统消息广播返回的命令字
     */
    public static final String SYS_MSG_ACTION = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";
    /**
     * 广播携带数据标签
     */
    public static final String EXTRA_MSG = "extra_msg";

    public static final String NEW_MSG_ACTION = "INTENT_NEW_MSG";

    /**
     * 上一条处理过的消息Id，避免重复处理同一条消息
     */
    private static String lastMsgId = "";

    /**
     * 是否是海外地区
     */
    private static boolean overSea;

    /**
     * Set by the host through setSupportedRegion; in the shown code it is only read back by
     * isSupportedRegion, so no routing decision here depends on it.
     */
    private static boolean supportedRegion;


    /**
     * HMS client shared by initHuaweiClient, setHuaweiClient and buildPlatformConfig. It is
     * replaced on each initHuaweiClient call and reset to null when a connection attempt fails,
     * and buildPlatformConfig skips the token request while it is null.
     */
    private static HuaweiApiClient huaweiClient;


    /**
     * Sends a single PushPlatformInfo for one channel id and token, using the SDK context's
     * package name both as the package and as the intent URI. Called from onXiaomiRegisterResult
     * and reportHuaweiToken, both with PushPipe.NOTIFY_PIPE. Only a successful result is logged;
     * onError and onCompleted do nothing, so callers get no signal about the outcome.
     */
    public static void reportPushToken(String pushId, String token, PushPipe pushPipe){
        List<PushPlatformInfo> pushPlatformInfos = new ArrayList<>();
        PushPlatformInfo info = new PushPlatformInfo();
        info.setPushToken(token);
        info.setPlatformId(pushId);
        info.setAppPackageName(Velravik.get().getBuilder().getContext().getPackageName());
        info.setIntentUri(Velravik.get().getBuilder().getContext().getPackageName());

        info.setPushPipe(pushPipe);
        pushPlatformInfos.add(info);

        PushStatusService.getInstance()
                //上报设备推送状态
                .reportPushMetaData(1,pushPlatformInfos).subscribe(new Subscriber<ReportPushMetaDataResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(ReportPushMetaDataResult reportPushMetaDataResult) {
                LogUtil.d("ReportPushMetaDataResult","push_id:"+pushId+";result" + reportPushMetaDataResult.getReportedResult());
            }
        });
    }


    /**
     * Stores the tag unless a row with the same msg_id already matches its received_platform.
     * Being static synchronized, it shares the PushHelper class lock with the other synchronized
     * save methods, and a DbException from the query or the save goes to the caller. Example: with
     * a Huawei tag for m1 stored, m1 arriving from Xiaomi adds a second row, while m1 from Huawei
     * again adds nothing. Unlike saveAlarmTag it never broadcasts.
     */
    public static synchronized void saveReceivedTagIfAbsent(final Context context,
                                                            DbUtils utils, PushMsg msg, ReportPushReceivedRequest.PushMsgTAG tag) throws DbException{
        List<ReportPushReceivedRequest.PushMsgTAG> list = utils.findAll(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
        .where("msg_id","=",msg.getMsgId()));
        if(list==null||list.size()==0){
            LogUtil.d("dog","save msg tag");
            utils.save(tag);

        }else{
            // The loop does not stop at the first match; needSave only ever goes from true to
            // false, so one matching row anywhere in the list is enough to skip the save.
            boolean needSave = true;
            for(ReportPushReceivedRequest.PushMsgTAG saved:list){
                if(Utils.isAllSameNonEmpty(tag.getReceived_platform(),saved.getReceived_platform())){
                    needSave = false;
                }
            }
            if(needSave){
                utils.save(tag);
            }
        }
    }

    /**
     * 设置是否海外
     *
     * @param overSea 是否海外
     */
    public static void setOverSea(boolean overSea) {
        PushHelper.overSea = overSea;
    }

    public static void setSupportedRegion(boolean supportedRegion) {
        PushHelper.supportedRegion = supportedRegion;
    }

    /**
     * Returns the same client it stores, so it can be used inline; onConnectionFailed passes null
     * through it to drop a failed client.
     */
    public static HuaweiApiClient setHuaweiClient(HuaweiApiClient client){
        huaweiClient = client;
        return client;
    }

    /**
     * 接收Push数据时调用
     */
    public static void dispatchMessage(Context context,Intent intent){
        // Every message delivery from the receiver enters here, whatever the channel;
        // de-duplication and channel-specific parsing happen in handleNewMsg.
        handleNewMsg(context,intent);
    }

    public static void onNotificationClick(Context context,Intent intent){
        // Xiaomi notification clicks are rebuilt and rebroadcast by notifyXiaomiClick without
        // writing any tag or passing de-duplication.
        notifyXiaomiClick(context,intent);
    }

    public static void onHuaweiNotificationClick(Context context,Intent intent){
        // Huawei clicks arrive with method onEvent; notifyHuaweiMsgClick sleeps for 1.2 s on the
        // calling thread before it parses the bundle.
        notifyHuaweiMsgClick(context,intent);

    }

    /**
     * Result hooks for selectPlatformAsync. onFailure runs when the platform selection request
     * reports an error. onSuccess runs after the PushManager has been built, registered and the
     * keep-alive service started.
     */
    public interface PushCallback {
        void onSuccess();
        void onFailure();
    }


    /**
     * Installs the receiver that turns platform callbacks, carried as intents with push_platform
     * and method extras, into calls on this class, then builds the PushManager. The builder is
     * expected to already hold the platform infos from buildPlatformConfig, and the caller still
     * has to call register(). Intents with an unknown platform or method fall through every branch
     * and are dropped.
     */
    public static  PushManager buildPushConfig(PushManager.PushManagerBuilder builder){
        return builder.setReceiver(new PushEventSink(){

            @Override
            public void dispatch(Context context, Intent intent) {

                // The extra is compared by identity with the enum constants; this holds after
                // serialization because Java deserializes an enum to its existing constant.
                if(intent.getSerializableExtra("push_platform")== PushPlatform.XiaoMi){
                    // For Xiaomi only these three method names are acted on; any other Xiaomi
                    // callback is ignored.
                    if(Utils.isAllSameNonEmpty("onReceiveRegisterResult",intent.getStringExtra("method"))){
                        onXiaomiRegisterResult(intent);
                    }else if(Utils.isAllSameNonEmpty("onReceivePassThroughMessage",intent.getStringExtra("method"))){
                        dispatchMessage(context,intent);
                    }else if(Utils.isAllSameNonEmpty("onNotificationMessageClicked",intent.getStringExtra("method"))){
                        LogUtil.d("dog","onNotificationMessageClicked callback");
                        onNotificationClick(context,intent);
                    }

                }else if(intent.getSerializableExtra("push_platform")== PushPlatform.Velravik){
                    LogUtil.d("dog","buildPushDog push_platform = Velravik");
                    // Velravik intents get no method check; every one is treated as an incoming
                    // message.
                    dispatchMessage(context,intent);
                }else  if(intent.getSerializableExtra("push_platform")== PushPlatform.Huawei){
                    LogUtil.d("dog","HW method==" + intent.getStringExtra("method"));
                    // Huawei delivers messages under two method names, onPushMsg and
                    // onReceivePassThroughMessage, and both take the same message path; onEvent is
                    // handled as a notification click.
                    if(Utils.isAllSameNonEmpty("onToken",intent.getStringExtra("method"))){
                        reportHuaweiToken(intent);
                    }else if(Utils.isAllSameNonEmpty("onPushMsg",intent.getStringExtra("method"))){
                        dispatchMessage(context,intent);
                    }else if(Utils.isAllSameNonEmpty("onEvent",intent.getStringExtra("method"))){
                        onHuaweiNotificationClick(context,intent);
                    }else  if(Utils.isAllSameNonEmpty("onReceivePassThroughMessage",intent.getStringExtra("method"))){
                        dispatchMessage(context,intent);
                    }
                }else if(intent.getSerializableExtra("push_platform") == PushPlatform.FCM){
                    // FCM, like Velravik, is always treated as an incoming message.
                    dispatchMessage(context,intent);
                }
            }
        }).build();
    }

    /**
     * Connects a new HMS client with the default sign-in options and blocks the calling thread
     * until it connects, fails or 10 s pass. On success huaweiConnected becomes true; on failure
     * it becomes false and the shared client is cleared. After a timeout neither callback has run
     * yet, so huaweiConnected keeps its earlier value and the client stays stored while it is
     * still connecting. Such a long wait belongs off the main thread; selectPlatformAsync reaches
     * it through getSupportedPlatforms on an io thread.
     */
    public static void initHuaweiClient(Context context){

        HuaweiIdSignInOptions options = new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).build();

        // A count of one releases the waiter on the first of onConnected or onConnectionFailed;
        // any later countDown on a latch already at zero has no effect.
        final CountDownLatch latch = new CountDownLatch(1);
        huaweiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiId.SIGN_IN_API, options)
                .addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected() {

                        huaweiConnected = true;
                        latch.countDown();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // A suspension does not count down the latch, so it does not end the wait.
                        huaweiConnected = true;
                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        huaweiConnected = false;
                        // Clearing the client makes buildPlatformConfig skip the Huawei token
                        // request.
                        setHuaweiClient(null);
                        latch.countDown();
                        String errorCode = "onConnectionFailed = " + connectionResult.getErrorCode()+ "; " + connectionResult.toString();
                    }
                })
                .build();
        huaweiClient.connect();
        try {
            // The boolean from await is not checked; callers tell success from failure or timeout
            // only by reading huaweiConnected afterwards.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // On interrupt the wait ends early and the method returns with whatever the callbacks
            // have set so far.
            e.printStackTrace();
        }
    }


    /**
     * Same tag rule as saveReceivedTagIfAbsent, except that the first tag stored for a msg_id also
     * sends the alarm broadcast. A later copy of the same alarm over another channel therefore
     * adds its tag without a second broadcast. Example: m1 via FCM saves and broadcasts, then m1
     * via Velravik only saves. If the save throws, no broadcast is sent because it comes after the
     * save.
     */
    private static synchronized void saveAlarmTag(Context context,DbUtils utils, PushMsg msg, ReportPushReceivedRequest.PushMsgTAG tag) throws DbException {

        List<ReportPushReceivedRequest.PushMsgTAG> list = utils.findAll(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
                .where("msg_id","=",msg.getMsgId()));

        if(list==null||list.size()==0){
            LogUtil.d("dog","save msg tag");
            utils.save(tag);
            sendAlarmBroadcast(context,msg);
        }else{
            boolean needSave = true;
            for(ReportPushReceivedRequest.PushMsgTAG saved:list){
                if(Utils.isAllSameNonEmpty(tag.getReceived_platform(),saved.getReceived_platform())){
                    needSave = false;
                }
            }
            if(needSave){
                utils.save(tag);
            }
        }
    }


    /**
     * Reduces the server's list to at most one vendor channel plus Velravik. FCM wins outright when
     * present; otherwise the device brand chooses Huawei or Xiaomi, and Velravik is the fallback.
     * Example: raw [FCM, XiaoMi] gives [FCM, Velravik]. On a Honor phone, raw [XiaoMi] gives
     * [Velravik].
     */
    public static List<Integer> filterPushPlatforms(Context context,List<Integer> rawPlatformList){
        // overSea is only logged; it plays no part in the result.
        LogUtil.d("dog","isIsOverSea=="+isOverSea());

        List<Integer> filterPlatformList = new ArrayList<>();
        String brand = Build.BRAND;
        PushPlatform googleFcm = PushPlatform.FCM;
        if(rawPlatformList.contains(googleFcm.value())){
            filterPlatformList.add(googleFcm.value());

        }else{
            // Brand matching ignores case, so lower-case Build.BRAND values match too.
            if("Xiaomi".equalsIgnoreCase(brand)){
                PushPlatform xmPlatform = PushPlatform.XiaoMi;
                filterPlatformList.add(rawPlatformList.contains(xmPlatform.value())
                        ? xmPlatform.value() :PushPlatform.Velravik.value());
            }else if("HUAWEI".equalsIgnoreCase(brand)||"HONOR".equalsIgnoreCase(brand)){

                PushPlatform huaweiPlatform = PushPlatform.Huawei;
                filterPlatformList.add(rawPlatformList.contains(huaweiPlatform.value())
                        ? huaweiPlatform.value():PushPlatform.Velravik.value());

            }else{
                PushPlatform xmPlatform = PushPlatform.XiaoMi;
                filterPlatformList.add(rawPlatformList.contains(xmPlatform.value())
                        ? xmPlatform.value(): PushPlatform.Velravik.value());
            }
        }
        // Velravik is always kept as the baseline channel, and never added twice.
        if(!filterPlatformList.contains(PushPlatform.Velravik.value())){
            filterPlatformList.add(PushPlatform.Velravik.value());
        }

        for(Integer p : filterPlatformList){
            LogUtil.d("dog","filterPushPlatform="+p);
        }
        return filterPlatformList;
    }

    /**
     * Array form of filterPushPlatforms used on the server's response. It boxes the raw ids,
     * filters them and copies the result back in the same order. Example: a raw array holding only
     * the FCM id gives {FCM id, Velravik id}, length 2. A null array throws NullPointerException
     * in the for-each loop.
     */
    public static int[] filterPlatforms(Context context,int[] rawPlatforms){
        List<Integer> rawPlatformList = new ArrayList<>();
        for(int rawPlatform : rawPlatforms){
            rawPlatformList.add(rawPlatform);
        }
        List<Integer> filterPlatformList = filterPushPlatforms(context,rawPlatformList);
        int[] filterPlatforms = new int[filterPlatformList.size()];
        int index = 0;
        for(Integer p : filterPlatformList){

            filterPlatforms[index] = p;
             index = index + 1;

        }
        return filterPlatforms;
    }



    /**
     * 获取消息Id
     */
    private static String getMsgId(Intent intent){


        // Returns the id handleNewMsg uses to detect a repeat, read differently for each channel;
        // most unreadable cases end as an empty string.
        String msgId = "";
        if(intent.getSerializableExtra("push_platform") == PushPlatform.Velravik
                || intent.getSerializableExtra("push_platform") == PushPlatform.FCM){

            // For Velravik and FCM the id comes from the parsed message in EXTRA_MSG, with its
            // type chosen by the intent action; any other action leaves the id empty.
            if (ALARM_MSG_ACTION.equals(intent.getAction())) {
                PushMsg pushMsg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
                if (pushMsg == null) return "";
                msgId = pushMsg.getMsgId();
            } else if (SYS_MSG_ACTION.equals(intent.getAction())) {
                SdkBaseSysMsg sysMsg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
                if (sysMsg == null) return "";
                msgId = sysMsg.msgId;
            }

        }else  if(intent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi){
            // Xiaomi content is a JSON string. A missing msg extra throws NullPointerException,
            // and content without msg_id yields null, which handleNewMsg then stores as an empty
            // string.
            MiPushMessage msg = (MiPushMessage) intent.getSerializableExtra("msg");

            Map map = Json.get().toObject(msg.getContent(), Map.class);
            msgId = (String) map.get("msg_id");
        }else if(intent.getSerializableExtra("push_platform") == PushPlatform.Huawei){
            // Huawei message data arrives as a JSON object string under bundle; an empty bundle
            // returns at once.
            String bundle = intent.getStringExtra("bundle");

            if(TextUtils.isEmpty(bundle)){
                return "";
            }

            try {
                JSONObject metaJson = new JSONObject(bundle);
                // A missing msg_id throws JSONException here, which is caught and leaves the id
                // empty.
                msgId = metaJson.getString("msg_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return msgId;
    }

    /**
     * Turns platform ids into PushInfo entries on a new builder, in the given order. Xiaomi
     * entries carry an app id and key read through MetaDataUtil from the SDK context, not from the
     * context argument. For Huawei a token request starts only when an HMS client exists. Huawei
     * tokens reach reportHuaweiToken through onToken intents handled by the receiver from
     * buildPushConfig. Every other id, Velravik and FCM included, gets a PushInfo with only its
     * platform set.
     */
    @NonNull
    public static  PushManager.PushManagerBuilder buildPlatformConfig(Context context,int[] platforms){
        PushManager.PushManagerBuilder builder = new PushManager.PushManagerBuilder(context);

        for(int platform : platforms){
            PushPlatform pushPlatform = PushPlatform.getPlatform(platform);
            if(pushPlatform == PushPlatform.XiaoMi){
                Context xmContext = Velravik.get().getBuilder().getContext();
                //添加小米推送所需的AppId和AppKey
                PushInfo pushInfo = new PushInfo.PushInfoBuilder().setPushPlatform(pushPlatform)
                        .setAppId(MetaDataUtil.getXmAppID(xmContext)).setKey(MetaDataUtil.getXmAppKey(xmContext)).build();
                builder.addPushInfo(pushInfo);
                LogUtil.d("dog","XmAppID :" +MetaDataUtil.getXmAppID(xmContext) );
                LogUtil.d("dog","XmAppKey :" +MetaDataUtil.getXmAppKey(xmContext) );
            }else if(pushPlatform == PushPlatform.Huawei){
                if(huaweiClient != null){
                    HuaweiPush.HuaweiPushApi.getToken(huaweiClient).setResultCallback(new ResultCallback<TokenResult>() {
                        @Override
                        public void onResult(TokenResult tokenResult) {
                        }
                    });
                }
                PushInfo pushInfo = new PushInfo.PushInfoBuilder().setPushPlatform(pushPlatform).build();
                builder.addPushInfo(pushInfo);


            }else {
                PushInfo pushInfo = new PushInfo.PushInfoBuilder().setPushPlatform(pushPlatform).build();
                builder.addPushInfo(pushInfo);

            }

        }

        return builder;
    }





    /**
     * Velravik and Xiaomi are always offered, and FCM only when the caller says Google services are
     * present. Huawei is added only after a successful HMS connection, which makes this call block
     * for up to 10 s.
     */
    public static List<Integer> getSupportedPlatforms(Context context,boolean supportedGoogle){

        // The result is ordered Velravik, FCM if supportedGoogle, Xiaomi, then Huawei if
        // connected. Example: supportedGoogle false and a failed HMS connect give [Velravik,
        // XiaoMi]. Each call runs initHuaweiClient again and so builds a new HMS client.
        List<Integer> platformList = new ArrayList<>();
        platformList.add(PushPlatform.Velravik.value());
        if(supportedGoogle){
            LogUtil.d("dog","supported google service");
            platformList.add(PushPlatform.FCM.value());
        }
        platformList.add(PushPlatform.XiaoMi.value());
        initHuaweiClient(context);
        if(huaweiConnected){
            platformList.add(PushPlatform.Huawei.value());
        }
        return platformList;
    }

    /**
     * Handles Velravik and FCM intents whose EXTRA_MSG already holds a parsed message. Requires a
     * logged-in user, because the user id is read from UserCache.
     */
    private static synchronized void saveReceivedMsg(final Context context,Intent intent){

        // A new DbUtils is created from the given context for every message.
        DbUtils dbUtils = DbUtils.create(context);

        // Only the alarm and system actions are handled. An intent with any other action does
        // nothing here, yet handleNewMsg has already recorded its id as lastMsgId.
        if (ALARM_MSG_ACTION.equals(intent.getAction())) {
            PushMsg msg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
            // A missing payload returns before any tag is built or stored.
            if (msg == null) return;

            // The received_platform comes from the intent, so the same msg_id arriving over FCM
            // and over Velravik produces two separate tags.
            ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(msg.getMsgId(), UserCache.getCache().getUser().getUserId(),2,((PushPlatform)intent.getSerializableExtra("push_platform")).value(),msg.getDeviceId());
            try {
                // The alarm broadcast is sent inside saveAlarmTag, and only when this is the first
                // tag stored for the message id.
                saveAlarmTag(context,dbUtils,msg,tag);

            } catch (DbException e) {
                e.printStackTrace();
            }
            // onTagSaved runs even when the save threw, receiving the tag that was built.
            onTagSaved(tag,dbUtils);


        } else if (SYS_MSG_ACTION.equals(intent.getAction())) {
            SdkBaseSysMsg msg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
            if (msg == null) return;

            ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(msg.msgId, UserCache.getCache().getUser().getUserId(),2,((PushPlatform)intent.getSerializableExtra("push_platform")).value(),"");
            try {
                // Same first-arrival rule as saveAlarmTag, written out for system messages: only
                // the first tag for a msg_id sends the system broadcast, and a copy from another
                // platform just adds its own row.
                List<ReportPushReceivedRequest.PushMsgTAG> list = dbUtils.findAll(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
                        .where("msg_id","=",msg.msgId));
                if(list==null||list.size()==0){
                    LogUtil.d("dog","save msg tag");
                    dbUtils.save(tag);
                    sendSysBroadcast(context,msg);
                }else{
                    boolean needSave = true;
                    for(ReportPushReceivedRequest.PushMsgTAG saved:list){
                        if(Utils.isAllSameNonEmpty(tag.getReceived_platform(),saved.getReceived_platform())){
                            needSave = false;
                        }
                    }
                    if(needSave){
                        dbUtils.save(tag);
                    }

                }

            } catch (DbException e) {
                e.printStackTrace();
            }
            onTagSaved(tag,dbUtils);
        }

    }

    /**
     * Parses the Huawei bundle as one JSON object. msg_type 0 is an alarm whose fields sit under
     * msg_body, msg_type 1 is a share system message, and any other type is ignored. Every field
     * is read before a tag is built, so a missing key throws JSONException and abandons the
     * message before anything is stored. Tags record the Huawei platform id directly instead of
     * reading the push_platform extra. Unlike the Xiaomi and Velravik handlers, this method is not
     * synchronized, although saveReceivedTagIfAbsent takes the class lock.
     */
    private static void handleHuaweiMsg(final Context context,Intent intent){
        String bundle = intent.getStringExtra("bundle");
        if(TextUtils.isEmpty(bundle)){
            return;
        }

        try {
            JSONObject metaJson = new JSONObject(bundle);
            DbUtils dbUtils = DbUtils.create(context);
            int msgType = metaJson.getInt("msg_type");
            // No alarm broadcast is sent on this path, unlike the Velravik/FCM and system message
            // paths; only the tag is stored.
            if (msgType == 0) {
                PushMsg msg = new PushMsg();
                msg.setCreateTime(metaJson.getLong("create_time"));
                msg.setPushId(metaJson.getString("receiver_id"));
                msg.setMsgId(metaJson.getString("msg_id"));

                JSONObject bodyJson = metaJson.getJSONObject("msg_body");

                msg.setAlarmDeviceId(bodyJson.getString("alert_device_id"));
                msg.setDeviceId(bodyJson.getString("alert_device_id"));
                msg.setMsgType(PushMsgType.getMsgType(bodyJson.getInt("alert_type")));

                ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(msg.getMsgId(),
                        UserCache.getCache().getUser().getUserId(),2,
                        PushPlatform.Huawei.value(),msg.getDeviceId());
                try {
                    saveReceivedTagIfAbsent(context,dbUtils,msg,tag);

                } catch (DbException e) {
                    e.printStackTrace();
                    LogUtil.d("dog","save failure");
                }
                onTagSaved(tag,dbUtils);

            } else if (msgType == 1) {
                // Share messages start as UNHANDLED, and their msgType is derived from the
                // top-level msg_type value, which is 1 on this branch.
                SdkShareSysMsg msg = new SdkShareSysMsg();
                msg.msgId = metaJson.getString("msg_id");
                msg.createTime = metaJson.getLong("create_time");
                msg.msgType = SdkSysMsgType.type(msgType);
                JSONObject bodyJson = metaJson.getJSONObject("msg_body");

                msg.status = SdkSysMsgHandleStatus.UNHANDLED;
                msg.deviceId = bodyJson.getString("device_id");
                msg.deviceName = bodyJson.getString("device_name");
                msg.senderId = bodyJson.getString("sender_id");
                msg.senderName = bodyJson.getString("sender_name");
                msg.receiverName = bodyJson.getString("receiver_name");
                msg.shareType = ShareActionType.type(bodyJson.getInt("action"));


                ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(msg.msgId,
                        UserCache.getCache().getUser().getUserId(),2,PushPlatform.Huawei.value(),msg.deviceId);
                try {
                    List<ReportPushReceivedRequest.PushMsgTAG> list = dbUtils.findAll(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
                            .where("msg_id","=",msg.msgId));
                    // The first arrival for this msg_id stores the tag and sends the system
                    // broadcast; a repeat over another platform only adds a tag.
                    if(list==null||list.size()==0){
                        LogUtil.d("dog","save msg tag");
                        dbUtils.save(tag);
                        sendSysBroadcast(context,msg);
                    }else{
                        boolean needSave = true;
                        for(ReportPushReceivedRequest.PushMsgTAG saved:list){
                            if(Utils.isAllSameNonEmpty(tag.getReceived_platform(),saved.getReceived_platform())){
                                needSave = false;
                            }
                        }
                        if(needSave){
                            dbUtils.save(tag);
                        }

                    }

                } catch (DbException e) {
                    e.printStackTrace();
                    LogUtil.d("dog","save failure");
                }
                onTagSaved(tag,dbUtils);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a non-empty token from an onToken intent under the Huawei channel id; an empty or
     * missing token is ignored.
     */
    public static void reportHuaweiToken(Intent intent){
        String token = intent.getStringExtra("token");

        if(!TextUtils.isEmpty(token)){

            reportPushToken(PushChanel.HUAWEI.getChanel(),token,PushPipe.NOTIFY_PIPE);

        }
    }

    /**
     * Only the previous id is remembered and compared without regard to case. A then A handles A
     * once, but A, B, A handles A twice; for the paths that broadcast on first arrival, the stored
     * tags keep the second copy from being broadcast again. lastMsgId is updated before the
     * channel handler runs, so an id counts as seen even if its handler throws.
     */
    private static void handleNewMsg(Context context,Intent intent){
        String currentMsgId = getMsgId(intent);
        LogUtil.d("dog","handleNewMsg lastMsgId=" + lastMsgId
                +";currentMsgId="+ currentMsgId + ";isSameMsg=" + lastMsgId.equalsIgnoreCase(currentMsgId)+";platform="+intent.getSerializableExtra("push_platform"));
        if (lastMsgId != null && !lastMsgId.equalsIgnoreCase(currentMsgId)) {
            lastMsgId = currentMsgId == null ? "" : currentMsgId;
            LogUtil.d("dog","handleNewMsg start handle msg--");
            // Each channel has its own handler; any other push_platform value is marked as seen
            // but otherwise ignored.
            if(intent.getSerializableExtra("push_platform") == PushPlatform.Velravik
                    || intent.getSerializableExtra("push_platform") == PushPlatform.FCM){
                saveReceivedMsg(context,intent);


            }else if(intent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi){
                handleXiaomiMsg(context,intent);



            }else if(intent.getSerializableExtra("push_platform") == PushPlatform.Huawei){
                handleHuaweiMsg(context,intent);
            }

        }
    }

    /**
     * Parses the MiPushMessage content into a Map. The (int)(double) and (long)(double) casts need
     * numbers in the map to be Double: any other number type throws ClassCastException, and a
     * missing key throws NullPointerException on unboxing. Example: msg_type 0.0 becomes 0 and is
     * handled as an alarm. Because this method is static synchronized, it holds the PushHelper
     * class lock, which it shares with the other synchronized save methods.
     */
    private static synchronized void handleXiaomiMsg(final Context context,Intent intent){
        MiPushMessage msg = (MiPushMessage) intent.getSerializableExtra("msg");
        LogUtil.d("dog",msg.getContent());

        Map map = Json.get().toObject(msg.getContent(), Map.class);

        int msgType = (int) (double) map.get("msg_type");
        DbUtils dbUtils = DbUtils.create(context);
        if (msgType == 0) {

            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId((String) map.get("receiver_id"));
            pushMsg.setMsgId((String) map.get("msg_id"));

            Map body= (Map)map.get("msg_body");

            // msg_body is serialized back to JSON so the PushMsg keeps the whole body as well as
            // the fields parsed from it.
            pushMsg.setMsgBody(Json.get().toJson(body));

            pushMsg.setMsgType(PushMsgType.getMsgType((int) (double) body.get("alert_type")));
            pushMsg.setAlarmDeviceId((String) body.get("alert_device_id"));
            pushMsg.setDeviceId((String) body.get("alert_device_id"));

            // create_time is narrowed from double to long, so whole-millisecond values up to 2^53
            // survive exactly.
            pushMsg.setCreateTime((long) (double) map.get("create_time"));

            ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(pushMsg.getMsgId(), UserCache.getCache().getUser().getUserId(),2,((PushPlatform)intent.getSerializableExtra("push_platform")).value(),pushMsg.getDeviceId());
            try {
                // The Xiaomi alarm path only stores the tag; no alarm broadcast is sent from here.
                saveReceivedTagIfAbsent(context,dbUtils,pushMsg,tag);

            } catch (DbException e) {
                e.printStackTrace();
                LogUtil.d("dog","save failure");
            }
            onTagSaved(tag,dbUtils);


        } else if (msgType == 1) {

            SdkBaseSysMsg sysMsg = new SdkBaseSysMsg();
            sysMsg.msgId = (String) map.get("msg_id");
            double createTime = (double) map.get("create_time");
            Map body = (Map) map.get("msg_body");

            sysMsg.createTime = (long) createTime;
            // For Xiaomi system messages the type comes from the body's action field rather than
            // from msg_type.
            sysMsg.msgType = SdkSysMsgType.type((int) (double) body.get("action"));


            // The tag's device id is read from alert_device_id in the body and is null when that
            // key is absent.
            ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(sysMsg.msgId, UserCache.getCache().getUser().getUserId(),2,((PushPlatform)intent.getSerializableExtra("push_platform")).value(),(String) body.get("alert_device_id"));
            try {
                List<ReportPushReceivedRequest.PushMsgTAG> list = dbUtils.findAll(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
                        .where("msg_id","=",sysMsg.msgId));
                // The first arrival stores the tag and sends the system broadcast; later copies
                // from other platforms only add rows.
                if(list==null||list.size()==0){
                    LogUtil.d("dog","save msg tag");
                    dbUtils.save(tag);
                    sendSysBroadcast(context,sysMsg);
                }else{
                    boolean needSave = true;
                    for(ReportPushReceivedRequest.PushMsgTAG saved:list){
                        if(Utils.isAllSameNonEmpty(tag.getReceived_platform(),saved.getReceived_platform())){
                            needSave = false;
                        }
                    }
                    if(needSave){
                        dbUtils.save(tag);
                    }

                }

            } catch (DbException e) {
                e.printStackTrace();
                LogUtil.d("dog","save failure");
            }
            onTagSaved(tag,dbUtils);
        }
    }

    /**
     * A register command with result code 0 reports its token, taken from the first command
     * argument; with no arguments that token is null. A failed register only logs, any other
     * command logs its reason, and a missing msg extra throws NullPointerException.
     */
    public static void onXiaomiRegisterResult(Intent intent){
        MiPushCommandMessage message = (MiPushCommandMessage) intent.getSerializableExtra("msg");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String token = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                log= "register_success\t token:" + token;
                reportPushToken(PushChanel.XIAOMI.getChanel(),token,PushPipe.NOTIFY_PIPE);
            } else {
                log = "register_fail" ;
            }
        } else {
            log = message.getReason();
        }
        LogUtil.d("onReceiveRegisterResult", log);

    }

    public static void selectPlatform(final Context context, final String token, final boolean supportedGoogle) {
        // Same selection with no callback, for callers that do not need the outcome.
        selectPlatformAsync(context, token, supportedGoogle, null);
    }


    /**
     * Runs platform selection off the calling thread, on the scheduler set by subscribeOn, because
     * getSupportedPlatforms blocks on the HMS connect. The callback fires from the server
     * response, not when registration itself finishes.
     */
    public static void selectPlatformAsync(final Context context, final String token, final boolean supportedGoogle, final PushCallback callback) {
        // Observable.just(null) only makes the map body run once on the io scheduler chosen by
        // subscribeOn; its null result is discarded by the empty subscriber.
        Observable.just(null).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                List<Integer> supportedPlatform = getSupportedPlatforms(context,supportedGoogle);

                // The outer chain does not see this request's outcome; its result reaches only the
                // inner Subscriber, which drives registration and the callback.
                PushStatusService.getInstance()
                        .selectPushPlatform(0, PushChanel.PUSH_NEW_VERSION.getChanel(), Build.BRAND,token, supportedPlatform)
                        .subscribe(new Subscriber<SelectPushPlatformResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onNext(SelectPushPlatformResult selectPushPlatformResult) {
                                // The server's choice is filtered again on the device, so brand
                                // rules and the Velravik fallback apply whatever the server
                                // returned.
                                int[] selectedPlatform = selectPushPlatformResult.getPlatform();
                                LogUtil.d("dog", "SelectPushPlatformResult" + Arrays.toString(selectedPlatform));
                                int[] finalPlatforms = filterPlatforms(context, selectedPlatform);
                                LogUtil.d("dog", "finalPlatform" + Arrays.toString(finalPlatforms));



                                // Order matters here: the platform infos are added first, then the
                                // receiver is installed, and only then is register() called on the
                                // built PushManager.
                                buildPushConfig(buildPlatformConfig(context,finalPlatforms)).register();
                                // keeps the process alive for the push channels; it hands itself to DanaPushManager
                                context.startService(new Intent(context, KeepAliveService.class));




                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                return null;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new Action1<Throwable>() {
            // Errors thrown while collecting platforms or setting up the request arrive here and
            // are dropped, so PushCallback hears nothing about them.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * 是否海外
     *
     * @return true 海外
     */
    public static boolean isOverSea() {
        return overSea;
    }

    public static boolean isSupportedRegion() {
        return supportedRegion;
    }

    /**
     * Called after every tag save attempt with the tag and the DbUtils used, whether the save
     * succeeded or threw.
     */
    public static void onTagSaved(ReportPushReceivedRequest.PushMsgTAG tag, DbUtils dbUtils){
    }



    /**
     * 发送报警通知广播
     *
     */
    private static void sendAlarmBroadcast(Context context, PushMsg msg) {
        // Delivered through LocalBroadcastManager, so only receivers registered in this process
        // with the same manager see it; the plain ALARM_MSG_ACTION is never sent from this class.
        Intent intent = new Intent(PushHelper.ALARM_MSG_ACTION + "_2");
        intent.putExtra(EXTRA_MSG, msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * 发送系统通知广播
     *
     */
    private static void sendSysBroadcast(Context context, SdkBaseSysMsg pushMsg) {
        Intent intent = new Intent(PushHelper.SYS_MSG_ACTION + "_2");
        intent.putExtra(EXTRA_MSG, pushMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Unlike handleHuaweiMsg, the click bundle is a JSON array whose first element holds the
     * payload under body. Any exception, including a missing key, is caught, and the intent is
     * still broadcast, but then without an action. Only the system-message branch writes a tag,
     * and it never sends the SYS broadcast; alarm clicks are only rebroadcast. An empty bundle
     * returns before anything is sent.
     */
    private static void notifyHuaweiMsgClick(Context context,Intent intent){
        Intent hwPushIntent = new Intent();
        String bundle = intent.getStringExtra("bundle");
        if(TextUtils.isEmpty(bundle)){
            return;
        }
        LogUtil.d("notifyHwMsgClick",bundle);
        try {
            // Blocks the calling thread for 1200 ms; an InterruptedException lands in the catch
            // below and skips parsing.
            Thread.sleep(1200);
            JSONArray jsonArray = new JSONArray(bundle);
            JSONObject metaJson = jsonArray.getJSONObject(0);

            JSONObject body = metaJson.getJSONObject("body");
            DbUtils dbUtils = DbUtils.create(context);
            int msgType = body.getInt("msg_type");
            if (msgType == 0) {
                PushMsg msg = new PushMsg();
                msg.setCreateTime(body.getLong("create_time"));
                msg.setPushId(body.getString("receiver_id"));
                msg.setMsgId(body.getString("msg_id"));

                JSONObject bodyJson = body.getJSONObject("msg_body");

                msg.setAlarmDeviceId(bodyJson.getString("alert_device_id"));
                msg.setDeviceId(bodyJson.getString("alert_device_id"));
                msg.setMsgType(PushMsgType.getMsgType(bodyJson.getInt("alert_type")));
                // The INTO actions mark a notification click; received messages use the ALARM and
                // SYS actions instead.
                hwPushIntent.setAction("com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2");
                hwPushIntent.putExtra(EXTRA_MSG, msg);
            } else if (msgType == 1) {
                SdkShareSysMsg msg = new SdkShareSysMsg();
                msg.msgId = body.getString("msg_id");
                msg.createTime = body.getLong("create_time");
                msg.msgType = SdkSysMsgType.type(msgType);
                JSONObject bodyJson = body.getJSONObject("msg_body");

                msg.status = SdkSysMsgHandleStatus.UNHANDLED;
                msg.deviceId = bodyJson.getString("device_id");
                msg.deviceName = bodyJson.getString("device_name");
                msg.senderId = bodyJson.getString("sender_id");
                msg.senderName = bodyJson.getString("sender_name");
                msg.receiverName = bodyJson.getString("receiver_name");
                msg.shareType = ShareActionType.type(bodyJson.getInt("action"));


                ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(msg.msgId,
                        UserCache.getCache().getUser().getUserId(),2,PushPlatform.Huawei.value(),msg.deviceId);
                try {
                    List<ReportPushReceivedRequest.PushMsgTAG> list = dbUtils.findAll(Selector.from(ReportPushReceivedRequest.PushMsgTAG.class)
                            .where("msg_id","=",msg.msgId));
                    if(list==null||list.size()==0){
                        LogUtil.d("dog","save msg tag");
                        dbUtils.save(tag);

                    }else{
                        boolean needSave = true;
                        for(ReportPushReceivedRequest.PushMsgTAG saved:list){
                            if(Utils.isAllSameNonEmpty(tag.getReceived_platform(),saved.getReceived_platform())){
                                needSave = false;
                            }
                        }
                        if(needSave){
                            dbUtils.save(tag);
                        }

                    }

                } catch (DbException e) {
                    e.printStackTrace();
                    LogUtil.d("dog","save failure");
                }
                onTagSaved(tag,dbUtils);
                hwPushIntent.setAction("com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2");
                hwPushIntent.putExtra(EXTRA_MSG, msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        LocalBroadcastManager.getInstance(context).sendBroadcast(hwPushIntent);
    }

    /**
     * Rebuilds the message from the clicked MiPushMessage with the same parsing as
     * handleXiaomiMsg, but writes no tag and skips de-duplication. Parse errors are not caught: a
     * missing key or a number that is not a Double throws out of this method. For a msg_type other
     * than 0 or 1 an intent without an action is still broadcast.
     */
    private static void notifyXiaomiClick(Context context,Intent intent){

        Intent xmIntent = new Intent();
        MiPushMessage msg = (MiPushMessage)intent.getSerializableExtra("msg");

        Map map = Json.get().toObject(msg.getContent(), Map.class);
        int msgType = (int) (double) map.get("msg_type");
        LogUtil.d("dog","onNotificationMessageClicked msg_type=" + msgType);
        if (msgType == 0) {

            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId((String) map.get("receiver_id"));
            pushMsg.setMsgId((String) map.get("msg_id"));

            Map body= (Map)map.get("msg_body");

            pushMsg.setMsgBody(Json.get().toJson(body));

            pushMsg.setMsgType(PushMsgType.getMsgType((int) (double) body.get("alert_type")));
            pushMsg.setAlarmDeviceId((String) body.get("alert_device_id"));
            pushMsg.setDeviceId((String) body.get("alert_device_id"));

            pushMsg.setCreateTime((long) (double) map.get("create_time"));

            xmIntent.setAction("com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2");
            xmIntent.putExtra(EXTRA_MSG, pushMsg);

        } else if (msgType == 1) {

            SdkBaseSysMsg sysMsg = new SdkBaseSysMsg();
            sysMsg.msgId = (String) map.get("msg_id");
            double createTime = (double) map.get("create_time");
            Map body = (Map) map.get("msg_body");

            sysMsg.createTime = (long) createTime;
            sysMsg.msgType = SdkSysMsgType.type((int) (double) body.get("action"));

            xmIntent.setAction("com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2");
            xmIntent.putExtra(EXTRA_MSG, sysMsg);

        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(xmIntent);

    }





}
