/*
 * Maps payment outcomes to the codes 0 for success and 1 for failure.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum PayState {
    SUCCESS(0),   //支付成功
    FAILURE(1); //支付失败
    
    PayState(int num){
        this.num = num;
    }
    private int num;
    
    public int getNum(){
        return num;
    }
    
    /**
     * Any other code returns null.
     */
    public static PayState getType(int num){
        if(SUCCESS.num == num){
            return SUCCESS;
        }else if (FAILURE.num == num) {
            return FAILURE;
        }else {
            return null;
        }
    }
}
