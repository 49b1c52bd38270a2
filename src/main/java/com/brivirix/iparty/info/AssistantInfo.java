/*
 * Six int counters and ratings in one object: counts of released, finished, participated and
 * evaluated items, plus credit ratings for organizers and participants. Each getter returns its
 * field as is and each setter overwrites it without a range check, so every field holds zero on a
 * new object until it is set.
 */
package com.brivirix.iparty.info;

public class AssistantInfo {
	private int releaseNumber;
	private int finishNumber;
	private int participateNumber;
	private int evaluatedNumber;
	/**
	 * The ratings share the int type of the counts; no scale or bounds are enforced here.
	 */
	private int organizersCreditRating;
	private int participantsCreditRating;
	public int getEvaluatedNumber() {
		return evaluatedNumber;
	}
	public int getFinishNumber() {
		return finishNumber;
	}
	public int getOrganizersCreditRating() {
		return organizersCreditRating;
	}
	public int getParticipantsCreditRating() {
		return participantsCreditRating;
	}
	public int getParticipateNumber() {
		return participateNumber;
	}
	public int getReleaseNumber() {
		return releaseNumber;
	}
	public void setEvaluatedNumber(int evaluatedNumber) {
		this.evaluatedNumber = evaluatedNumber;
	}
	public void setFinishNumber(int finishNumber) {
		this.finishNumber = finishNumber;
	}
	public void setOrganizersCreditRating(int organizersCreditRating) {
		this.organizersCreditRating = organizersCreditRating;
	}
	public void setParticipantsCreditRating(int participantsCreditRating) {
		this.participantsCreditRating = participantsCreditRating;
	}
	public void setParticipateNumber(int participateNumber) {
		this.participateNumber = participateNumber;
	}
	public void setReleaseNumber(int releaseNumber) {
		this.releaseNumber = releaseNumber;
	}
	
}
