/*
 * Reply type decoded by IchooseInitRequest.getObject, holding one IchooseInfo in activities plus
 * an untyped list.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.IchooseInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 */
public class IchooseInitResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	private IchooseInfo activities;
	
	/**
	 * Starts as an empty ArrayList, so getList returns an empty list rather than null when the
	 * reply has no list key. Because it is a raw List, its elements decode as generic JSON values,
	 * not typed objects.
	 */
	private List list = new ArrayList();

	public IchooseInfo getActivities() {
		return activities;
	}

	public List getList() {
		return list;
	}

	public void setActivities(IchooseInfo activities) {
		this.activities = activities;
	}

	public void setList(List list) {
		this.list = list;
	}

}
