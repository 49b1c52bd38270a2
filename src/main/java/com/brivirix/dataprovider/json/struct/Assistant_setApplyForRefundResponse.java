/*
 * Receives the parsed reply of "Assistant/setApplyForRefund", exposing the ApplyInfo that Gson
 * reads into details, or null when the reply has none.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ApplyInfo;

import unnamed.BaseResponse;

public class Assistant_setApplyForRefundResponse extends BaseResponse{
    private static final long serialVersionUID = -4321807788189409472L;
    private ApplyInfo details;

    public ApplyInfo getDetails() {
        return details;
    }

    public void setDetails(ApplyInfo details) {
        this.details = details;
    }
}
