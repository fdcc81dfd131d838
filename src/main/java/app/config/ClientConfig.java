/*
 * Loads a JSON client configuration from the asset conf/client_id_type.conf, parses it with Gson
 * into a DanaConfigEntity and serves its fields through getters. While the loaded flag is false,
 * each getter calls ensureLoaded, so the first call does the read and parse and later calls only
 * read the cached entity. The flag turns true only after a successful parse; a missing, empty or
 * malformed file throws ConfigException and leaves it false, so the next call tries again.
 * getInstance hands out one lazily created shared instance.
 */
package app.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ClientConfig {

    private static final String CONFIG_PATH = "conf/client_id_type.conf";
    /**
     * Created on the first getInstance call; the public constructor can still make separate
     * instances, each with its own loaded flag and entity.
     */
    private static ClientConfig instance;
    private boolean loaded = false;
    private DanaConfigEntity config;

    public ClientConfig() {
    }

    public static ClientConfig getInstance() {
        if (instance == null) {
            // The second null check inside the class lock stops two threads that both saw null
            // from each creating an instance.
            synchronized (ClientConfig.class) {
                if (instance == null) {
                    instance = new ClientConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 读取assets中指定文件的文本内容
     *
     * @param context   context
     * @param filesPath the asset file path, e.g. "conf/xxx.conf"
     * @return 文件内容，读取失败返回null
     */
    private String readAssetText(Context context, String filesPath) {
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            // InputStreamReader decodes with the default charset, and readLine drops line
            // terminators, so the file's lines are concatenated with nothing between them.
            bf = new BufferedReader(new InputStreamReader(assetManager.open(filesPath)));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 尝试将config内容格式化成DanaConfigEntity对象
     *
     * @param config json string
     */
    private void parseConfig(String config) throws ConfigException {
        Gson gson = new Gson();
        try {
            this.config = gson.fromJson(config, DanaConfigEntity.class);
            // Runs only after fromJson returns, so a JsonSyntaxException leaves loaded false and
            // the next getter reads and parses the asset again.
            setLoaded(true);
        } catch (JsonSyntaxException e) {
            // 配置文件内容不是合法的json格式
            throw new ConfigException("Config format error");
        }
    }

    public String getAppApi(Context context) throws ConfigException {
        // Each getter follows this pattern: it loads on first use with the given Context, then
        // reads one field from the cached entity. Once loaded, the Context is not used.
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getApp_api();
    }

    public String getAppBlob(Context context) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getApp_blob();
    }

    public String getAppPolicy(Context context) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getApp_policy();
    }

    public String getClientId(Context context) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getClient_id();
    }

    /**
     * Returns the same client_id field as getClientId, with the same loading and exceptions.
     */
    public String getClientIdSafe(Context context) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getClient_id();
    }

    public String getCmpCode(Context context) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getCmp_code();
    }

    public String getAppFaceApi(Context context) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getApp_face_api();
    }

    public String getAppHttpDns(Context context) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }
        return config.getApp_http_dns();
    }

    public String getAppHttpDnsIp(Context context, String language) throws ConfigException {
        if (!isLoaded()) {
            ensureLoaded(context);
        }

        // Only the exact string "zh" selects the zh_Hans_CN address; null, "zh-CN", "en" and every
        // other value get app_http_dns_ip.
        if ("zh".equals(language)) {
            return config.getApp_http_dns_ip_zh_Hans_CN();
        }

        return config.getApp_http_dns_ip();
    }

    public void ensureLoaded(Context context) throws ConfigException {
        // Returns at once when already loaded, so repeated calls cost only the flag check.
        if (isLoaded()) {
            return;
        }

        String configContent = readAssetText(context, CONFIG_PATH);

        // The length is logged, with 0 standing for a failed read, before the emptiness check, so
        // a missing file and an empty file both show in the log.
        LogUtil.i("dns", "config length:" + (configContent == null ? 0 : configContent.length()));

        // TextUtils.isEmpty covers both the null that readAssetText returns on IOException and an
        // asset with no content.
        if (TextUtils.isEmpty(configContent)) {
            throw new ConfigException("AcmeConfigFile content is null");
        }

        parseConfig(configContent);
    }


    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Setting false makes the next getter or ensureLoaded call read and parse the asset again,
     * replacing the cached entity.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
