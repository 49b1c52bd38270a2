/*
 * Shows a pullable list of shares with a filter menu. A refresh, a load-more or a tab choice sets
 * the paging fields and the refreshing flag, then calls getShareList. getShareList shows the
 * loading dialog and starts a ShareListLoader thread, which reads those fields and replies through
 * handler. handleMessage hides the dialog, replaces or appends entries, records lastId, and closes
 * the pull header and footer.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.IshareInfo;
import com.brivirix.myview.mylistview.XListView;
import com.brivirix.myview.mytoast.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareListView extends LinearLayout implements Handler.Callback,
		AdapterView.OnItemClickListener {

	Activity activity;

	private ShareListAdapter adapter;
	private List shares = new ArrayList();

	Handler handler;

	/**
	 * page and lastId go with each request, and resetPaging sets both back to 0.
	 */
	int page = 0;
	int pageSize = 15;
	int lastId;
	/**
	 * Starts at 9. A tab choice replaces it with the chosen option index.
	 */
	int filterType = 9;

	boolean refreshing = false;

	private LoadingDialog loadingDialog;

	private XListView listView;

	private ShareMenuPopup filterMenu;

	private int[] tabIcons = new int[] { 2130838044,
			2130838050, 2130838047,
			2130838055 };
	String[] tabNames = new String[] { "所有关注", "热门分享", "i好友分享", "我赞过的",
			"我的i分享" };
	private String[] tabColors = new String[] { "#00bcff", "#ff9100", "#25c105",
			"#ff4d4d" };

	private TabSelectListener tabListener = new ShareTabListener(this);

	public ShareListView(Activity context) {
		super(context);
		this.activity = context;

		initViews();
	}

	private void initViews() {
		View.inflate(activity, R.layout.ishare, this);

		listView = (XListView) findViewById(R.id.activity_list);

		TextView emptyView = new TextView(activity);
		emptyView
				.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
		emptyView.setText("正在加载中……");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);

		// 给列表添加响应的文本显示
		ViewGroup vg = (ViewGroup) (listView.getParent());
		vg.addView(emptyView);
		listView.setEmptyView(emptyView);

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		adapter = new ShareListAdapter(activity, shares);
		listView.setAdapter(adapter);

		listView.setXListViewListener(new ShareListRefreshListener(this));

		filterMenu = new ShareMenuPopup(activity, tabIcons, tabNames,
				tabColors, 1);
		filterMenu.setOnOptionSelectedListener(tabListener);

		// The handler binds to the constructing thread with this as its callback, so loader
		// replies run handleMessage there.
		this.handler = new Handler(this);
		this.loadingDialog = new LoadingDialog(activity);
	}

	final void resetPaging() {
		page = 0;
		lastId = 0;
	}

	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentDateTime());
	}

	public void showFilterMenu() {
		if (filterMenu != null) {
			filterMenu.showAtLocation(this, Gravity.TOP, 0, 0);
		}
	}
	
	public void getShareList() {
		// Each call starts a new loader thread. The dialog is hidden when a reply arrives.
		loadingDialog.show();
		new ShareListLoader(this).start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The dialog is hidden for both outcomes, before the reply is examined.
		loadingDialog.hide();
		if (msg.what == 1) {
			IshareInfoList result = (IshareInfoList) msg.obj;

			// A refresh clears the list, and the next load-more asks for page 1. A load-more
			// advances page after each reply, even one that brings no items.
			if (refreshing) {
				shares.removeAll(shares);
				page = 1;
			} else {
				page++;
			}

			if (result != null) {
				List fetchedData = result.getIshareInfos();

				// An empty page leaves lastId unchanged. Otherwise the next request carries the id
				// of the last fetched entry, for example 120 if the page ends with entry 120.
				if (fetchedData.size() > 0) {
					shares.addAll(fetchedData);
					lastId = ((IshareInfo) fetchedData
							.get(fetchedData.size() - 1)).getIshareId();
				}
			}

			adapter.notifyDataSetChanged();

			finishRefresh();
		} else if (msg.what == -1) {
			ApiException e = (ApiException) msg.obj;
			// Errors are shown only to a logged-in user. The pull header is closed either way.
			if (AppContext.getInstance().isLoggedIn()) {
				e.handle(activity);
			}
			finishRefresh();
		}
		// Returning false lets Handler also run its own handleMessage, which a plain Handler
		// leaves empty.
		return false;
	}

	/**
	 * 点击某项i分享，跳转到相应页面
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list counts a row before the first entry, so position 1 maps to shares index 0.
		IshareInfo info = (IshareInfo) shares.get(position - 1);

		IntentNavigator.openIshareInfo(activity,
				info.getIshareId());
	}

	/**
	 * ShareTabListener gives it the chosen tab's name. It may be null.
	 */
	PullDownReturnListener pullDownListener;

	public void setPullDownReturnListener(PullDownReturnListener listener) {
		this.pullDownListener = listener;
	}

}
