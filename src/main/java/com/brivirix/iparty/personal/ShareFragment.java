/*
 * Lists one user's shares as cards, five per page, with a more view that requests the next page.
 * The host calls setUserId before the view exists, and requestShares reuses the same request
 * object, so every page request carries that user id. The paging state is a page number taken from
 * each reply's description plus the id of the last share received.
 */
package com.brivirix.iparty.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.dataprovider.json.struct.Ishare_getIshareArrayRequest;
import com.brivirix.dataprovider.json.struct.Ishare_getIshareArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.IshareInfo;

import unnamed.ImageLoader;
import unnamed.IshareEventView;
import unnamed.MessageUtils;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

public class ShareFragment extends Fragment implements OnClickListener, UpdateListener {
	
	private View rootView;
	private LinearLayout listContainer;
	private TextView loadMoreView;
	private ImageLoader imageLoader;
	
	private Ishare_getIshareArrayRequest request;
	private int lastId;
	private int pageNumber = 0;
	private int pageSize = 5;
	
	public ShareFragment() {
		
	}
	
	private void initViews() {
		
		listContainer = (LinearLayout) rootView.findViewById(R.id.d_act_ft_layout_list_container);
		loadMoreView = (TextView) rootView.findViewById(R.id.f_act_ft_textview_more);
		loadMoreView.setOnClickListener(this);
	}
	
	/**
	 * Only the type, cursor and page fields are rewritten; the user id set earlier is kept.
	 */
	private void requestShares() {
		if (request == null)
			request = new Ishare_getIshareArrayRequest();
		request.setIshareType(4);
		request.setLastId(lastId);
		request.setPageNumber(pageNumber);
		request.setPageSize(pageSize);
		
		AppContext.getInstance().getDataManager().sendRequest(request, this);
	}
	
	@Override
	public void onRequestStart() {
	}
	
	public void setUserId(int userId) {
		if (request == null)
			request = new Ishare_getIshareArrayRequest();
		request.setUserId(userId);
	}
	
	@Override
	public void onSuccess(final ResponseEvent resp) {
		if (resp.getRequest().getAction().equals(new Ishare_getIshareArrayRequest().getAction())) {
			Ishare_getIshareArrayResponse response = (Ishare_getIshareArrayResponse) resp.getResponse();
			IshareInfo[] infos = response.getDetails();
			// No items means no more pages: the more view is hidden and the paging state is left
			// untouched.
			if (infos == null || infos.length == 0) {
				loadMoreView.setVisibility(View.GONE);
				return;
			}
			// The next page number comes from the reply's description and must parse as an int, or
			// parseInt throws.
			pageNumber = Integer.parseInt(response.getDescription());
			for (int i = 0; i < infos.length; i++) {
				IshareEventView eventView = new IshareEventView(getActivity(), imageLoader);
				eventView.setInfo(infos[i]);
				listContainer.addView(eventView);
				// lastId becomes the id of the batch's last share, so ids 12, 9, 7 leave it at 7.
				if (i == infos.length - 1)
					lastId = infos[i].getIshareId();
			}
		}
	}

	@Override
	public void onFailure(String errMsg) {
		MessageUtils.showMessage(getActivity(), errMsg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_activity, container, false);
		initViews();
		imageLoader = new ImageLoader();
		
		// A fresh view restarts paging from the first page, into an empty container.
		lastId = 0;
		pageNumber = 0;
		requestShares();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_act_ft_textview_more:
			requestShares();
			break;
		default:
			break;
		}
	}

}
