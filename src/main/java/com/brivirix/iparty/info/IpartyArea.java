/*
 * Holds four activity counts, a total plus counts named for today, tomorrow and the week, each
 * with a plain getter and setter. Unlike the other holders here, it does not implement Parcelable.
 */
package com.brivirix.iparty.info;

public class IpartyArea {
	private int partyNum;
	private int todayParty;
	private int tomorrowParty;
	private int weekParty;

	public int getPartyNum() {
		return partyNum;
	}

	public int getTodayParty() {
		return todayParty;
	}

	public int getTomorrowParty() {
		return tomorrowParty;
	}

	public int getWeekParty() {
		return weekParty;
	}

	public void setPartyNum(int partyNum) {
		this.partyNum = partyNum;
	}

	public void setTodayParty(int todayParty) {
		this.todayParty = todayParty;
	}

	public void setTomorrowParty(int tomorrowParty) {
		this.tomorrowParty = tomorrowParty;
	}

	public void setWeekParty(int weekParty) {
		this.weekParty = weekParty;
	}
}
