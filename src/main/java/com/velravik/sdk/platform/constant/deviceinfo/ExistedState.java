/*
 * Maps integer codes 0, 1 and 2 to states of whether an ID exists. getExistedState compares the
 * code with each constant in turn.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum  ExistedState {
    ID_NOT_EXISTED(0),ID_EXISTED(1),ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED(2);

    private int num;

    ExistedState(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any unmatched code, such as -1 or 3, falls through every branch and returns null rather than
     * a default constant.
     */
    public static ExistedState getExistedState(int num){
        if(num == ID_NOT_EXISTED.num){
            return ID_NOT_EXISTED;
        }else if(num == ID_EXISTED.num){
            return ID_EXISTED;
        }else if(num == ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED.num){
            return ID_NOT_EXISTED_BUT_PRODUCT_DODE_EXISTED;
        }else {
            return null;
        }
    }
}
