/*
 * A ListView whose touch handling turns a downward drag at the top into growth of a header row,
 * and whose scroll listener starts a load when the list settles at its end. onTouchEvent tracks
 * raw Y, resizes the header while the list is at its top, and on release either calls startRefresh
 * or collapses the header. The inner scroll listener is always the one registered with ListView;
 * setOnScrollListener only stores the caller's listener, which dispatchScrollStateChanged and
 * dispatchScroll then call after the load check. While refreshing is set no new pull or load
 * starts, and while loadingMore is set no second load starts, until the caller ends them with
 * stopRefresh and stopLoadMore.
 */
package com.brivirix.myview.mylistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的列表。
 * 列表头部始终有一行刷新提示（不下拉时高度为 0），在顶部下拉超过一定距离后松手调用 onRefresh；
 * 允许加载更多时底部显示“加载更多”，点击它或滚动到底部时调用 onLoadMore。
 * 刷新、加载结束后由调用方调用 stopRefresh、stopLoadMore。
 */
public class XListView extends ListView {

	/**
	 * 刷新和加载更多的回调。
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * The header grows by the finger's travel divided by this, so a 90px drag opens it by 50px.
	 */
	private static final float PULL_RESISTANCE = 1.8f;
	/**
	 * Header height at which a release refreshes, and the height the header is held at while
	 * refreshing.
	 */
	private static final int REFRESH_HEIGHT_DP = 60;
	private static final int FOOTER_HEIGHT_DP = 48;
	private static final int HINT_COLOR = 0xff666666;

	private IXListViewListener listViewListener;
	private OnScrollListener userScrollListener;
	private InnerScrollListener innerScrollListener;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;

	private LinearLayout headerContainer;
	private LinearLayout headerContent;
	private TextView headerHintView;
	private TextView headerTimeView;
	private int headerVisibleHeight;
	private int refreshHeight;

	private LinearLayout footerContainer;
	private TextView footerView;

	/**
	 * -1 means no position yet; onTouchEvent then takes the first move's position as its start.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		refreshHeight = dp(context, REFRESH_HEIGHT_DP);

		// 头部：外层容器高度随内容变化，内容高度即下拉露出的高度
		headerContainer = new LinearLayout(context);
		headerContainer.setOrientation(LinearLayout.VERTICAL);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		headerHintView = new TextView(context);
		headerHintView.setTextColor(HINT_COLOR);
		headerHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		headerHintView.setGravity(Gravity.CENTER);
		headerHintView.setText("下拉刷新");
		headerTimeView = new TextView(context);
		headerTimeView.setTextColor(HINT_COLOR);
		headerTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		headerTimeView.setGravity(Gravity.CENTER);
		headerTimeView.setVisibility(View.GONE);
		headerContent.addView(headerHintView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headerContent.addView(headerTimeView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		headerContainer.addView(headerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Added as a non-selectable header, so getCount includes it and position 0 is always this
		// row.
		addHeaderView(headerContainer, null, false);

		// 底部：“加载更多”，不允许加载更多时隐藏
		footerContainer = new LinearLayout(context);
		footerContainer.setOrientation(LinearLayout.VERTICAL);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setTextColor(HINT_COLOR);
		footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		footerView.setBackgroundColor(Color.TRANSPARENT);
		footerView.setText("加载更多");
		footerView.setOnClickListener(new FooterClickListener(this));
		footerView.setVisibility(View.GONE);
		footerContainer.addView(footerView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(context, FOOTER_HEIGHT_DP)));
		// The footer is always in getCount too, so the last position is the footer container even
		// while its text is hidden.
		addFooterView(footerContainer, null, false);

		innerScrollListener = new InnerScrollListener(this);
		// The superclass setter is used because this class's own setter only stores the caller's
		// listener.
		super.setOnScrollListener(innerScrollListener);
	}

	private static int dp(Context context, int value) {
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 60dp at density 1.33 is
		// 79.8, giving 80.
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 调用方自己的滚动监听照常收到回调，列表内部的“滚动到底部加载更多”不受影响。
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
		if (innerScrollListener == null) {
			// 父类构造过程中调用时内部监听尚未建立
			super.setOnScrollListener(l);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		listViewListener = listener;
	}

	/**
	 * 是否允许下拉刷新；关闭时收起头部。
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable) {
			refreshing = false;
			// Collapsing here also ends any refresh in progress without calling the listener.
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * 是否允许加载更多；允许时显示底部的“加载更多”。
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (enable) {
			// Enabling clears loadingMore, so a load still under way no longer blocks the next
			// one.
			loadingMore = false;
			footerView.setText("加载更多");
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新结束：收起头部。
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
		}
		headerHintView.setText("下拉刷新");
		// Collapses even when no refresh was running, which also closes a header left open.
		setHeaderVisibleHeight(0);
	}

	/**
	 * 加载更多结束：底部恢复为“加载更多”。
	 */
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
		}
		footerView.setText("加载更多");
	}

	/**
	 * 头部显示的最后刷新时间。
	 */
	public void setRefreshTime(String time) {
		if (time == null || time.length() == 0) {
			headerTimeView.setVisibility(View.GONE);
			headerTimeView.setText("");
		} else {
			headerTimeView.setText("最后更新：" + time);
			headerTimeView.setVisibility(View.VISIBLE);
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	private void setHeaderVisibleHeight(int height) {
		// Negative drag totals clamp to 0 so the header never gets a negative layout height.
		if (height < 0) {
			height = 0;
		}
		headerVisibleHeight = height;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		// Layout params are reapplied only on a change, so a move that leaves the height the same
		// does not request a new layout.
		if (lp.height != height) {
			lp.height = height;
			headerContent.setLayoutParams(lp);
		}
	}

	private void startRefresh() {
		refreshing = true;
		headerHintView.setText("正在刷新…");
		// The header is held open at exactly the trigger height while refreshing.
		setHeaderVisibleHeight(refreshHeight);
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	void startLoadMore() {
		// Ignored while disabled, already loading or refreshing, so a footer click and a scroll to
		// the end together start only one load.
		if (!pullLoadEnabled || loadingMore || refreshing) {
			return;
		}
		loadingMore = true;
		footerView.setText("正在加载…");
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private boolean isAtTop() {
		if (getFirstVisiblePosition() != 0) {
			return false;
		}
		if (getChildCount() == 0) {
			return true;
		}
		// At the top only when the first row is position 0 and its top has not scrolled above the
		// list padding; an empty list counts as at the top.
		return getChildAt(0).getTop() >= getListPaddingTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header resizes when at the top and either pulling down or already open, so
			// pushing back up shrinks an open header before the list scrolls.
			if (pullRefreshEnabled && !refreshing && isAtTop()
					&& (headerVisibleHeight > 0 || deltaY > 0)) {
				setHeaderVisibleHeight(headerVisibleHeight + (int) (deltaY / PULL_RESISTANCE));
				// At density 2 refreshHeight is 120px, reached after about 216px of finger travel
				// from closed.
				headerHintView.setText(headerVisibleHeight >= refreshHeight ? "松开刷新" : "下拉刷新");
				// Keeps the list on its first row while the header grows above it.
				setSelection(0);
				// Consuming the move stops ListView from scrolling by the same distance.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// Release with the header open: refresh only on a real UP at or past the threshold; a
			// CANCEL or a short pull collapses it.
			if (!refreshing && headerVisibleHeight > 0) {
				if (pullRefreshEnabled && headerVisibleHeight >= refreshHeight
						&& ev.getActionMasked() == MotionEvent.ACTION_UP) {
					startRefresh();
				} else {
					headerHintView.setText("下拉刷新");
					setHeaderVisibleHeight(0);
				}
				// The pull kept its moves from the list, so the list ends the gesture as cancelled
				// rather than taking the release for a tap on the row under the finger.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	void dispatchScrollStateChanged(AbsListView view, int scrollState) {
		// Load when scrolling stops with the last position, the footer, in view; because getCount
		// includes the header and footer, the last condition needs at least one adapter row, so a
		// count of 2 with one header and one footer does not load.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && pullLoadEnabled
				&& getAdapter() != null && getLastVisiblePosition() >= getCount() - 1
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			// The caller's listener is called after the load check, for every state change.
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	void dispatchScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 列表自己的滚动监听：停止滚动时若已到底部则加载更多，并转发给调用方的监听。
	 */
	static class InnerScrollListener implements OnScrollListener {
		final XListView listView;

		InnerScrollListener(XListView listView) {
			this.listView = listView;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			listView.dispatchScrollStateChanged(view, scrollState);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			listView.dispatchScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 点击底部“加载更多”。
	 */
	static class FooterClickListener implements OnClickListener {
		final XListView listView;

		FooterClickListener(XListView listView) {
			this.listView = listView;
		}

		@Override
		public void onClick(View v) {
			// Clicks share startLoadMore's guards with the scroll trigger.
			listView.startLoadMore();
		}
	}
}
