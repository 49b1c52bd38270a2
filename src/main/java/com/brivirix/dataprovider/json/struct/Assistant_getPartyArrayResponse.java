/*
 * Receives the parsed reply of "Assistant/getPartyArray"; Gson fills the AssistantPartyInfo array
 * from the JSON, and it is null when details is absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.AssistantPartyInfo;

import unnamed.BaseResponse;

public class Assistant_getPartyArrayResponse extends BaseResponse{

    private static final long serialVersionUID = -4321807788189409472L;
    private AssistantPartyInfo details[];

    public AssistantPartyInfo[] getDetails() {
        return details;
    }

    public void setDetails(AssistantPartyInfo[] details) {
        this.details = details;
    }

}
