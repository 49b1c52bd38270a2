package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Money: Iparty/joinIparty and Account (balance, recharge, checkout, payment password).
 */
public class MoneyActions {
	private final Store store;

	public MoneyActions(ApiServer server) {
		this.store = server.store;
	}
}
