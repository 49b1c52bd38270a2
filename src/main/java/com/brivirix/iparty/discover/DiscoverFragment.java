package com.brivirix.iparty.discover;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.base.BaseFragment;

/**
 * Discover tab: a header with only a title, plus four entries that open the sub-screens.
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

	private void setupHeader(View view) {
		LinearLayout leftBtn = (LinearLayout) findViewInView(view,
				2131361826);
		TextView title = (TextView) findViewInView(view, 2131361829);
		ImageView rightImg = (ImageView) findViewInView(view, 2131362348);
		LinearLayout rightBtn = (LinearLayout) findViewInView(view,
				2131361830);
		// Only the title stays visible in this header.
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
		// Only these four ids get this listener, and each must match a case in onClick.
		setClickListenersInView(view, new int[]{2131361983, 2131361986, 2131361987, 2131361988});
	}

	@Override
	protected int getLayoutId() {
		return 2130903086;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// In order: i-share, nearby, contacts, then manual code entry.
		case 2131361983:
			Intent intent = new Intent(getActivity(),
					DiscoverIshareActivity.class);
			getActivity().startActivity(intent);
			break;
		case 2131361986:
			Intent intent1 = new Intent(getActivity(),
					DiscoverNearbyActivity.class);
			getActivity().startActivity(intent1);
			break;
		case 2131361987:
			Intent intent2 = new Intent(getActivity(),
					DiscoverContactsActivity.class);
			getActivity().startActivity(intent2);
			break;
		case 2131361988:
			Intent intent3 = new Intent(getActivity(),
					DiscoverCaptureActivity.class);
			getActivity().startActivity(intent3);
		}

	}

	/**
	 * Pairs with onPageStart under "discoverPage".
	 */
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
