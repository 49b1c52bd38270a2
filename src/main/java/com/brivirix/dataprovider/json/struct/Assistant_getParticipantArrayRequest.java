/*
 * Holds an ipartyId and a user id for the "Assistant/getParticipantArray" action. Once the object
 * is filled, getJson serializes it with the inherited gson, and getObject parses the reply as
 * Assistant_getParticipantArrayResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_getParticipantArrayRequest extends ApiRequest{

    private int ipartyId;
    private int userId;


    public Assistant_getParticipantArrayRequest() {
        _requestAction = "Assistant/getParticipantArray";
    }



    public int getIpartyId() {
        return ipartyId;
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Assistant_getParticipantArrayRequest)request);
    }

    @Override
    public BaseResponse getObject(String json) {
        // Returns the parsed object typed as BaseResponse, so callers downcast to reach the
        // participant array.
        return (BaseResponse)gson.fromJson(json, Assistant_getParticipantArrayResponse.class);
    }

    public int getUserId() {
        return userId;
    }

    public void setIpartyId(int ipartyId) {
        this.ipartyId = ipartyId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
