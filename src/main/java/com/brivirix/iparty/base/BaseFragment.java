/*
 * Base fragment that inflates getLayoutId() without attaching it to the container, then calls
 * initViews on the new root and initData afterwards, so subclasses can rely on their views
 * existing when data loading starts. It also offers helpers that wire clicks to the fragment
 * itself when it implements View.OnClickListener.
 */
package com.brivirix.iparty.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	protected final View findViewInView(View base, int id) {
		return base.findViewById(id);
	}

	protected final void setClickListenersInView(View base, int... backBtnId) {
		if (backBtnId != null) {
			int len = backBtnId.length;
			for (int i = 0; i < len; i++) {
				setClickListeners(findViewInView(base, backBtnId[i]));
			}
		}
	}
	
	protected final void setClickListeners(View... btn) {
		if (btn != null) {
			for (View view : btn) {
				// Null views, and fragments that are not click listeners, are skipped without
				// error.
				if (view!=null && this instanceof View.OnClickListener) {
					view.setOnClickListener((View.OnClickListener) this);
				}
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int layoutId = getLayoutId();
		View root = inflater.inflate(layoutId, container, false);
		
		initViews(root);
		
		initData();
		
		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected abstract void initData();
	
	protected abstract void initViews(View fragmentView);
	
	protected abstract int getLayoutId();
}
