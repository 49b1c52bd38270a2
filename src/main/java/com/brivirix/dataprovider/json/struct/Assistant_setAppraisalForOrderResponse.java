/*
 * Receives the parsed reply of "Assistant/setAppraisalForOrder"; like the refund reply, it holds
 * an ApplyInfo in details, which is null when absent.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.ApplyInfo;

import unnamed.BaseResponse;

public class Assistant_setAppraisalForOrderResponse extends BaseResponse{
    private static final long serialVersionUID = -4321807788189409472L;
    private ApplyInfo details;

    public ApplyInfo getDetails() {
        return details;
    }

    public void setDetails(ApplyInfo details) {
        this.details = details;
    }
}
