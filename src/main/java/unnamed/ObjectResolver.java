package unnamed;

/**
 * Calls ApiRequest.getObject for a path and rethrows whatever it throws without wrapping; a null
 * path raises a plain Exception by the same route.
 */
public class ObjectResolver {
		public ObjectResolver() {
			initialize();
		}

		private void initialize() {		
		}
		
		public BaseResponse resolveObject(ApiRequest request,String requestPath){
			try {
			if(requestPath != null){
			return request.getObject(requestPath);
			}
			else
				throw new Exception();
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
			
		}

		// Rethrows any exception without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast is erased at run time, so the original exception object itself is thrown,
			// checked or not.
			throw (T) thrown;
		}
}
