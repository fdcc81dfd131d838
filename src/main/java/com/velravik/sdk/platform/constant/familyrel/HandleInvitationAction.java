/*
 * Names the two responses to an invitation, AGREE with code 1 and REFUSE with code 0. toString
 * gives "agree" or "refuse", and value gives the code.
 */
package com.velravik.sdk.platform.constant.familyrel;

public enum  HandleInvitationAction {
    AGREE(1), REFUSE(0);

    private final int code;

    HandleInvitationAction(int code){
        this.code = code;
    }

    @Override
    public String toString() {
        return code == 1? "agree":"refuse";
    }

    public int value(){
        return code;
    }
}
