/*
 * Asks for one order by its id under the "Assistant/getOrderById" action and parses the reply as
 * Assistant_getOrderByIdResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_getOrderByIdRequest extends ApiRequest{

    /**
     * This is the only field sent, and if it is never set it is sent as 0.
     */
    private int orderId;

    public Assistant_getOrderByIdRequest() {
        _requestAction = "Assistant/getOrderById";
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Assistant_getOrderByIdRequest)request);
    }

    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Assistant_getOrderByIdResponse.class);
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
