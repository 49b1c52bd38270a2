/*
 * Holds an order type, a user id and a user type for the "Assistant/getOrderArray" action. getJson
 * turns the filled object into JSON through the inherited gson, and getObject parses the reply as
 * Assistant_getOrderArrayResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_getOrderArrayRequest extends ApiRequest{

    /**
     * All three fields are plain ints, so any field the caller does not set goes out as 0 rather
     * than being left out.
     */
    private int orderType;
    private int userId;
    private int userType;


    public Assistant_getOrderArrayRequest() {
        _requestAction = "Assistant/getOrderArray";
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Assistant_getOrderArrayRequest)request);
    }

    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Assistant_getOrderArrayResponse.class);
    }

    public int getOrderType() {
        return orderType;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
