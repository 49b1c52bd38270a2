// Stand-in for AMap's PoiSearch: there is no POI database here. searchPOIAsyn posts back, on the
// main looper, an empty PoiResult for the query with code 0; searchPOIDetailAsyn posts back a null
// detail with a non-zero code (which the app reports as an error). Written from this app's calls.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;

public class PoiSearch {

	/** Not the network (27) nor the key (32): "no such POI", since there is no database. */
	private static final int CODE_NO_DETAIL = 33;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void searchPOIAsyn() {
		handler.post(new SearchReply(this, null));
	}

	public void searchPOIDetailAsyn(String poiId) {
		handler.post(new SearchReply(this, poiId));
	}

	public static class Query {
		private final String keyword;
		private final String type;
		private final String city;
		private int pageSize;
		private int pageNum;
		private boolean limitDiscount;
		private boolean limitGroupbuy;

		public Query(String keyword, String type, String city) {
			this.keyword = keyword;
			this.type = type;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setLimitDiscount(boolean limitDiscount) {
			this.limitDiscount = limitDiscount;
		}

		public void setLimitGroupbuy(boolean limitGroupbuy) {
			this.limitGroupbuy = limitGroupbuy;
		}
	}

	public static class SearchBound {
		private final LatLonPoint centre;
		private final int radius;
		private final boolean distanceSort;

		public SearchBound(LatLonPoint centre, int radius, boolean distanceSort) {
			this.centre = centre;
			this.radius = radius;
			this.distanceSort = distanceSort;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	/** Delivers one answer (a POI search when poiId is null, else a detail search). */
	private static class SearchReply implements Runnable {
		private final PoiSearch search;
		private final String poiId;

		SearchReply(PoiSearch search, String poiId) {
			this.search = search;
			this.poiId = poiId;
		}

		@Override
		public void run() {
			OnPoiSearchListener listener = search.listener;
			if (listener == null) {
				return;
			}
			if (poiId == null) {
				listener.onPoiSearched(new PoiResult(search.query, new ArrayList<PoiItem>(),
						new ArrayList<SuggestionCity>()), 0);
			} else {
				listener.onPoiItemDetailSearched(null, CODE_NO_DETAIL);
			}
		}
	}
}
