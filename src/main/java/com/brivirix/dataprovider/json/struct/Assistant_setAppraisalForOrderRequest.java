/*
 * Collects an appraisal of an order for the "Assistant/setAppraisalForOrder" action: free text, a
 * grade, two int flags, the order id and the user id. The caller fills them through the setters,
 * and getJson serializes the object with the inherited gson. getObject parses the reply into an
 * Assistant_setAppraisalForOrderResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Assistant_setAppraisalForOrderRequest extends ApiRequest{
    private String appraisalContent;
    /**
     * No range is checked on the grade, and it is sent as given.
     */
    private int appraisalGrade;
    /**
     * isExplanation and isIncognito are ints, not booleans, so Gson writes them as numbers; the
     * code accepts any int and does not restrict them to 0 or 1.
     */
    private int isExplanation;
    private int isIncognito;
    private int orderId;
    private int userId;

    public Assistant_setAppraisalForOrderRequest() {
        _requestAction = "Assistant/setAppraisalForOrder";
    }

    public String getAppraisalContent() {
        return appraisalContent;
    }

    public int getAppraisalGrade() {
        return appraisalGrade;
    }

    public int getIsExplanation() {
        return isExplanation;
    }

    public int getIsIncognito() {
        return isIncognito;
    }

    @Override
    public String getJson(ApiRequest request) {
        return gson.toJson((Assistant_setAppraisalForOrderRequest)request);
    }

    @Override
    public BaseResponse getObject(String json) {
        return (BaseResponse)gson.fromJson(json, Assistant_setAppraisalForOrderResponse.class);
    }

    public int getOrderId() {
        return orderId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAppraisalContent(String appraisalContent) {
        this.appraisalContent = appraisalContent;
    }

    public void setAppraisalGrade(int appraisalGrade) {
        this.appraisalGrade = appraisalGrade;
    }

    public void setIsExplanation(int isExplanation) {
        this.isExplanation = isExplanation;
    }

    public void setIsIncognito(int isIncognito) {
        this.isIncognito = isIncognito;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
