/*
 * Callbacks for one request: start, success with a ResponseEvent, or failure with an error
 * message.
 */
package unnamed;

public interface UpdateListener {
    void onRequestStart();

    void onSuccess(ResponseEvent event);

    void onFailure(String error);
}
