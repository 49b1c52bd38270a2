/*
 * Receives the parsed reply of "Photo/getPhotoInfo"; details holds the AlbumPhotoInfo that Gson
 * reads, or null when the JSON has none.
 */
package com.brivirix.dataprovider.json.struct;

import com.brivirix.iparty.info.AlbumPhotoInfo;

import unnamed.BaseResponse;

public class Albums_getPhotoInfoResponse extends BaseResponse{
	
	private static final long serialVersionUID = -4321807788189409472L;
	private AlbumPhotoInfo details;

	public AlbumPhotoInfo getDetails() {
		return details;
	}

	public void setDetails(AlbumPhotoInfo details) {
		this.details = details;
	}
	
	
	

}
