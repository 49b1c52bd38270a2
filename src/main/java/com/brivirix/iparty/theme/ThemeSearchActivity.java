/*
 * Search screen with three tabs, numbered 0 to 2, each keeping its own array of result names.
 * onCreate injects the views and the click handler, reads the starting text and tab from the
 * intent, and searches at once when text was passed. search sends a theme request typed by the
 * current tab. onSuccess stores the returned names in the array that matches the request's type
 * and redraws through showTab, which rebuilds the list adapter from buildResultItems.
 */
package com.brivirix.iparty.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Theme_getThemeArrayRequest;
import com.brivirix.dataprovider.json.struct.Theme_getThemeArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.ThemeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResponseEvent;
import unnamed.ThemeSearchTextWatcher2;
import unnamed.UpdateListener;

public class ThemeSearchActivity extends Activity implements UpdateListener {
	/**
	 * These fields and btnClick are filled and wired by ViewUtils.inject in onCreate, so none of
	 * them may be used before that call.
	 */
	@ViewInject(R.id.theme_partybiao_bg)
	LinearLayout containerLayout;
	@ViewInject(R.id.school_search_label)
	LinearLayout noResultLayout;
	@ViewInject(R.id.theme_ztbiao_bg)
	LinearLayout historyLayout;

	@ViewInject(R.id.btnjingyong2)
	public Button searchButton;
	@ViewInject(R.id.theme_search_edit)
	EditText searchInput;
	@ViewInject(R.id.search_result_list)
	ListView resultList;
	@ViewInject(R.id.theme_empty_bg)
	LinearLayout emptyLayout;
	@ViewInject(R.id.theme_search_delete)
	public ImageView clearButton;

	private int searchType;
	private ListAdapter resultAdapter;

	/**
	 * Results per tab, replaced whole by onSuccess; they start empty, so each tab first shows
	 * emptyLayout.
	 */
	private String[] themeResults = new String[] {};
	private String[] partyResults = new String[] {};
	private String[] historyResults = new String[] {};

	private void readIntent() {
		Intent intent = getIntent();
		String text = intent.getStringExtra("searchText");
		// A missing searchType extra falls back to tab 0.
		searchType = intent.getIntExtra("searchType", 0);
		searchInput.setText(text);

		showTab(searchType);
	}

	/**
	 * Only the layout for 0, 1 or 2 is made visible; any other type hides all three and lists
	 * historyResults. A new adapter is built on every call, so the list always mirrors the current
	 * arrays.
	 */
	private void showTab(int type) {
		searchType = type;
		containerLayout.setVisibility(View.INVISIBLE);
		noResultLayout.setVisibility(View.INVISIBLE);
		historyLayout.setVisibility(View.INVISIBLE);
		switch (type) {
		case 0:
			containerLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			noResultLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			historyLayout.setVisibility(View.VISIBLE);
			break;
		}
		resultAdapter = new SimpleAdapter(this, buildResultItems(),
				R.layout.w_theme_search_result_item,
				new String[] { "title" },
				new int[] { R.id.theme_search_result_title });
		resultList.setAdapter(resultAdapter);
	}

	private List buildResultItems() {
		List list = new ArrayList();
		String[] data;
		if (searchType == 0) {
			data = themeResults;
		} else if (searchType == 1) {
			data = partyResults;
		} else {
			data = historyResults;
		}
		// The arrays are filled by search replies; a tab not searched yet lists nothing and shows
		// emptyLayout.
		if (data.length == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.INVISIBLE);
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
			resultList.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < data.length; i++) {
			// SimpleAdapter binds the title key of each map to theme_search_result_title in the
			// item layout, so results {"a", "b"} give two rows.
			Map map = new HashMap();
			map.put("title", data[i]);
			list.add(map);
		}
		return list;
	}

	private void addListeners() {
		searchInput.addTextChangedListener(new ThemeSearchTextWatcher2(
				this));
	}

	/**
	 * Handles the back button, the tabs and the clear button
	 */
	@OnClick({ R.id.block6, R.id.btiao_left, R.id.btiao_center,
			R.id.btiao_right, R.id.theme_search_delete, R.id.btnjingyong2 })
	public void btnClick(final View v) {
		switch (v.getId()) {
		case R.id.block6:
			finish();
			break;
		case R.id.btiao_left:
			showTab(0);
			break;
		case R.id.btiao_center:
			showTab(1);
			break;
		case R.id.btiao_right:
			showTab(2);
			break;
		case R.id.theme_search_delete:
			searchInput.setText("");
			break;
		case R.id.btnjingyong2:
			search();
			break;
		}
	}

	/**
	 * Asks for the themes of the current tab's type whose names contain the typed text.
	 */
	private void search() {
		// The text is trimmed, so "  ball " is sent as "ball"; the request always asks for the
		// first page of 20.
		Theme_getThemeArrayRequest request = new Theme_getThemeArrayRequest();
		request.setThemeName(searchInput.getText().toString().trim());
		request.setThemeType(searchType);
		request.setPageNumber(0);
		request.setPageSize(20);
		AppContext.getInstance().getDataManager().sendRequest(request, this);
	}

	@Override
	public void onRequestStart() {
	}

	/**
	 * The found names become the results of the tab that asked, which is then shown.
	 */
	@Override
	public void onSuccess(ResponseEvent event) {
		if (event.getRequest().getAction().equals(new Theme_getThemeArrayRequest().getAction())) {
			ThemeInfo[] themes = ((Theme_getThemeArrayResponse) event.getResponse()).getDetails();
			String[] names = new String[themes.length];
			for (int i = 0; i < themes.length; i++) {
				names[i] = themes[i].getThemeName();
			}
			// The type comes from the request that was sent, not from the tab now shown, so a
			// reply for tab 1 that arrives after the user moved to tab 2 fills partyResults and
			// switches back to tab 1.
			int type = ((Theme_getThemeArrayRequest) event.getRequest()).getThemeType();
			if (type == 0) {
				themeResults = names;
			} else if (type == 1) {
				partyResults = names;
			} else {
				historyResults = names;
			}
			showTab(type);
		}
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	protected void onCreate(final Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.w_theme_search_layout);
		// Injection must come before readIntent, which writes to searchInput and the tab layouts.
		ViewUtils.inject(this);
		readIntent();
		// Opened with a text (from the theme screens), the search runs at once.
		if (searchInput.getText().length() > 0) {
			search();
		}
		// The watcher is added after readIntent's setText, so filling in the passed text does not
		// trigger it.
		addListeners();
	}
}
