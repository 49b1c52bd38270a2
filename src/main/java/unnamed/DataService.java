package unnamed;

/**
 * What the nearby screens (NearbyPage, DiscoverNearbyActivity) call when the user picks "清除位置信息并退出"
 * in their clear menu: code 0 asks for the user's stored position to be cleared. The screens hold it
 * in a field that may stay null, in which case the option only closes the menu.
 */
public interface DataService {
	void sendRequest(int code);
}
