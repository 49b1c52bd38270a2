/*
 * Sends a user id under the "Friend/getContactsArray" action. getJson serializes it through the
 * inherited gson, and getObject parses the reply as Contacts_getContactsArrayResponse, returned as
 * a BaseResponse for the caller to downcast.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Contacts_getContactsArrayRequest extends ApiRequest{
    private int userId;

    public Contacts_getContactsArrayRequest() {
        _requestAction = "Friend/getContactsArray";
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Contacts_getContactsArrayRequest)request);
    }

    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Contacts_getContactsArrayResponse.class);
    }

    public int getUserId() {
        return userId;
    }



    public void setUserId(int userId) {
        this.userId = userId;
    }

    

}
