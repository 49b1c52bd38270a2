/*
 * Opens the owner's photo source menu, with its item labels and item listener, when the add tile
 * in the thumbnail strip is clicked.
 */
package unnamed;

import android.view.View;

//呼出选择图片的菜单项的监听
class OpenMenuListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		this.owner.showMenu(this.owner.menuItems,
				this.owner.menuClickListener);
	}

	final IshareReleaseView owner;

	OpenMenuListener(final IshareReleaseView owner) {
		this.owner = owner;
	}
}
