/*
 * Binder that carries a reference to an update service.
 */
package unnamed;

import android.os.Binder;

import com.brivirix.service.UpdateService;

public class UpdateServiceBinder extends Binder {

	final UpdateService service;
	
	public UpdateServiceBinder(UpdateService service) {
		this.service = service;
	}
}
