/*
 * Four dome modes, each carrying a fixed integer from 0 to 3 through getModeValue.
 */
package app.scene2;

public enum DomeMode {
    DOME1(0), DOME2(1), DOME_HOR_NORMAL(2), DOME_HOR_SPEC(3);
    private int mode;
    DomeMode(int i) {
        mode = i;
    }
    public int getModeValue(){
        return mode;
    }
}
