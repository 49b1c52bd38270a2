/*
 * Adds no fields, so only the inherited BaseResponse data is decoded into it.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 */
public class DefaultResponse extends BaseResponse {
	private static final long serialVersionUID = -4321807788189409472L;
	
	

}
