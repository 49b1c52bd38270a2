/*
 * Reply type decoded by Iparty_getIpartyBannerRequst.getObject. details holds CarouselPartyInfo
 * entries and is public, so callers can read it without the getter.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.CarouselPartyInfo;

import unnamed.BaseResponse;

/**
 * 返回类 类型为接到请求后回复的类
 * 
 * @note 返回轮播图
 */
public class Iparty_getIpartyBannerResponse extends BaseResponse{

	private static final long serialVersionUID = -4321807788189409472L;
	
	public CarouselPartyInfo[] details;

	public CarouselPartyInfo[] getDetails() {
		return details;
	}

	public void setDetails(CarouselPartyInfo[] details) {
		this.details = details;
	}
}
