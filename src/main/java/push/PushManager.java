/*
 * Registers the app with the push channels chosen through a builder and routes incoming push
 * events to one receiver. PushManagerBuilder collects a context, a receiver and one PushInfo per
 * platform, and each added PushInfo switches its platform on. The constructor copies the builder's
 * receiver into a static field. register installs a static proxy sink that forwards to that field,
 * then starts each enabled channel: Velravik terminal registration and its service, XiaoMi push
 * registration, and a Huawei API client connection. unregister stops the XiaoMi and Huawei
 * channels and drops the proxy. Both static sinks are shared by every PushManager, so the most
 * recently built manager's receiver handles events for all of them.
 */
package push;

import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import k.d.g.push.HuaweiConnection;
import k.d.g.push.PushEventSink;

public class PushManager {

    // PushManagerBuilder
    private PushManagerBuilder builder;

    /**
     * Set only by register when Huawei is enabled, so it is null until then and stays null
     * otherwise.
     */
    private HuaweiApiClient huaweiClient;

    /**
     * Static, and overwritten by every PushManager constructor; the proxy below always reads
     * whatever value it holds at dispatch time.
     */
    public static PushEventSink receiver;

    /**
     * Non-null from register until unregister; a new proxy object is made on each register call.
     */
    public static PushEventSink receiverProxy;

    private void registerReceiver() {

        // The proxy does not capture a receiver; it reads PushManager.receiver on each event, so a
        // receiver installed later takes over. Events that arrive while the receiver is null are
        // dropped.
        receiverProxy = new PushEventSink() {
            @Override
            public void dispatch(Context context, Intent intent) {
                if (PushManager.receiver != null) {
                    receiver.dispatch(context, intent);
                }
            }
        };
    }

    private void clearReceiver() {
        receiverProxy = null;
    }

    public PushManager register() {

        LogUtil.d("dog", "on register");
        // 注册 push receiver
        registerReceiver();

        // Read-only views of the builder's maps. The builder seeds Velravik, XiaoMi and Huawei
        // with a Boolean, so the get calls below never unbox a null.
        Map<PushPlatform, Boolean> enableMap = builder.getEnabledPlatforms();

        Map<PushPlatform, PushInfo> infoMap = builder.getPlatformInfos();

        // Velravik 平台
        if (enableMap.get(PushPlatform.Velravik)) {

            LogUtil.d("dog", "on velravik register");
            // 注册终端
            DanaPermission permission = DanaPermission.getInstance();
            // Velravik uses the context from Velravik.get(), not the one given to the builder.
            DanaPush.registerTerminal(permission.getAppType(), permission.getApiType());

            // 启动推送服务
            DanaPushService.startService(Velravik.get().getBuilder().getContext());
        }

        // XiaoMi 平台
        if (enableMap.get(PushPlatform.XiaoMi)) {
            LogUtil.d("dog", "on xiaomi register");
            // Not null here: addPushInfo sets the enabled flag and stores the info in the same
            // step. XiaoMi registration uses only the app id and key, not the token.
            PushInfo info = infoMap.get(PushPlatform.XiaoMi);
            MiPushClient.registerPush(builder.getContext(), info.getAppId(), info.getKey());
        }

        // Huawei 平台
        if (enableMap.get(PushPlatform.Huawei)) {
            LogUtil.d("dog", "on huawei register");
            // One HuaweiConnection object acts as both the connection callback and the failure
            // listener, so it receives the result of connect either way.
            HuaweiConnection connection = new HuaweiConnection(builder.getContext());
            huaweiClient = new HuaweiApiClient.Builder(builder.getContext())
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(connection)
                    .addOnConnectionFailedListener(connection)
                    .build();
            huaweiClient.connect();
        }

        return this;
    }


    /**
     * Only Huawei and XiaoMi are torn down; the Velravik service started in register is left
     * running.
     */
    public PushManager unregister() {

        Map<PushPlatform, Boolean> enableMap = builder.getEnabledPlatforms();

        Map<PushPlatform, PushInfo> infoMap = builder.getPlatformInfos();

        // Huawei 平台
        if (enableMap.get(PushPlatform.Huawei)) {
            // The null check covers unregister being called without a prior register.
            if (huaweiClient != null)
                huaweiClient.disconnect();
        }

        // XiaoMi 平台
        if (enableMap.get(PushPlatform.XiaoMi)) {
            // Uses the builder's context, the same one register passed to MiPushClient.
            MiPushClient.unregisterPush(builder.getContext());
        }

        // Only the proxy is cleared; the static receiver keeps its value until another PushManager
        // is built.
        clearReceiver();
        return this;
    }


    /**
     * PushManager Builder
     */
    public static class PushManagerBuilder {


        private Context context;
        private PushEventSink receiver;
        private Map<PushPlatform, PushInfo> platformInfos;
        /**
         * Holds one entry for each platform the builder accepts; its keys decide which PushInfo
         * objects addPushInfo allows.
         */
        private Map<PushPlatform, Boolean> enabledPlatforms;

        public PushManagerBuilder(Context context) {

            this.context = context;
            // Only these four platforms are seeded. A PushInfo for Tencent_Xg, Baidu or Ali fails
            // the containsKey check in addPushInfo.
            enabledPlatforms = new HashMap<>();
            enabledPlatforms.put(PushPlatform.Velravik, false);
            enabledPlatforms.put(PushPlatform.FCM, false);
            enabledPlatforms.put(PushPlatform.Huawei, false);
            enabledPlatforms.put(PushPlatform.XiaoMi, false);
            platformInfos = new HashMap<>();
        }

        /**
         * Static accessor that lets the PushManager constructor read the builder's private
         * receiver.
         */
        public static PushEventSink getReceiver(PushManagerBuilder builder) {
            return builder.receiver;
        }

        public PushManagerBuilder setReceiver(PushEventSink rec) {
            this.receiver = rec;
            return this;
        }

        public PushManagerBuilder addPushInfo(PushInfo info) {

            // A PushInfo whose platform is null or not seeded throws
            // UnsupportedOperationException. Adding a second PushInfo for the same platform
            // replaces the first one.
            if (enabledPlatforms.containsKey(info.getPushPlatform())) {
                enabledPlatforms.put(info.getPushPlatform(), true);
                platformInfos.put(info.getPushPlatform(), info);
            } else {
                throw new UnsupportedOperationException(" UnSupported PushPlatform ! ");
            }
            return this;
        }

        /**
         * The manager keeps a reference to this builder rather than a snapshot, so later
         * addPushInfo calls change what register and unregister see.
         */
        public PushManager build() {
            return new PushManager(this);
        }

        public Context getContext() {
            return context;
        }

        /**
         * Unmodifiable views backed by the live maps: callers cannot write through them, but later
         * builder changes still show through.
         */
        public Map<PushPlatform, PushInfo> getPlatformInfos() {
            return Collections.unmodifiableMap(platformInfos);
        }

        public Map<PushPlatform, Boolean> getEnabledPlatforms() {
            return Collections.unmodifiableMap(enabledPlatforms);
        }
    }

    // PushManager
    private PushManager(PushManagerBuilder bld) {

        LogUtil.d("dog", "on create");
        this.builder = bld;
        // Replaces the static receiver used by all managers, even when the builder's receiver is
        // null.
        receiver = PushManagerBuilder.getReceiver(bld);

    }
}
