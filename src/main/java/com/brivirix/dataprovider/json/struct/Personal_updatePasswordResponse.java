/*
 * Reply type that declares no fields beyond those inherited from BaseResponse.
 */
package com.brivirix.dataprovider.json.struct;

import unnamed.BaseResponse;

public class Personal_updatePasswordResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
