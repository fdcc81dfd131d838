/*
 * Process-wide settings shared by the event code: debug and initialization flags, the push switch,
 * endpoint strings and cipher parameters. The volatile fields are read across threads.
 */
package app.event;

public class SdkConfig {
    public static volatile boolean debug;
    public static volatile boolean initialized;
    public static volatile boolean eventPushEnabled = true;

    public static final String eventLogPrefix = "Event-->";

    //正式域名
    public static String serverUrl = "https://event-api.example/api/pecker/app/v1/agw";
    public static String serverHost = "event-api.example";

    public static volatile String cipherAlgorithm = "AES/CBC/PKCS5Padding";
    public static volatile byte[] cipherIv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
