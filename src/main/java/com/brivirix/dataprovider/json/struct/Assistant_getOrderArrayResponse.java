/*
 * Receives the parsed reply of "Assistant/getOrderArray"; Gson builds the OrderInfo array from a
 * JSON array, and the field stays null if the reply lacks it.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.OrderInfo;

import unnamed.BaseResponse;

public class Assistant_getOrderArrayResponse extends BaseResponse{
    private static final long serialVersionUID = -4321807788189409472L;
    private OrderInfo details[];

    public OrderInfo[] getDetails() {
        return details;
    }

    public void setDetails(OrderInfo[] details) {
        this.details = details;
    }

    

}
