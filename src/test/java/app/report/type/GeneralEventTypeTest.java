package app.report.type;

import org.junit.Test;

import static org.junit.Assert.assertSame;

/**
 * Looking up general event kinds by their wire name.
 */
public class GeneralEventTypeTest {

    @Test
    public void crashNameFindsCrashType() {
        assertSame(GeneralEventType.EVENT_TYPE_CRASH, GeneralEventType.fromTypeName("crash"));
    }
}
