/*
 * Receives the parsed reply of "Assistant/getOrderById", holding a single OrderInfo in details
 * rather than the array used by the order list reply.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.OrderInfo;

import unnamed.BaseResponse;

public class Assistant_getOrderByIdResponse extends BaseResponse{
    private static final long serialVersionUID = -4321807788189409472L;
    private OrderInfo details;

    public OrderInfo getDetails() {
        return details;
    }

    public void setDetails(OrderInfo details) {
        this.details = details;
    }
}
