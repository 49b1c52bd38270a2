/*
 * An order record holding a type code, order id, name, notify URL, content, order number, amount,
 * owning user id and status code. The getters and setters pass values straight through without
 * validation.
 */
package com.brivirix.iparty.info;

public class CommonOrderInfo {
	private int type;
	private int orderId;
	private String orderName;
	/**
	 * Stored as a plain string; nothing here parses it or checks it as a URL.
	 */
	private String notifyUrl;
	private String orderContent;
	private String orderNumber;
	/**
	 * The amount is a float, so decimal sums such as 0.1 are held only approximately.
	 */
	private float  orderMoney;
	private int userId;
	private int orderStatus;
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public String getOrderContent() {
		return orderContent;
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
	public int getType() {
		return type;
	}
	public int getUserId() {
		return userId;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public void setOrderContent(String orderContent) {
		this.orderContent = orderContent;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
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
	public void setType(int type) {
		this.type = type;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
}
