/*
 * Lists the source kinds an ItemList reports through getSourceType.
 */
package app.device.session;

public enum SourceType {
    Device(0), Channel(1), MultiChannel(2), Cloud(3), Sd(4), Local(5);

    private int value;

    SourceType(int value) {
    }
}
