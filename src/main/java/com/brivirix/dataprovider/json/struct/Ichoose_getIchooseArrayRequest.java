/*
 * Request for the Ichoose/getIchooseArray action, sending ichooseType and userId along with
 * lastId, pageNumber and pageSize. getObject decodes the reply into
 * Ichoose_getIchooseArrayResponse, an array of IchooseInfo.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.ApiRequest;
import unnamed.BaseResponse;

/**
 * 请求类 类型为要发送的请求类
 */
public class Ichoose_getIchooseArrayRequest extends ApiRequest {

	/**
	 * All five fields are primitive ints, so each one is always written; one left unset is sent
	 * with value 0.
	 */
	private int ichooseType;
	private int userId;
	private int lastId;
	private int pageNumber;
	private int pageSize;
	
	public Ichoose_getIchooseArrayRequest(){
		// super() is not written here, but Java calls the no-argument ApiRequest constructor first
		// anyway, so this assignment decides the action.
		this._requestAction = "Ichoose/getIchooseArray";
	}
	
	public int getIchooseType() {
		return ichooseType;
	}
	
	@Override
	public String getJson(ApiRequest request) {
		return gson.toJson((Ichoose_getIchooseArrayRequest)request);
	}
	
	public int getLastId() {
		return lastId;
	}
	
	@Override
	public BaseResponse getObject(String json) {
		return gson.fromJson(json, Ichoose_getIchooseArrayResponse.class);
		}
	
	public int getPageNumber() {
		return pageNumber;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void setIchooseType(int ichooseType) {
		this.ichooseType = ichooseType;
	}
	
	public void setLastId(int lastId) {
		this.lastId = lastId;
	}
	
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

}
