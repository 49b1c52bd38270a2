/*
 * Plain data holder for an account: a balance and a payment password, both kept as strings, plus
 * an array of BankCardInfo entries. Each getter returns its field and each setter replaces it
 * directly.
 */
package com.brivirix.iparty.info;

public class AccountInfo {
	private String accountBalance;
	private String accountPaymentPassword;
	/**
	 * The setter stores this array reference and the getter returns it, so caller and object share
	 * one array.
	 */
	private BankCardInfo[] bankCardArray;
	public String getAccountBalance() {
		return accountBalance;
	}
	public String getAccountPaymentPassword() {
		return accountPaymentPassword;
	}
	public BankCardInfo[] getBankCardArray() {
		return bankCardArray;
	}
	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}
	public void setAccountPaymentPassword(String accountPaymentPassword) {
		this.accountPaymentPassword = accountPaymentPassword;
	}
	public void setBankCardArray(BankCardInfo[] bankCardArray) {
		this.bankCardArray = bankCardArray;
	}
	
	
	
}
