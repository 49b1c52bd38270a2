/*
 * Base holder for an Activity and the View built for it.
 */
package com.brivirix.myui;

import android.app.Activity;
import android.view.View;

public class CommonView {

	protected Activity mActivity;

	protected View mView;

	public View getView() {
		return mView;
	}

}
