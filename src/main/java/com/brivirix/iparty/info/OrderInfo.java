/*
 * Plain order record built on AssistantPartyInfo. It holds the order's identity, status and times,
 * its money, the organizer's and user's names and phones, combo details, a QR code and a closing
 * code, and appraisal state, grades, texts and tag arrays from both sides. It has no logic beyond
 * accessors and, unlike the Ishare classes, no Parcelable support. The overridden event, iparty
 * and user accessors work directly on inherited fields, so those fields must stay visible to this
 * subclass.
 */
package com.brivirix.iparty.info;

public class OrderInfo extends AssistantPartyInfo {
    private int orderId;// 订单id
    private int orderStatus;// 订单状态
    private String orderNumber;// 订单编号
    /**
     * Times here and in orderAccomplishTime are kept as strings exactly as given; this class
     * neither parses nor checks them.
     */
    private String orderGenerateTime; // 下单时间
    /**
     * Money is kept as a float, so an amount like 19.9 is stored as the nearest binary value;
     * comboMoney behaves the same.
     */
    private float orderMoney;// 订单费用
    private String orderName;// 订单名称
    private String orderContent;// 订单备注
    private int organizerId;// 组织者用户id
    /**
     * qrCode and captcha are plain strings stored as given; this class neither creates nor checks
     * them.
     */
    private String qrCode;// 二维码编号
    private String captcha;// 结束码
    private String organizerFullName;// 组织者姓名
    private String organizerNickName;// 组织者昵称
    private String userFullName;// 用户姓名
    private String userNickName;// 用户昵称
    private String organizerPhone;// 组织者电话
    private String userPhone;// 用户电话
    private String comboPhotoUrl; // 套餐图片url
    private float comboMoney;// 套餐价格
    private String comboIntroduce;
    private String orderAccomplishTime;
    private String notifyUrl;
    private int type;
    /**
     * appraisalState, the grades and orderStatus are stored as raw ints, with no range or meaning
     * enforced here.
     */
    private int appraisalState;// 评价状态
    private String userAppraisalContent;// 用户评价
    private int userAppraisalGrade;
    private int organizerAppraisalGrade;// 组织者评价分数
    private String organizerAppraisalContent;// 组织者评价
    /**
     * The two tag arrays are stored and returned by reference, so edits to an array a caller holds
     * show up in this order.
     */
    private String[] userAppraisalArray;// 用户评价标签
    private String[] organizerAppraisalArray;
 

    public int getAppraisalState() {
        return appraisalState;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getComboIntroduce() {
        return comboIntroduce;
    }

    public float getComboMoney() {
        return comboMoney;
    }

    public String getComboPhotoUrl() {
        return comboPhotoUrl;
    }

    /**
     * Like the other event overrides below, this reads the inherited field directly rather than
     * calling the AssistantPartyInfo version.
     */
    @Override
    public String getEventAddress() {
        return eventAddress;
    }

    @Override
    public String getEventFrontCoverUrl() {
        return eventFrontCoverUrl;
    }

    @Override
    public int getEventModel() {
        return eventModel;
    }

    /**
     * Progress is a float passed through unchanged; no range is applied here.
     */
    @Override
    public float getEventProgressRate() {
        return eventProgressRate;
    }

    @Override
    public String getEventTitle() {
        return eventTitle;
    }

    @Override
    public int getIpartyId() {
        return ipartyId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAccomplishTime() {
        return orderAccomplishTime;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public String getOrderGenerateTime() {
        return orderGenerateTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String[] getOrganizerAppraisalArray() {
        return organizerAppraisalArray;
    }

    public String getOrganizerAppraisalContent() {
        return organizerAppraisalContent;
    }

    public int getOrganizerAppraisalGrade() {
        return organizerAppraisalGrade;
    }

    public String getOrganizerFullName() {
        return organizerFullName;
    }

    public int getOrganizerId() {
        return organizerId;
    }

    public String getOrganizerNickName() {
        return organizerNickName;
    }

    public String getOrganizerPhone() {
        return organizerPhone;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getType() {
        return type;
    }

    public String[] getUserAppraisalArray() {
        return userAppraisalArray;
    }

    public String getUserAppraisalContent() {
        return userAppraisalContent;
    }

    public int getUserAppraisalGrade() {
        return userAppraisalGrade;
    }

    public String getUserFullName() {
        return userFullName;
    }

    /**
     * userId comes from a superclass and is separate from organizerId, which this class declares
     * itself.
     */
    @Override
    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setAppraisalState(int appraisalState) {
        this.appraisalState = appraisalState;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setComboIntroduce(String comboIntroduce) {
        this.comboIntroduce = comboIntroduce;
    }

    public void setComboMoney(float comboMoney) {
        this.comboMoney = comboMoney;
    }

    public void setComboPhotoUrl(String comboPhotoUrl) {
        this.comboPhotoUrl = comboPhotoUrl;
    }

    /**
     * Event setters assign the inherited fields directly; no check or conversion runs on the way
     * in.
     */
    @Override
    public void setEventAddress(String eventAddress) {
        this.eventAddress = eventAddress;
    }

    @Override
    public void setEventFrontCoverUrl(String eventFrontCoverUrl) {
        this.eventFrontCoverUrl = eventFrontCoverUrl;
    }

    @Override
    public void setEventModel(int eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public void setEventProgressRate(float eventProgressRate) {
        this.eventProgressRate = eventProgressRate;
    }

    @Override
    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    @Override
    public void setIpartyId(int ipartyId) {
        this.ipartyId = ipartyId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderAccomplishTime(String orderAccomplishTime) {
        this.orderAccomplishTime = orderAccomplishTime;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public void setOrderGenerateTime(String orderGenerateTime) {
        this.orderGenerateTime = orderGenerateTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Stored independently of comboMoney; nothing here derives one from the other.
     */
    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrganizerAppraisalArray(String[] organizerAppraisalArray) {
        this.organizerAppraisalArray = organizerAppraisalArray;
    }

    public void setOrganizerAppraisalContent(String organizerAppraisalContent) {
        this.organizerAppraisalContent = organizerAppraisalContent;
    }

    public void setOrganizerAppraisalGrade(int organizerAppraisalGrade) {
        this.organizerAppraisalGrade = organizerAppraisalGrade;
    }

    public void setOrganizerFullName(String organizerFullName) {
        this.organizerFullName = organizerFullName;
    }

    public void setOrganizerId(int organizerId) {
        this.organizerId = organizerId;
    }

    public void setOrganizerNickName(String organizerNickName) {
        this.organizerNickName = organizerNickName;
    }

    public void setOrganizerPhone(String organizerPhone) {
        this.organizerPhone = organizerPhone;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAppraisalArray(String[] userAppraisalArray) {
        this.userAppraisalArray = userAppraisalArray;
    }

    public void setUserAppraisalContent(String userAppraisalContent) {
        this.userAppraisalContent = userAppraisalContent;
    }

    public void setUserAppraisalGrade(int userAppraisalGrade) {
        this.userAppraisalGrade = userAppraisalGrade;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
