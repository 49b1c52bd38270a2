/*
 * Shows a message tab through the BaseActionBarFragment hooks: it supplies the layout id, hides
 * the empty view and sets the title, and attaches the list view to AppManager2. It also fills a
 * field list with every conversation from EMChatManager that has at least one message, sorted.
 */
package com.brivirix.iparty.imessage2;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.brivirix.iparty.R;
import com.brivirix.iparty.base.BaseActionBarFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import unnamed.AppManager2;
import unnamed.CommonUtils;
import unnamed.ConversationComparator;

public class MessageFragment extends BaseActionBarFragment implements View.OnClickListener{
	/**
	 * Created with the object so that initData can add to it without a null check.
	 */
	private List conversations = new ArrayList();
	private ListView conversationList;
	@Override
	protected void initViews(View view) {
		conversationList = (ListView) findViewInView(view, R.id.lv_messages);
		// The list view is handed to AppManager2 here and is not given an adapter in this class.
		AppManager2.getInstance().attachListView(conversationList);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tab_message;
	}

	@Override
	protected void initActionBar(View view) {
		View emptyLayout = findViewInView(view, R.id.emptyLayout);
		emptyLayout.setVisibility(View.GONE);
		TextView title = (TextView) findViewInView(view, R.id.titleText);
		CommonUtils.setHtmlText(title, "消息");
	}

	@Override
	protected void initData() {
		// Appends the loaded conversations, so each call adds another full copy unless the list
		// was emptied first.
		List loadConversations = loadConversations();
		conversations.addAll(loadConversations);
	}
	private List loadConversations() {
		// 获取所有会话
		Hashtable conversations = EMChatManager.getInstance()
				.getAllConversations();
		List list = new ArrayList<EMConversation>();

		// The raw Hashtable values are cast to EMConversation; any conversation with zero messages
		// is skipped.
		for (EMConversation conversation : (Collection<EMConversation>) conversations
				.values()) {
			// 过滤掉消息数为0的conversation
			if (conversation.getAllMessages().size() != 0) {
				list.add(conversation);
			}
		}
		// 排序
		sortConversations(list);
		return list;
	}

	/** 对会话列表排序 */
	private void sortConversations(List list) {
		// Sorts in place with a ConversationComparator built from this fragment.
		Collections.sort(list, new ConversationComparator(this));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		}
	}
}
