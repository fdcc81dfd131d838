package app.report.type;

import com.velravik.libanalytics.http.enums.NetType;
import com.velravik.libanalytics.http.enums.PeckerType;

import org.junit.Test;

import static org.junit.Assert.assertSame;

/**
 * Looking up event kinds, levels and report values by their wire value.
 */
public class GeneralEventTypeTest {

    @Test
    public void crashNameFindsCrashType() {
        assertSame(GeneralEventType.EVENT_TYPE_CRASH, GeneralEventType.fromTypeName("crash"));
    }

    @Test
    public void levelValueFindsItsLevel() {
        assertSame(EventLevel.EVENT_TYPE_LITTLE, EventLevel.fromTypeValue(2));
        assertSame(NetworkType.LTE, NetworkType.fromTypeValue("4G"));
    }

    @Test
    public void peckerCodeFindsItsPeckerType() {
        assertSame(PeckerType.EVENT_TYPE_LITTLE, PeckerType.fromTypeValue(2));
        assertSame(NetType.LTE, NetType.fromTypeValue("4G"));
    }
}
