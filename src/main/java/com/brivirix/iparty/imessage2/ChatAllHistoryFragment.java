/*
 * Shows the chat conversations tab: it loads every conversation from EMChatManager that has at
 * least one message, sorts it and binds it to a ChatHistoryAdapter, and adds the notices fragment
 * above the list. The one conversations list is shared with the adapter, so refreshes refill it in
 * place. Taps, touches, the search box and the clear button are handled by helper listener objects
 * built with this fragment. The static accessors let code holding a fragment reference reach its
 * private fields. A long-press menu deletes a conversation, and the list reloads on resume and
 * whenever the tab becomes visible.
 */
package com.brivirix.iparty.imessage2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.brivirix.iparty.R;
import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.homepage.HomePage;
import com.brivirix.iparty.imessage.ImessageFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import unnamed.ChatHistoryAdapter;
import unnamed.ChatHistoryComparator;
import unnamed.ClearSearchClickListener;
import unnamed.CommonUtils;
import unnamed.ConversationItemClickListener;
import unnamed.ConversationTouchListener;
import unnamed.HistoryMessageDao;
import unnamed.SearchTextWatcher;

public class ChatAllHistoryFragment extends Fragment implements
		View.OnClickListener {

	private ListView conversationList;
	private ChatHistoryAdapter conversationAdapter;
	public RelativeLayout titleLayout;
	public TextView titleText;
	/**
	 * The same list object is handed to the adapter, so it must be refilled in place and never
	 * reassigned, or the adapter would keep showing the old list.
	 */
	private List conversations;

	private EditText searchEditText;

	private ImageButton clearSearchButton;
	@SuppressWarnings("unused")
	private List groups;
	private InputMethodManager inputMethodManager;

	/**
	 * Last value passed to onHiddenChanged, so onResume does not reload while the tab is hidden.
	 */
	private boolean hidden;

	/** Tag of the notices fragment (ImessageFragment) shown at the top of this tab. */
	private static final String NOTICES_TAG = "notices";

	/** 对会话列表排序 */
	private void sortConversations(List list) {
		// Sorts the given list in place; the comparator is built with this fragment.
		Collections.sort(list, new ChatHistoryComparator(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onSaveInstanceState stores isConflict when HomePage is initialized; in that case all
		// setup below is skipped and every view field stays null.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		getView().findViewById(R.id.emptyLayout).setVisibility(View.GONE);
		CommonUtils.setHtmlText((TextView) getView().findViewById(R.id.titleText), "消息");
		getView().findViewById(R.id.rightBtn).setVisibility(View.VISIBLE);
		getView().findViewById(R.id.rightBtn).setOnClickListener(this);
		((ImageView) getView().findViewById(R.id.rightButtonImage)).setImageResource(R.drawable.chat_addcontact_transparent);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		titleLayout= (RelativeLayout) getView().findViewById(R.id.title_bar);
		titleText = (TextView) titleLayout.findViewById(R.id.title_tv);
		// The server's notices (one row per notice type) show above the conversations.
		if (getFragmentManager().findFragmentByTag(NOTICES_TAG) == null) {
			getFragmentManager().beginTransaction().add(R.id.notice_container, new ImessageFragment(), NOTICES_TAG).commit();
		}
		
		// Must run before the adapter is built, because the adapter is given this exact list.
		conversations = loadConversations();
		conversationList = (ListView) getView().findViewById(R.id.clv_conversations);
		conversationAdapter = new ChatHistoryAdapter(getActivity(), 1,
				conversations);
		// 设置adapter
		conversationList.setAdapter(conversationAdapter);
		groups = EMGroupManager.getInstance().getAllGroups();
		conversationList.setOnItemClickListener(new ConversationItemClickListener(this));
		// Registering the list is what makes a long-press call onCreateContextMenu and then
		// onContextItemSelected.
		registerForContextMenu(conversationList);
		conversationList.setOnTouchListener(new ConversationTouchListener(this));
		// 搜索框
		searchEditText = (EditText) getView().findViewById(R.id.search_edit);
		clearSearchButton = (ImageButton) getView().findViewById(R.id.clear_search);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_allhistory_conversations, container, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightBtn:

			Intent intent = new Intent(getActivity(), ContactsListActivity.class);
			intent.putExtra("userType", 0);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.delete_message) {
			// Deletes in a fixed order: the chat manager's conversation, then the local history
			// through HistoryMessageDao, then the adapter row. After that the host's unread count
			// is refreshed, which assumes the host activity is a HomePage.
			EMConversation tobeDeleteCons = conversationAdapter.getItem(((AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo()).position);
			//删除此会话
			EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(),tobeDeleteCons.isGroup());
			//删除历史消息
			new HistoryMessageDao(getActivity()).deleteHistory(tobeDeleteCons.getUserName());
			conversationAdapter.remove(tobeDeleteCons);
			conversationAdapter.notifyDataSetChanged();
			// 更新消息未读数
			((HomePage) getActivity()).refreshUnreadCount();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
	}

	public void hideKeyboard() {
		// Hides the keyboard only when the soft input mode is not already state-hidden and some
		// view has focus, since the window token comes from the focused view.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Example: conversations with 5, 0 and 2 messages give a list of two, the empty one dropped,
	 * then sorted.
	 */
	private List loadConversations() {
		// 获取所有会话
		Hashtable conversations = EMChatManager.getInstance().getAllConversations();
		List list = new ArrayList<EMConversation>();

		for (EMConversation conversation : (Collection<EMConversation>) conversations.values()) {
			// 过滤掉消息数为0的conversation
			if (conversation.getAllMessages().size() != 0) {
				list.add(conversation);
			}
		}
		// 排序
		sortConversations(list);
		return list;
	}
	

	/**
	 * 刷新页面
	 */
	public void refreshConversations() {
		// Clearing and refilling the shared list, instead of assigning a new one, is what lets
		// notifyDataSetChanged show the new data.
		conversations.clear();
		List refreshConversation = loadConversations();
		conversations.addAll(refreshConversation);
		conversationAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on resume only while the tab is visible and HomePage is not initialized.
		if (!hidden && !((HomePage)getActivity()).initialized) {
			refreshConversations();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Paired with the check in onActivityCreated, which skips setup when this flag comes back.
		if(((HomePage)getActivity()).initialized){
			outState.putBoolean("isConflict", true);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		// Reloads each time the tab is shown again.
		if (!hidden) {
			refreshConversations();
		}
	}

	/**
	 * @return the conversationAdapter
	 */
	public static ChatHistoryAdapter getConversationAdapter(ChatAllHistoryFragment chatAllHistoryFragment) {
		return chatAllHistoryFragment.conversationAdapter;
	}

	/**
	 * @param groups the groups to set
	 */
	public static void setGroups(ChatAllHistoryFragment chatAllHistoryFragment, List groups) {
		chatAllHistoryFragment.groups = groups;
	}

	/**
	 * @return the groups
	 */
	public static List getGroups(ChatAllHistoryFragment chatAllHistoryFragment) {
		return chatAllHistoryFragment.groups;
	}

	/**
	 * @return the clearSearchButton
	 */
	public static ImageButton getClearSearchButton(ChatAllHistoryFragment chatAllHistoryFragment) {
		return chatAllHistoryFragment.clearSearchButton;
	}
	
	/**
	 * Shows only the conversations whose name holds the text ("" shows all), and the clear button
	 * only while there is text.
	 */
	public static void filter(ChatAllHistoryFragment chatAllHistoryFragment, CharSequence text) {
		chatAllHistoryFragment.conversationAdapter.getFilter().filter(text);
		// For example "" gives INVISIBLE and "ab" gives VISIBLE; INVISIBLE keeps the button's
		// space in the layout.
		chatAllHistoryFragment.clearSearchButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * @return the searchEditText
	 */
	public static EditText getSearchEditText(ChatAllHistoryFragment chatAllHistoryFragment) {
		return chatAllHistoryFragment.searchEditText;
	}
}
