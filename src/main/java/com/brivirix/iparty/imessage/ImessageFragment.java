/*
 * Shows a list of conversations and system notice categories and reacts to loading results.
 * onResume starts MessageLoadThread each time. handleMessage acts on codes sent to the handler
 * that getHandler exposes: -1 error, 0 clear, 1 merge notice counts, 2 user loaded. Rows are
 * rendered by bindViewHolder, reached through the static bindItem. An UpdateInfo whose count is 2
 * is a notice category and any other row is a user conversation. Tapping a row opens the category
 * detail or a chat, and the delete button animates the row's height down to zero.
 */
package com.brivirix.iparty.imessage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nineoldandroids.animation.ValueAnimator;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.app.entities.CommonUser;
import com.brivirix.iparty.base.BaseFragment;
import com.brivirix.iparty.info.MessageTypeInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ActivityLauncher;
import unnamed.DateUtils;
import unnamed.HeightUpdateListener;
import unnamed.ImageLoader;
import unnamed.ItemRemoveListener;
import unnamed.MediaUtils;
import unnamed.MessageLoadThread;
import unnamed.MessageTypeList;
import unnamed.SlideListAdapter;
import unnamed.SlideViewHolder;
import unnamed.UpdateInfo;
import unnamed.UserDao;
import unnamed.UserInfoLoadThread;
import unnamed.UserLookup;
import unnamed.ValueUtils;
import unnamed.AppManager2;

public class ImessageFragment extends BaseFragment implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	
	/**
	 * Built in initData with this fragment as callback, so its messages are processed by
	 * handleMessage.
	 */
	private Handler handler;
	private ImageLoader imageLoader;
	private SlideListAdapter adapter;
	private ListView listView;
	private AppContext appContext;
	
	/**数据结构*/
	private List items = new ArrayList();
	
	/**
	 * onItemClick opens a screen only when mode is 0, as the constructor sets it.
	 */
	private int mode;
	
	/**
	 * mode is fixed at 0, so onItemClick always opens a screen.
	 */
	public ImessageFragment(){
		mode = 0;
	}

	// Accessors used by the adapter, listeners and loader threads
	public static Context getContextOf(ImessageFragment fragment) {
		return fragment.context;
	}

	public static void bindItem(ImessageFragment fragment, SlideViewHolder holder, UpdateInfo info) {
		fragment.bindViewHolder(holder, info);
	}

	public static List getItems(ImessageFragment fragment) {
		return fragment.items;
	}

	public static SlideListAdapter getAdapter(ImessageFragment fragment) {
		return fragment.adapter;
	}

	public static Handler getHandler(ImessageFragment fragment) {
		return fragment.handler;
	}

	public static AppContext getAppContext(ImessageFragment fragment) {
		return fragment.appContext;
	}
	
	/**
	 * Each call starts its own thread for the given id.
	 */
	private void loadUserInfo(int userId){
		new UserInfoLoadThread(this, userId).start();
	}
	
	@SuppressWarnings("deprecation")
	private void bindViewHolder(SlideViewHolder holder,UpdateInfo UpdateInfo) {
		// index carries the unread count shown in the badge.
		Integer index = UpdateInfo.getIndex();
		if (UpdateInfo.getCount() == 2) {//2:为系统消息 ：值：0、系统消息，1、iParty提醒，2、应约邀请，3、好友邀请，4、@回复，5、投票，6、评论，7、点赞
				holder.titleView.setText(UpdateInfo.getName());
				// Title and time are hidden for category rows; the title text is still set.
				holder.titleView.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);
				
				String subtitile = "";
				int headId = R.drawable.imessage_xtxx;
				// The category code is stored as a string in description. A missing or unparsable
				// value becomes 0, and an unknown code falls to default, both giving the system
				// message label and icon. For example "4" gives 提到我的 with the tdwd icon, while "9"
				// falls to default.
				switch (ValueUtils.parseIntOrDefault(UpdateInfo.getDescription(), 0)) {
				case 0: //0、系统消息
					subtitile = "系统消息";
					headId = R.drawable.imessage_xtxx;
					break;
				case 1:	//1、iParty提醒
					subtitile = "iParty提醒";
					headId = R.drawable.imessage_iparty;
					break;
				case 2:	//2、应约邀请
					subtitile = "打招呼";
					headId = R.drawable.imessage_dzn;
					break;
				case 3: //3、好友邀请
					subtitile = "新的i好友";
					headId = R.drawable.imessage_xhy;
					break;
				case 4: //4、@回复
					subtitile = "提到我的";
					headId = R.drawable.imessage_tdwd;
					break;
				case 5: //5、投票
					subtitile = "投票";
					headId = R.drawable.imessage_tp;
					break;
				case 6: //6、评论
					subtitile = "评论";
					headId = R.drawable.imessage_pl;
					break;
				case 7: //7、赞
					subtitile = "赞";
					headId = R.drawable.imessage_dz;
					break;
				default:
					subtitile = "系统消息";
					headId = R.drawable.imessage_xtxx;
					break;
				}
				holder.avatarView.setImageResource(headId);
				holder.subtitleView.setText(subtitile);
		} else {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.timeView.setVisibility(View.VISIBLE);
			// For conversation rows, description holds the other user's id. A cached user is drawn
			// at once. Otherwise a load is started, and a non-null user delivered with code 2 is
			// saved and the list refreshed, so the next bind finds it in the cache.
			String uid = UserLookup.parseUserId(UpdateInfo.getDescription());
			CommonUser user = UserDao.getInstance(context).findUser(uid);
			if (user != null) {
				imageLoader.display2(user.getUserHeadUrl(), holder.avatarView);
				holder.titleView.setText(user.getUserName());
			} else {
				loadUserInfo(Integer.parseInt(uid));
			}
			// imageUrl holds the last message. Voice and image content show a placeholder;
			// anything else is shown as text.
			if (MediaUtils.isVoice(UpdateInfo.getImageUrl())) {
				holder.subtitleView.setText("[语音]");
			} else if (MediaUtils.isImage(UpdateInfo.getImageUrl())) {
				holder.subtitleView.setText("[图片]");
			} else {
				holder.subtitleView.setText(UpdateInfo.getImageUrl());
			}
		}
		// link holds the time value, formatted as relative time.
		holder.timeView.setText(ValueUtils.formatRelativeTime(UpdateInfo.getLink()));
		holder.contentContainer.setOnClickListener(this);
		// A positive unread count shows the badge and hides the time. Otherwise the badge is
		// hidden. Time is forced visible only for count 3, so it stays hidden for category rows
		// and keeps the visibility set above for other rows.
		if (index != null && index > 0) {
			holder.countView.setText(index + "");
			holder.countView.setVisibility(View.VISIBLE);
			holder.timeView.setVisibility(View.GONE);
		} else {
			holder.countView.setVisibility(View.GONE);
			if(UpdateInfo.getCount() == 3){
				holder.timeView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The head-right button gets this fragment as its listener but is then hidden, as are the back
	 * button and the dot.
	 */
	private void hideNoticeViews(View view) {
		// set listeners
		setClickListenersInView(view, new int[] { R.id.button_head_right });
		// get views
		LinearLayout noticeLayout = (LinearLayout) findViewInView(view, R.id.button_back);
		TextView noticeView = (TextView) findViewInView(view, R.id.textview_title);
		ImageView noticeCountView = (ImageView) findViewInView(view, R.id.imageview_dot);
		LinearLayout massageLayout = (LinearLayout) findViewInView(view, R.id.button_head_right);
		// hide
		noticeLayout.setVisibility(View.GONE);
		noticeView.setText(R.string.loading_notice_single);
		noticeCountView.setVisibility(View.GONE);

		massageLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Public and called on every resume, so the list is reloaded each time the page returns.
	 */
	public void loadMessages() {
		new MessageLoadThread(this).start();
	}

	@Override
	protected void initViews(View view) {
		hideNoticeViews(view);
		listView = (ListView) findViewInView(view, R.id.listview_friends);
		AppManager2.getInstance().attachListView(listView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_imessage;
	}

	@Override
	protected void initData() {
		// Uses listView, so it depends on initViews having run first.
		context = getActivity();
		appContext = (AppContext)context.getApplicationContext();
		imageLoader = new ImageLoader();
		adapter = new SlideListAdapter(this, context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		handler = new Handler(this);
		
	}

	@Override
	public boolean handleMessage(Message arg0) {
		switch (arg0.what) {
		// obj carries an ApiException, which is handled only while logged in.
		case -1:
			System.out.println("arg0.what=========-1 ");
			ApiException task = (ApiException) arg0.obj;
			if (AppContext.getInstance().isLoggedIn())
				task.handle(context);
			break;
		case 0:
			System.out.println("arg0.what=========0");
			// removeAll with the list itself empties it while keeping the adapter's reference.
			items.removeAll(items);
			System.out.println("我的标记inviteNotices==="+items.size());
			adapter.notifyDataSetChanged();
			break;
		case 1:
			System.out.println("arg0.what=========1");
			MessageTypeList MessageTypeList = (MessageTypeList) arg0.obj;
			if (MessageTypeList != null) {
				List<MessageTypeInfo> NoticeList = MessageTypeList.getMessageTypes();
				System.out.println("NoticeList.size=="+NoticeList.size());
				List<UpdateInfo> hisList = new ArrayList<UpdateInfo>();
				for (MessageTypeInfo notice : NoticeList) {
					boolean isExist = false;
					// A type with a positive count updates the unread count of each existing row
					// whose description equals the type code. Any type that matched nothing,
					// including every type with a count of 0, becomes a new category row. Example:
					// items has row "3", and notices are type 3 with 2 and type 5 with 0. Row "3"
					// gets index 2 and a new row "5" is built.
					if (notice.getMessageNumber() > 0) {
						for (UpdateInfo his : (List<UpdateInfo>) items) {

							if (his.getDescription() != null && his.getDescription().equals(notice.getMessageType() + "")) {
								isExist = true;
								his.setIndex(notice.getMessageNumber());
							}
						}
					}
					if (!isExist) {
						UpdateInfo query = new UpdateInfo();
						query.setCount(2);
						query.setImageUrl(notice.getMessageStr());
						query.setName(notice.getMessageStr());
						query.setDescription(notice.getMessageType() + "");
						query.setIndex(notice.getMessageNumber());
						hisList.add(query);
					}
				}
				// New category rows go first and existing rows after them; the list is refilled in
				// place so the adapter sees the change.
				hisList.addAll(items);
				items.removeAll(items);
				items.addAll(hisList);
				adapter.notifyDataSetChanged();
				System.out.println("我的标记inviteNotices==="+items.size());
				System.out.println("我的标记hisList==="+hisList.size());
			}
			break;
		case 2:
			System.out.println("arg0.what=========2  ");
			// A loaded user is cached so the refreshed rows can show its name and avatar.
			CommonUser user = (CommonUser) arg0.obj;
			if (user != null) {
				UserDao.getInstance(context).saveUser(user);
				adapter.notifyDataSetChanged();
			}
			break;
		}
		// Returning false also lets the Handler run its own handleMessage.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_head_right:
			ActivityLauncher.startContactsList(getActivity(), 0);
			break;
		// The row's content takes the tap: it opens what the row shows.
		case R.id.message_info_layout:
			// Reuses onItemClick with the row position that contains the tapped view.
			onItemClick(listView, v, listView.getPositionForView(v), 0);
			break;
		case R.id.btn_delete:
			int index = listView.getPositionForView(v);
			// getPositionForView gives -1 when the view is not in the list.
			if (index != -1) {
				// getChildAt takes a position relative to the first visible row: position 12 with
				// first visible 10 reads child 2.
				final View view = listView.getChildAt(index - listView.getFirstVisiblePosition());
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				int origHeight = view.getHeight();
				// Shrinks from the row's current height to 0 over 150 ms. The listeners are given
				// the position, the view, its layout params and its original height to act on as
				// the animation runs and ends.
				final ValueAnimator animator = ValueAnimator.ofInt(origHeight, 0).setDuration(150);
				animator.start();
				animator.addListener(new ItemRemoveListener(this, index, view, origHeight));
				animator.addUpdateListener(new HeightUpdateListener(this, lp, view));
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int index, long arg3) {
		if (mode == 0) {
			// Category rows open the notice detail with the code parsed from description, or 0 if
			// it is unparsable. Other rows open a chat with description as the id.
			if (((UpdateInfo) items.get(index)).getCount() == 2) {
					ActivityLauncher.startMessageInfo(context, ValueUtils.parseIntOrDefault(((UpdateInfo) items.get(index)).getDescription(), 0));
			} else {
				System.out.println("getFrom()========="+((UpdateInfo) items.get(index)).getDescription());
				ActivityLauncher.startChat(context, ((UpdateInfo) items.get(index)).getDescription());
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(context, "imessagePage");
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMessages();
		StatService.onPageStart(context, "imessagePage");
	}

}
