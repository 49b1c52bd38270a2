/*
 * Stops locating when the header's timeout fires before any fix has arrived.
 */
package unnamed;

/**
 * 定位超时东西
 */
class LocationTimeoutTask implements Runnable {
	final HomeHeaderView header;
	LocationTimeoutTask(HomeHeaderView header){
		this.header = header;
	}
	public void run() {
		if(header.location == null){
			header.stopLocating();
		}
	}
}
