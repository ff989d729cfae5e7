/*
 * Carries the result of an unread-message check, a flag plus a type string, both fixed at
 * construction; only the flag has a getter.
 */
package com.evritor.community.supero.invoice;

/**
 * 未读消息检查结果
 */
public class CheckMsgNumEvent {
    private boolean haveUnReadMsg;
    private String type;

    public CheckMsgNumEvent(boolean haveUnReadMsg, String type) {
        this.haveUnReadMsg = haveUnReadMsg;
        this.type = type;
    }

    public boolean isHaveUnReadMsg() {
        return haveUnReadMsg;
    }
}
