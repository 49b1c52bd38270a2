/*
 * Callback that receives the credential and token values produced by a login step.
 */
package unnamed;

public interface LoginResultCallback {
    void onLoginResult(int type, String userName, String password, String openId, String token, String extra, long timestamp);
}
