/*
 * Describes one bank card with four strings: the card's last number, the card type, the bank name
 * and the holder name. It has plain getters and setters, and AccountInfo holds these in an array.
 */
package com.brivirix.iparty.info;

public class BankCardInfo {
	/**
	 * Kept as a String, so any leading zeros are preserved.
	 */
	private String bankCardLastNumber;
	private String bankCardType;
	private String bankName;
	private String bankCardUserName;
	public String getBankCardLastNumber() {
		return bankCardLastNumber;
	}
	public String getBankCardType() {
		return bankCardType;
	}
	public String getBankCardUserName() {
		return bankCardUserName;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankCardLastNumber(String bankCardLastNumber) {
		this.bankCardLastNumber = bankCardLastNumber;
	}
	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}
	public void setBankCardUserName(String bankCardUserName) {
		this.bankCardUserName = bankCardUserName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	
}
