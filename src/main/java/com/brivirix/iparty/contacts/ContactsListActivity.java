/*
 * Shows a searchable, alphabetically indexed list of the contacts of one user type or one group,
 * and can let the user pick several and return them to the caller. onCreate injects the views,
 * reads the intent extras into userType, pageType, groupId and any preselected contacts, then
 * sends one request whose reply lands in onSuccess. The reply is saved through UserDao, sorted by
 * name and shown. After that, search text, side bar letters and item clicks all work on
 * displayContacts, and refreshList rebuilds the adapter and AlphabetIndexer from it. pageType 1 is
 * selection mode, where taps toggle membership in selectedContacts.
 */
package com.brivirix.iparty.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Contacts_getUserByGroupIdRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getUserByGroupIdResponse;
import com.brivirix.dataprovider.json.struct.Contacts_getUserTypeArrayRequest;
import com.brivirix.dataprovider.json.struct.Contacts_getUserTypeArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.myview.mysidebar.MySideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AdapterCursorWrapper;
import unnamed.ContactItemView;
import unnamed.ContactNameComparator;
import unnamed.ContactsAdapter;
import unnamed.ContactsListScrollListener;
import unnamed.ContactsListTouchListener;
import unnamed.PinyinUtils;
import unnamed.ResponseEvent;
import unnamed.SearchTextWatcher;
import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.UserDao;

public class ContactsListActivity extends Activity implements
		AdapterView.OnItemClickListener, UpdateListener,
		MySideBar.OnTouchingLetterChangedListener {

	@ViewInject(R.id.title_view)
	private TextView titleView;
	@ViewInject(R.id.confirm_button_layout)
	private RelativeLayout bottomBar;
	@ViewInject(R.id.confirm_button)
	private TextView confirmButton;
	@ViewInject(R.id.group_edit_button)
	private ImageView groupEditButton;

	@ViewInject(R.id.search_edit)
	private EditText searchEdit;
	@ViewInject(R.id.list_view)
	private ListView listView;
	@ViewInject(R.id.contacts_layout)
	private LinearLayout contactsLayout;
	@ViewInject(R.id.index_hint_text)
	private TextView indexHint;
	@ViewInject(R.id.side_bar)
	private MySideBar sideBar;

	private ContactsAdapter adapter;

	private int userType;
	private int pageType;
	private int groupId;
	private String groupName;

	/**
	 * allContacts holds the full sorted reply, and displayContacts is either that same list or a
	 * filtered copy built in filterContacts.
	 */
	private List allContacts = new ArrayList();
	private List displayContacts = new ArrayList();
	private AlphabetIndexer indexer;
	/**
	 * Section letters for the AlphabetIndexer: '#' followed by A to Z, which gives 27 sections.
	 */
	private String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Starts at -1 and, in this class, is only set and read through the static accessors.
	 */
	private int position = -1;
	/**
	 * Contacts picked so far. It is seeded from the caller's contacts_array extra and returned by
	 * the confirm button.
	 */
	private List selectedContacts = new ArrayList();

	// Accessors used by the list's helper listeners
	public static ListView getListView(ContactsListActivity activity) {
		return activity.listView;
	}

	public static void setPosition(ContactsListActivity activity, int position) {
		activity.position = position;
	}

	public static void filter(ContactsListActivity activity, String text) {
		activity.filterContacts(text);
	}

	public static AlphabetIndexer getIndexer(ContactsListActivity activity) {
		return activity.indexer;
	}

	public static int getPosition(ContactsListActivity activity) {
		return activity.position;
	}

	public static LinearLayout getContactsLayout(ContactsListActivity activity) {
		return activity.contactsLayout;
	}

	public static TextView getIndexHint(ContactsListActivity activity) {
		return activity.indexHint;
	}

	public static String getLetters(ContactsListActivity activity) {
		return activity.letters;
	}

	@OnClick({ R.id.left_arrow_image, R.id.confirm_button_layout })
	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.left_arrow_image:
			this.finish();
			break;
		case R.id.confirm_button_layout:
			// In selection mode the confirm button returns the picked contacts as a ContactsInfo
			// array under contacts_array, with result code 130. Otherwise the first press switches
			// the page into selection mode and redraws the list with choosable rows.
			if (pageType == 1) {
				Intent intent = new Intent();
				ContactsInfo[] contactsArray = (ContactsInfo[]) selectedContacts
						.toArray(new ContactsInfo[selectedContacts.size()]);
				intent.putExtra("contacts_array",
						contactsArray);
				setResult(130, intent);
				finish();
			} else {
				pageType = 1;
				refreshList();
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_list_page);
		ViewUtils.inject(this);
		initViews();
		loadContacts();
	}

	private void initViews() {
		// The int extras default to 0 when absent, so with no extras the page shows user type 0 in
		// non-selection mode.
		userType = getIntent().getIntExtra("userType", 0);
		pageType = getIntent().getIntExtra("pageType", 0);
		groupId = getIntent().getIntExtra("groupId", 0);
		groupName = getIntent().getStringExtra(
				"groupName");
		
		groupEditButton.setVisibility(View.GONE);

		// The title depends on userType. Type 4 is a named group: it also shows the group edit
		// button and falls back to a default name when groupName is null or empty.
		switch (userType) {
		case 0:
			titleView.setText("i好友");
			break;
		case 1:
			titleView.setText("我关注的人");
			break;
		case 2:
			titleView.setText("粉丝");
			break;
		case 3:
			titleView.setText("去你妹名单");
			break;
		case 4:
			groupEditButton.setVisibility(View.VISIBLE);
			if(groupName == null || groupName.equals("") ){
				groupName = "未命名分组";
			}
			titleView.setText(groupName);
			break;
		case -1:
			titleView.setText("选择好友");
			break;
		default:

			titleView.setText("选择好友");
			break;
		}
		sideBar.setOnTouchingLetterChangedListener(this);

		// When the contacts_array extra is missing, the array is null and the loop throws; the
		// empty catch then leaves the selection empty and the confirm label as inflated. With
		// three preselected contacts the label reads 确定(3).
		try {
			Parcelable[] contactsArray = getIntent().getParcelableArrayExtra(
					"contacts_array");
			for (Parcelable p : contactsArray) {
				selectedContacts.add((ContactsInfo) p);
			}
			int selectSize = selectedContacts.size();
			if (selectSize > 0) {
				confirmButton.setText("确定(" + selectSize + ")");
			} else {
				confirmButton.setText("确定");
			}
		} catch (Exception e) {

		}

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		listView.setOnTouchListener(new ContactsListTouchListener(this));
		listView.setOnItemClickListener(this);
	}

	private void loadContacts() {
		AppContext application = (AppContext) getApplication();
		// Group pages (userType 4) fetch their members by groupId, and every other type fetches by
		// user type. Either reply comes back to this activity's onSuccess or onFailure.
		if (this.userType == 4) {
			Contacts_getUserByGroupIdRequest request = new Contacts_getUserByGroupIdRequest();
			request.setUserId(application.loadUserId());
			request.setGroupId(groupId);
			application.getDataManager().sendRequest(request, this);
		} else {
			Contacts_getUserTypeArrayRequest request = new Contacts_getUserTypeArrayRequest();
			request.setUserId(application.loadUserId());
			request.setUserType(this.userType);
			application.getDataManager().sendRequest(request, this);
		}

	}

	private void filterContacts(String s) {
		// Empty text restores the full list. Otherwise a contact is kept when its name contains
		// the text anywhere or when PinyinUtils.toPinyin of the name starts with it.
		if (TextUtils.isEmpty(s)) {
			this.displayContacts = allContacts;
		} else {
			displayContacts = new ArrayList();
			Iterator iter = allContacts.iterator();
			while (iter.hasNext()) {
				ContactsInfo info = (ContactsInfo) iter.next();
				String name = info.getUserName();
				if (name.indexOf(s.toString()) != -1
						|| PinyinUtils.toPinyin(name).startsWith(s.toString())) {
					displayContacts.add(info);
				}
			}
		}

		// With empty text this sorts allContacts itself, since both fields then refer to the same
		// list.
		Collections.sort(displayContacts, new ContactNameComparator());
		refreshList();
	}

	private void refreshList() {
		// The confirm button and its bar are visible and clickable only in selection mode.
		if (pageType == 1) {
			confirmButton.setVisibility(View.VISIBLE);
			bottomBar.setClickable(true);
		} else {
			confirmButton.setVisibility(View.GONE);
			bottomBar.setClickable(false);
		}

		// A fresh adapter is built on every refresh, so its view type always follows the current
		// pageType.
		adapter = new ContactsAdapter(this, this.displayContacts);
		adapter.setViewType(pageType);
		listView.setAdapter(adapter);
		// The indexer and scroll listener are rebuilt only when there are rows. AlphabetIndexer
		// reads column 0 of the cursor wrapper around the new adapter, using the 27 letters as
		// sections.
		if (this.displayContacts.size() > 0) {
			indexer = new AlphabetIndexer(new AdapterCursorWrapper(adapter), 0,
					letters);
			adapter.setSectionIndexer(indexer);
			setScrollListener();
		}

	}

	private void setScrollListener() {
		listView.setOnScrollListener(new ContactsListScrollListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ContactItemView itemView = (ContactItemView) view;

		// In selection mode a tap flips the row's chosen flag, then adds the row to
		// selectedContacts or drops entries with its user id. Outside selection mode only the
		// userType 0 list reacts: it passes the user id to ActivityLauncher.startMessageSplash and
		// closes this page.
		if (pageType == 1) {
			try {
				itemView.toggleChoose();
				if (itemView.getInfo().getIsChoose() == 1) {
					selectedContacts.add(itemView.getInfo());
				} else {

					for (int i = 0; i < selectedContacts.size(); i++) {
						if (((ContactsInfo) selectedContacts.get(i)).getUserId() == itemView
								.getInfo().getUserId()) {
							selectedContacts.remove(i);
						}
					}
				}
				// The label shows the count in parentheses, so two picks give 确定(2) and none gives
				// plain 确定. Any exception in this block is only logged.
				int selectSize = selectedContacts.size();
				if (selectSize > 0) {
					confirmButton.setText("确定(" + selectSize + ")");
				} else {
					confirmButton.setText("确定");
				}
			} catch (Exception e) {
				LogUtils.i("转换失败");
			}
		} else if (userType == 0) {
			ActivityLauncher.startMessageSplash(this, itemView.getInfo()
					.getUserId());
			finish();
		}
	}

	@Override
	public void onRequestStart() {
		ToastUtils.showLoading(this);
	}

	@Override
	public void onSuccess(ResponseEvent event) {
		ToastUtils.dismissLoading();
		ContactsInfo[] returnContacts = null;
		// The request kind is told apart by comparing action strings with freshly built requests.
		// An action matching neither leaves returnContacts null, so only the loading indicator is
		// dismissed.
		if (event.getRequest().getAction()
				.equals(new Contacts_getUserTypeArrayRequest().getAction())) {
			Contacts_getUserTypeArrayResponse response = (Contacts_getUserTypeArrayResponse) event
					.getResponse();
			returnContacts = response.getDetails();
		}
		if (event.getRequest().getAction()
				.equals(new Contacts_getUserByGroupIdRequest().getAction())) {
			Contacts_getUserByGroupIdResponse response = (Contacts_getUserByGroupIdResponse) event
					.getResponse();
			returnContacts = response.getDetails();
		}

		if (returnContacts != null) {
			// Each returned contact is saved locally as a CommonUser before the list is sorted and
			// shown.
			for (ContactsInfo info : returnContacts) {
				CommonUser user = new CommonUser();
				user.setUserAge(info.getUserAge());
				user.setUserHeadUrl(info.getUserHeadUrl());
				user.setUserId(info.getUserId());
				user.setUserName(info.getUserName());
				user.setUserSex(info.getUserSex());
				user.setUserState(info.getUserState());
				UserDao.getInstance(this).saveUser(user);
			}

			Arrays.sort(returnContacts, new ContactNameComparator());
			// Arrays.asList wraps the sorted array, so the list has a fixed size and is backed by
			// that array.
			allContacts = Arrays.asList(returnContacts);
			displayContacts = allContacts;

			// initSelectedContacts

			if (selectedContacts != null) {
				// Contacts already in selectedContacts are marked chosen in the new data by
				// matching user ids, so their rows show as picked.
				for (ContactsInfo c : (List<ContactsInfo>) selectedContacts) {
					for (ContactsInfo i : (List<ContactsInfo>) displayContacts) {
						if (c.getUserId() == i.getUserId()) {
							i.setIsChoose(1);
						}
					}
				}
			}

			refreshList();
		}

	}

	@Override
	public void onFailure(String msg) {
		// On failure only the loading indicator goes away, and the list keeps whatever it showed
		// before.
		ToastUtils.dismissLoading();
	}

	/**
	 * Returns the index of the first displayed contact whose initial starts with letter, or -1 when
	 * none matches.
	 */
	private int findLetterPosition(String letter) {
		int result = -1;
		// The first match in display order wins: for letter B and rows whose initials are A, B, B,
		// it returns 1.
		for (int i = 0; i < displayContacts.size(); i++) {
			ContactsInfo inf = (ContactsInfo) displayContacts.get(i);
			String name = inf.getUserName();
			String pinyin = PinyinUtils.getInitial(name);
			if (pinyin.startsWith(letter)) {
				return i;
			}
		}
		return result;
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// A result of -1 is skipped. So a letter matching no row leaves the
		// list where it is.
		if(findLetterPosition(letter) >= 0){
			int position = findLetterPosition(letter);
			listView.setSelection(position);
		}
	}

}
