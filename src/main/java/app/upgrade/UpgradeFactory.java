/*
 * Declares a source that emits an Upgrade for a device id as an RxJava Observable.
 */
package app.upgrade;

import com.velravik.sdk.device.upgrade.Upgrade;
import rx.Observable;

public interface UpgradeFactory {

    Observable<Upgrade> loadUpgrade(String deviceId);
}
