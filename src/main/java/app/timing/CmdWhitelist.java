/*
 * Holds the command names whose request round-trip time gets reported, filled once when the class
 * loads.
 */
package app.timing;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 需要计算用户操作等待时间的命令的命令白名单
 */

public class CmdWhitelist {
    public static List<String> commands;

    static {
        commands = new ArrayList<>();
        commands.add("GetRegionCodes");
        commands.add("AppUpdateCheck");
        commands.add("MyAllDeviceList");
        commands.add("GetDevMsgAbstract");
        commands.add("UserLogin");

        commands.add("AutoPaySupport");
        commands.add("AppUpdateCheck");
        commands.add("GetDeviceWifiPass");
        commands.add("GetDevMsgAbstract");
        commands.add("DeviceGetCloudState2");
        commands.add("UserInfo");
        commands.add("UserDeviceRecordList");
    }

    /**
     * Linear contains check; a name listed twice, as two are here, matches the same as one listed
     * once.
     */
    public static boolean isWhitelisted(String cmd) {
        return commands.contains(cmd);
    }
}
