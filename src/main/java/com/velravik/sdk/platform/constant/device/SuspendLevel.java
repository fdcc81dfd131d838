/*
 * Pairs suspend states with levels 0 and 1. getSuspendLevel maps a level back, and an unknown
 * level such as 7 yields CANCEL_SUSPEND, never null.
 */
package com.velravik.sdk.platform.constant.device;

public enum  SuspendLevel {
    CANCEL_SUSPEND(0),SUSPEND(1);

    private int level;

    SuspendLevel(int level){
        this.level = level;
    }

    public int  getLevel(){
        return level;
    }

    /**
     * Declared non-static, so it needs a constant to call it on; the result does not depend on
     * that constant.
     */
    public SuspendLevel getSuspendLevel(int level){
        if(level == CANCEL_SUSPEND.level){
            return CANCEL_SUSPEND;
        } else if(level == SUSPEND.level){
            return SUSPEND;
        }else {
            return CANCEL_SUSPEND;
        }
    }
}
