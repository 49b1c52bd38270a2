/*
 * Collects the details of a refund request for the "Assistant/setApplyForRefund" action: an order
 * id and number, a reason, an explanation, an amount and a user id. The caller fills the fields
 * through the setters, and getJson serializes the object with the inherited gson. getObject parses
 * the reply into an Assistant_setApplyForRefundResponse carrying an ApplyInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_setApplyForRefundRequest extends ApiRequest{
    private int orderId;
    private String orderNumber;
    /**
     * A String field left null is written as JSON null or dropped, depending on whether the shared
     * gson serializes nulls. The int and float fields go out as 0 when unset.
     */
    private String refundExplanation;
    private float refundMoney;
    private String refundReason;
    private int userId;

    public Assistant_setApplyForRefundRequest() {
        _requestAction = "Assistant/setApplyForRefund";
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Assistant_setApplyForRefundRequest)request);
    }

    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Assistant_setApplyForRefundResponse.class);
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRefundExplanation() {
        return refundExplanation;
    }

    public float getRefundMoney() {
        return refundMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getUserId() {
        return userId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRefundExplanation(String refundExplanation) {
        this.refundExplanation = refundExplanation;
    }

    public void setRefundMoney(float refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
