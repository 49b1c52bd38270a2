/*
 * A CommonUser extended with an appointment time, an order amount and a completion time. It only
 * stores these values, keeps both times as unparsed strings and adds no parcel support of its own.
 */
package com.brivirix.iparty.info;

import com.brivirix.iparty.app.entities.CommonUser;

public class OrderUserInfo extends CommonUser {
    private String eventTime;// 预约时间
    private float orderMoney;// 订单费用
    private String orderAccomplishTime;// 成交时间

    public String getEventTime() {
        return eventTime;
    }

    public String getOrderAccomplishTime() {
        return orderAccomplishTime;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setOrderAccomplishTime(String orderAccomplishTime) {
        this.orderAccomplishTime = orderAccomplishTime;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

}
