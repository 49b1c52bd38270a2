/*
 * Carries an os name and a version string for the action Public/checkVersion. getJson serializes
 * it with the inherited gson, and getObject parses the reply as Public_checkVersionResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

public class Public_checkVersionRequest extends ApiRequest {
	/**
	 * Both fields stay null until set, and neither is validated.
	 */
	private String os;
	private String version;

	public Public_checkVersionRequest() {
		_requestAction = "Public/checkVersion";
	}

	@Override
	public String getJson(ApiRequest object) {
		return gson.toJson((Public_checkVersionRequest) object);
	}

	@Override
	public BaseResponse getObject(String result) {
		return gson.fromJson(result, Public_checkVersionResponse.class);
	}

	public String getOs() {
		return os;
	}

	public String getVersion() {
		return version;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
