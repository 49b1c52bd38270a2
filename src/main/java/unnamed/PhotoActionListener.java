/*
 * Callback for selecting or removing the item at a position.
 */
package unnamed;

public interface PhotoActionListener {

    void onItemSelected(int position);

    void onItemRemoved(int position);
}
