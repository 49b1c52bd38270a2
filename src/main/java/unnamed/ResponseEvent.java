package unnamed;

/**
 * What a listener gets on success: the very request that was sent, and its parsed reply.
 */
public class ResponseEvent {
	private ApiRequest request;
	private BaseResponse response;

	public ResponseEvent(ApiRequest request, BaseResponse response) {
		this.request = request;
		this.response = response;
	}

	public ApiRequest getRequest() {
		return request;
	}

	public BaseResponse getResponse() {
		return response;
	}
}
