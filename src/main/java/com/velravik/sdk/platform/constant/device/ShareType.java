/*
 * Names share modes with integer codes 0, 1 and 2. getShareType maps a code back to its constant
 * and returns null for any other number, such as 3.
 */
package com.velravik.sdk.platform.constant.device;

public enum ShareType {
    NONE(0) ,PUBLIC(1), PRIVATE(2) ;

    private int num;

    ShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static ShareType getShareType(int num){
        if(num == NONE.getNum()){
            return NONE;
        }else if(num == PUBLIC.getNum()){
            return PUBLIC;
        }else if(num == PRIVATE.getNum()){
            return PRIVATE;
        } else {
            return null;
        }
    }
}
