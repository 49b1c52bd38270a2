/*
 * Receives the parsed reply of "Assistant/getParticipantArray" as an OrderUserInfo array;
 * getDetails hands back the stored array itself, so changes made to it show here.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.OrderUserInfo;

import unnamed.BaseResponse;

public class Assistant_getParticipantArrayResponse extends BaseResponse{

    private static final long serialVersionUID = -4321807788189409472L;
    private OrderUserInfo details[];

    public OrderUserInfo[] getDetails() {
        return details;
    }

    public void setDetails(OrderUserInfo[] details) {
        this.details = details;
    }
}
