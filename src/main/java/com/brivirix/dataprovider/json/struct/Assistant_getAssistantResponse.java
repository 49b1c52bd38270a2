/*
 * Receives the parsed reply of "Assistant/getAssistant"; Gson fills details with an AssistantInfo
 * and leaves it null if the reply lacks it.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.AssistantInfo;

import unnamed.BaseResponse;

public class Assistant_getAssistantResponse extends BaseResponse{
	private static final long serialVersionUID = -4321807788189409472L;
	private AssistantInfo details;

	public AssistantInfo getDetails() {
		return details;
	}

	public void setDetails(AssistantInfo details) {
		this.details = details;
	}

	

}
