/*
 * Holds a message type code with a count and turns the code into a display label.
 */
package com.brivirix.iparty.info;

public class MessageTypeInfo {

    private int messageType;
    private int messageNumber;

    public int getMessageNumber() {
        return messageNumber;
    }

    /**
     * Codes 0 through 7 each pick a label. Any other code, such as -1 or 8, matches no case and
     * keeps the initial value, so it shows the same label as code 0.
     */
    public String getMessageStr() {
        String message = "系统消息";
        switch (messageType) {
        case 0:
            message = "系统消息";
            break;
        case 1:
            message = "iParty提醒";
            break;
        case 2:
            message = "打招呼";
            break;
        case 3:
            message = "新的i好友";
            break;
        case 4:
            message = "提到我的";
            break;
        case 5:
            message = "投票";
            break;
        case 6:
            message = "评论";
            break;
        case 7:
            message = "赞";
            break;
        }
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

}
