package app.report.type;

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
}
