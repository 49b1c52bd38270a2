/*
 * Shows the discover tab. The header keeps only its title, which is set from a string resource;
 * the side buttons and middle image are hidden. Four tiles each open one screen:
 * DiscoverIshareActivity, DiscoverNearbyActivity, DiscoverContactsActivity or
 * DiscoverCaptureActivity. Visits are reported to Baidu Mobstat when the fragment resumes and
 * pauses.
 */
package com.brivirix.iparty.discover;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.iparty.base.BaseFragment;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

	private void setupHeader(View view) {
		LinearLayout leftBtn = (LinearLayout) findViewInView(view,
				R.id.menu_head_left);
		TextView title = (TextView) findViewInView(view, R.id.menu_head_middle_text);
		ImageView rightImg = (ImageView) findViewInView(view, R.id.menu_head_middle_img);
		LinearLayout rightBtn = (LinearLayout) findViewInView(view,
				R.id.menu_head_right);
		leftBtn.setVisibility(View.GONE);
		title.setText(2131165328);
		rightImg.setVisibility(View.GONE);
		rightBtn.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews(View view) {
		setupHeader(view);
		// These four ids are the only ones onClick handles; a tile left out of this array would
		// never reach it.
		setClickListenersInView(view, new int[]{R.id.discover_ishare, R.id.discover_near, R.id.discover_people, R.id.discover_scan});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.discover;
	}

	@Override
	public void onClick(View v) {
		// Each case starts its activity from the hosting activity; any other id falls through with
		// no effect.
		switch (v.getId()) {
		case R.id.discover_ishare:
			Intent intent = new Intent(getActivity(),
					DiscoverIshareActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.discover_near:
			Intent intent1 = new Intent(getActivity(),
					DiscoverNearbyActivity.class);
			getActivity().startActivity(intent1);
			break;
		case R.id.discover_people:
			Intent intent2 = new Intent(getActivity(),
					DiscoverContactsActivity.class);
			getActivity().startActivity(intent2);
			break;
		case R.id.discover_scan:
			Intent intent3 = new Intent(getActivity(),
					DiscoverCaptureActivity.class);
			getActivity().startActivity(intent3);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "discoverPage");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(getActivity(), "discoverPage");
	}
}
