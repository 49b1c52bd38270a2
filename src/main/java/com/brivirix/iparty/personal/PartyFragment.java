/*
 * Lists one user's parties as cards, five per page, with a "more" view that loads the next page.
 * onCreateView inflates the list, resets the paging state and sends the first request, and each
 * tap on the more view sends another. onSuccess appends one EventCardView per returned item and
 * updates the cursor (pageNumber, lastId) that the next request carries. The host calls setUserId
 * before the view exists, so whichever of setUserId or requestParties runs first creates the
 * request object, and the other reuses it.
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

import com.brivirix.dataprovider.json.struct.Iparty_getPartyArrayRequest;
import com.brivirix.dataprovider.json.struct.Iparty_getPartyArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.IpartyInfo;

import unnamed.EventCardView;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

public class PartyFragment extends Fragment implements OnClickListener, UpdateListener {
	
	private View rootView;
	private LinearLayout listContainer;
	private TextView loadMoreView;
	private ImageLoader imageLoader;
	
	private Iparty_getPartyArrayRequest request;
	private int lastId;
	private int pageNumber = 0;
	private int pageSize = 5;
	
	public PartyFragment() {

	}
	
	private void initViews() {
		
		listContainer = (LinearLayout) rootView.findViewById(R.id.d_act_ft_layout_list_container);
		loadMoreView = (TextView) rootView.findViewById(R.id.f_act_ft_textview_more);
		loadMoreView.setOnClickListener(this);
	}
	
	/**
	 * Reuses the request object that setUserId filled, so the user id stays set on every page;
	 * only the type, cursor and page fields are rewritten here.
	 */
	private void requestParties() {
		if (request == null)
			request = new Iparty_getPartyArrayRequest();
		request.setIpartyType(6);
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
			request = new Iparty_getPartyArrayRequest();
		request.setUserId(userId);
	}
	
	@Override
	public void onSuccess(ResponseEvent event) {
		// Replies are matched by comparing action strings with a fresh request, so only replies to
		// this request type are handled.
		if (event.getRequest().getAction().equals(new Iparty_getPartyArrayRequest().getAction())) {
			Iparty_getPartyArrayResponse response = (Iparty_getPartyArrayResponse) event.getResponse();
			IpartyInfo[] infos = response.getDetails();
			// A missing or empty batch marks the end of the list: the more view is hidden and the
			// paging state keeps its old values.
			if (infos == null || infos.length == 0) {
				loadMoreView.setVisibility(View.GONE);
				return ;
			}
			// The page number for the next request is taken from the reply's description; a
			// non-numeric value makes parseInt throw.
			pageNumber = Integer.parseInt(response.getDescription());
			for (int i = 0; i < infos.length; i++) {
				EventCardView eventCardView = new EventCardView(getActivity(), imageLoader);
				eventCardView.setInfo(infos[i]);
				listContainer.addView(eventCardView);
				// Only the last item sets the cursor, so ids 40, 38, 35 leave lastId at 35.
				if (i == infos.length - 1)
					lastId = infos[i].getIpartyId();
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
		
		// A new view starts with an empty container, so paging restarts from the first page.
		lastId = 0;
		pageNumber = 0;
		requestParties();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_act_ft_textview_more:
			requestParties();
			break;
		default:
			break;
		}
	}

}
