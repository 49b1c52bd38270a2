/*
 * Holds a party type code and a user id for the "Assistant/getPartyArray" action. The caller sets
 * both, getJson serializes the object with the inherited gson, and getObject parses the reply as
 * Assistant_getPartyArrayResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_getPartyArrayRequest extends ApiRequest{

    /**
     * No range is checked here, and if it is never set it is sent as 0.
     */
    private int partyType;
    private int userId;


    public Assistant_getPartyArrayRequest() {
        _requestAction = "Assistant/getPartyArray";
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Assistant_getPartyArrayRequest)request);
    }

    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Assistant_getPartyArrayResponse.class);
    }

    public int getPartyType() {
        return partyType;
    }

    public int getUserId() {
        return userId;
    }

    public void setPartyType(int partyType) {
        this.partyType = partyType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
