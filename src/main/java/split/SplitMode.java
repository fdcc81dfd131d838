/*
 * Distinguishes a single view from a four-way split layout.
 */
package split;

public enum SplitMode {
    SINGLE,
    FOUR_SPLIT
}
