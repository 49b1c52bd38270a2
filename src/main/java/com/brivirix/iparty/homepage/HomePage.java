package com.brivirix.iparty.homepage;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseActivity;
import com.brivirix.iparty.discover.DiscoverFragment;
import com.brivirix.iparty.imessage2.ChatAllHistoryFragment;
import com.brivirix.iparty.iparty.IpartyFragment;
import com.brivirix.iparty.me.MeFragment;

import unnamed.ChatLoginCallback;
import unnamed.ChatMessageReceiver;
import unnamed.UserInfo2;

/**
 * 主页：底部四个标签（iParty、消息、发现、我），各对应一个 Fragment。
 * The fragments share one container and are switched with show/hide, so each keeps its state
 * and ChatAllHistoryFragment is told through onHiddenChanged when it is shown again.
 */
public class HomePage extends BaseActivity implements View.OnClickListener {

	/** Tab index of the messages tab (ChatAllHistoryFragment). */
	private static final int TAB_IMESSAGE = 1;

	/** Fragment tags, by tab index, under which the FragmentManager keeps the tabs. */
	private static final String[] TAB_TAGS = { "iparty", "imessage", "discover", "site" };

	/** Footer ids, by tab index. */
	private static final int[] TAB_IDS = { R.id.main_footbar_iparty,
			R.id.main_footbar_imessage, R.id.main_footbar_discover,
			R.id.main_footbar_site };

	/**
	 * The chat account is in conflict (signed in on another device). ChatAllHistoryFragment does
	 * not refresh on resume while it is set and saves it as isConflict. The chat stand-in reports no
	 * connection events, so nothing sets it here.
	 */
	public boolean initialized;

	private final Fragment[] fragments = new Fragment[4];
	private final TextView[] tabViews = new TextView[4];
	private TextView unreadView;
	private int currentIndex = -1;
	private ChatMessageReceiver chatMessageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		for (int i = 0; i < TAB_IDS.length; i++) {
			tabViews[i] = (TextView) findViewById(TAB_IDS[i]);
			tabViews[i].setOnClickListener(this);
		}
		unreadView = (TextView) findViewById(R.id.main_unread_count);

		// After a restart the FragmentManager has re-created the tabs that existed; reuse them.
		FragmentManager fm = getSupportFragmentManager();
		for (int i = 0; i < TAB_TAGS.length; i++) {
			fragments[i] = fm.findFragmentByTag(TAB_TAGS[i]);
		}
		int index = 0;
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt("currentIndex", 0);
		}
		showTab(index);

		// New chat messages arrive as an ordered broadcast; the open chat screen gets them first.
		chatMessageReceiver = new ChatMessageReceiver(this, null);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance()
				.getNewMessageBroadcastAction());
		filter.setPriority(3);
		registerReceiver(chatMessageReceiver, filter);

		// LOGIN is set by Login, which has just signed in to the chat service. Coming from Main
		// with a user still signed in from an earlier start, the chat login is done here.
		if (!getIntent().getBooleanExtra("LOGIN", false)) {
			UserInfo2 user = ((AppContext) getApplication()).buildUser();
			EMChatManager.getInstance().login(String.valueOf(user.getUserId()),
					user.getRemark(), new ChatLoginCallback(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUnreadCount();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentIndex", currentIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The events tab's header starts the city picker from this activity; support-v4 r7 hands
		// such results to no fragment, so the tab gets them here.
		if (fragments[0] != null) {
			fragments[0].onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(chatMessageReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (v.getId() == TAB_IDS[i]) {
				showTab(i);
				return;
			}
		}
	}

	/**
	 * Shows the tab at index and hides the others. A tab's fragment is created the first time it
	 * is shown.
	 */
	private void showTab(int index) {
		if (index == currentIndex) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i != index && fragments[i] != null) {
				ft.hide(fragments[i]);
			}
		}
		if (fragments[index] == null) {
			fragments[index] = createTab(index);
			ft.add(R.id.main_fragment_container, fragments[index], TAB_TAGS[index]);
		} else {
			ft.show(fragments[index]);
		}
		ft.commit();
		currentIndex = index;

		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setSelected(i == index);
			tabViews[i].setTextColor(getResources().getColor(
					i == index ? R.color.app_text_selected : R.color.app_text_normal));
		}
		refreshUnreadCount();
	}

	private Fragment createTab(int index) {
		switch (index) {
		case 0:
			return new IpartyFragment();
		case TAB_IMESSAGE:
			return new ChatAllHistoryFragment();
		case 2:
			return new DiscoverFragment();
		default:
			return new MeFragment();
		}
	}

	/**
	 * 更新消息标签上的未读数：有未读消息时显示个数，没有时隐藏。
	 */
	public void refreshUnreadCount() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count > 0) {
			unreadView.setText(String.valueOf(count));
			unreadView.setVisibility(View.VISIBLE);
		} else {
			unreadView.setVisibility(View.GONE);
		}
	}

	/**
	 * The tab being shown: 0 iParty, 1 messages, 2 discover, 3 me.
	 */
	public static int getCurrentIndex(HomePage homePage) {
		return homePage.currentIndex;
	}

	/**
	 * The messages tab, or null before it has first been shown.
	 */
	public static ChatAllHistoryFragment getChatFragment(HomePage homePage) {
		return (ChatAllHistoryFragment) homePage.fragments[TAB_IMESSAGE];
	}
}
