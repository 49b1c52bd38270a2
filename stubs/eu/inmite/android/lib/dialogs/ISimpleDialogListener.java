// Stand-in for android-styled-dialogs 1.x ISimpleDialogListener: written from this app's calls;
// exactly the two callbacks the app's activities implement, each given the dialog's request code.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

	void onPositiveButtonClicked(int requestCode);

	void onNegativeButtonClicked(int requestCode);
}
