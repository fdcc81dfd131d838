/*
 * Base type for ROM check strategies, plus two factory methods that pick a strategy by ROM type
 * and start its check. Each call creates a fresh strategy instance, so checks share no state
 * through this class.
 */
package app.firmware.check;

import android.content.Context;

import java.util.List;

import app.upgrade.broadcast.UpgradeBroadcast;
import app.upgrade.model.UpgradeInfo;
import rx.Observable;

public abstract class RomCheckStrategy {

    /**
     * Forwards the text to UpgradeBroadcast.sendHasNewVersion.
     */
    public void logMessage(String log){
        UpgradeBroadcast.sendHasNewVersion(log);
    }

    public abstract Observable<List<UpgradeInfo>> requestRomCheck(Context context, String from, List<String> devicdList, boolean sendNotify);

    /**
     * romType 1 selects DualRomCheckStrategy, 2 FirmwareUpgradeChecker and 3
     * DeviceRomCheckStrategy; this variant always passes false as the notify flag.
     */
    public static Observable<List<UpgradeInfo>> checkRomByType(Context context, String from, List<String> devicdList, int romType) {
        RomCheckStrategy checkStrategy = null;

        switch (romType) {
            case 1:
                checkStrategy = new DualRomCheckStrategy();
                break;
            case 2:
                checkStrategy = new FirmwareUpgradeChecker();
                break;
            case 3:
                checkStrategy = new DeviceRomCheckStrategy();
                break;
        }

        if (checkStrategy != null) {
            return checkStrategy.requestRomCheck(context, from, devicdList, false);
        } else {
            // Any other romType, such as 0 or 4, returns an Observable that delivers a
            // NullPointerException to its subscriber instead of throwing here.
            return Observable.error(new NullPointerException());
        }
    }

    public static Observable<List<UpgradeInfo>> checkRomByTypeWithFlag(Context context, String from, List<String> devicdList, int romType, boolean sendNotify) {
        RomCheckStrategy checkStrategy = null;

        switch (romType) {
            case 1:
                checkStrategy = new DualRomCheckStrategy();
                break;
            case 2:
                checkStrategy = new FirmwareUpgradeChecker();
                break;
            case 3:
                checkStrategy = new DeviceRomCheckStrategy();
                break;
        }

        if (checkStrategy != null) {
            return checkStrategy.requestRomCheck(context, from, devicdList, sendNotify);
        } else {
            return Observable.error(new NullPointerException());
        }
    }
}
