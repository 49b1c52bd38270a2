/*
 * Pairs two ints, an apply id and an apply number, with plain getters and setters and no
 * validation.
 */
package com.brivirix.iparty.info;

public class ApplyInfo {
	private int applyId;
	private int applyNumber;
	public int getApplyId() {
		return applyId;
	}
	public int getApplyNumber() {
		return applyNumber;
	}
	public void setApplyId(int applyId) {
		this.applyId = applyId;
	}
	public void setApplyNumber(int applyNumber) {
		this.applyNumber = applyNumber;
	}
	
	
}
