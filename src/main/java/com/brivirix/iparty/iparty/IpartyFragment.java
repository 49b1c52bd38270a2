/*
 * Shows the party list screen: a top bar with menu, publish and search buttons, a list with a
 * header view, and a pop-up category menu. Loading runs on an IpartyLoadThread built with this
 * fragment, and handleMessage processes the messages sent to handler. It merges each page into
 * ipartyList, advances the paging state and stops the list's loading indicators. The list and
 * pop-up menu get listener objects built with this fragment, and static accessors let code outside
 * the class read or set its private views, tab, paging and refresh state.
 */
package com.brivirix.iparty.iparty;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.base.BaseFragment;
import com.brivirix.iparty.info.IpartyInfo;
import com.brivirix.iparty.theme.ThemeSearchActivity;
import com.brivirix.myview.mylistview.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.DateUtils;
import unnamed.HomeHeaderView;
import unnamed.IpartyInfoList;
import unnamed.IpartyListAdapter;
import unnamed.IpartyLoadThread;
import unnamed.IpartyRefreshListener;
import unnamed.IpartyTabListener;
import unnamed.ShareMenuPopup;
import unnamed.TabSelectListener;
import unnamed.ToastUtils;

public class IpartyFragment extends BaseFragment implements Handler.Callback, View.OnClickListener {
    private TextView titleView;
    private IpartyListAdapter adapter;
    private XListView listView;
    private ShareMenuPopup popupWindow;
    private HomeHeaderView headerView;
    
    /**
     * Passed to the adapter in initViews; handleMessage changes this same list in place and then
     * notifies the adapter.
     */
    private List ipartyList = new ArrayList();
    
    /**
     * pageIndex counts pages received since the last refresh, pageSize stays 10 here, and
     * lastIpartyId holds the id of the last party in the latest non-empty page; resetPaging zeroes
     * pageIndex and lastIpartyId.
     */
    private int pageIndex = 0, pageSize = 10, lastIpartyId;
    private int selectedTab = 0;
    
    /**
     * Decides in handleMessage whether a result replaces the list or is appended; only
     * setRefreshing changes it.
     */
    private boolean isRefreshing = false;
    private int headerHeight;
    
    /**
     * Created in initViews on the looper of the thread that runs it; getHandler returns null
     * before then.
     */
    private Handler handler;
    private TabSelectListener popupListener = new IpartyTabListener(this);
    
    private int[] popupIcons = { R.drawable.sidebar_icon_view, R.drawable.iparty_popup_crowd,
            R.drawable.iparty_popup_advance, R.drawable.iparty_popup_hot };
    private String[] popupTitles = { "所有关注", "众筹Party", "预定Party", "热门Party", "好友发起的", "我发起的", "我参加的",
            "我感兴趣的" };
    private String[] popupColors = { "#ff9100", "#f40000", "#25c105", "#00bcff" };
    
    /**
     * The static accessors take the fragment as an argument and expose its private fields; the
     * setters only store values and start no reload.
     */
    public static TextView getTitleView(IpartyFragment fragment) {
        return fragment.titleView;
    }
    
    public static void setSelectedTab(IpartyFragment fragment, int selectedTab) {
        fragment.selectedTab = selectedTab;
    }
    
    public static void setRefreshing(IpartyFragment fragment, boolean isRefreshing) {
        fragment.isRefreshing = isRefreshing;
    }
    
    public static String[] getPopupTitles(IpartyFragment fragment) {
        return fragment.popupTitles;
    }
    
    public static int getSelectedTab(IpartyFragment fragment) {
        return fragment.selectedTab;
    }
    
    public static void callResetPaging(IpartyFragment fragment) {
        fragment.resetPaging();
    }
    
    public static HomeHeaderView getHeaderView(IpartyFragment fragment) {
        return fragment.headerView;
    }
    
    public static int getHeaderHeight(IpartyFragment fragment) {
        return fragment.headerHeight;
    }
    
    public static XListView getListView(IpartyFragment fragment) {
        return fragment.listView;
    }
    
    public static int getPageIndex(IpartyFragment fragment) {
        return fragment.pageIndex;
    }
    
    public static int getLastIpartyId(IpartyFragment fragment) {
        return fragment.lastIpartyId;
    }
    
    public static int getPageSize(IpartyFragment fragment) {
        return fragment.pageSize;
    }
    
    public static Handler getHandler(IpartyFragment fragment) {
        return fragment.handler;
    }
    
    /**
     * Registers the three top bar buttons for clicks handled in onClick, and shows a drawer icon,
     * the first title, an add icon and a search icon.
     */
    private void initHeader(View view) {
        final int[] clickViewIds = { R.id.top_left, R.id.top_right1, R.id.top_right2 };
        setClickListenersInView(view, clickViewIds);
        
        LinearLayout leftButton = (LinearLayout) findViewInView(view, R.id.top_left), rightButton2 = (LinearLayout) findViewInView(
                view, R.id.top_right2);
        ImageView leftPhoto = (ImageView) findViewInView(view, R.id.top_left_photo), rightPhoto2 = (ImageView) findViewInView(
                view, R.id.top_right2_photo);
        titleView = (TextView) findViewInView(view, R.id.top_title);
        ImageView rightPhoto1 = (ImageView) findViewInView(view, R.id.top_right1_photo);
        
        leftButton.setVisibility(View.VISIBLE);
        leftPhoto.setImageResource(R.drawable.ic_drawer);
        titleView.setText(R.string.title_1);
        
        rightPhoto1.setVisibility(View.VISIBLE);
        rightPhoto1.setImageResource(R.drawable.ic_add);
        
        rightButton2.setVisibility(View.VISIBLE);
        rightPhoto2.setImageResource(R.drawable.ic_search);
    }
    
    @Override
    protected void initViews(View view) {
        initHeader(view);
        
        listView = (XListView) view.findViewById(R.id.iparty_list);
        
        TextView emptyView = new TextView(getActivity());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("正在加载中……");
        emptyView.setVisibility(View.GONE);
        
        ((ViewGroup) listView.getParent()).addView(emptyView);
        // Added to the list's parent so it can take the list's place; ListView shows this loading
        // text instead of the list while the adapter has no parties.
        listView.setEmptyView(emptyView);
        
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        
        headerView = new HomeHeaderView(getActivity());
        // The list gives a header its params only when it lays it out, and IpartyTabListener
        // resizes the header through them even while the list is empty and hidden.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerHeight = headerView.getThisHeight();
        listView.addHeaderView(headerView);
        
        adapter = new IpartyListAdapter(getActivity(), ipartyList);
        listView.setAdapter(adapter);
        // Pull-down refresh is disabled above, leaving pull-up loading as the enabled gesture for
        // this listener.
        listView.setXListViewListener(new IpartyRefreshListener(this));
        
        popupWindow = new ShareMenuPopup(getActivity(), popupIcons, popupTitles, popupColors, 0);
        popupWindow.setOnOptionSelectedListener(popupListener);
        
        handler = new Handler(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_iparty;
    }
    
    @Override
    protected void initData() {
        startLoading();
    }
    
    private void resetPaging() {
        pageIndex = 0;
        lastIpartyId = 0;
    }
    
    public void showPopupMenu() {
        // Does nothing before initViews builds the pop-up; it opens at the top of the window that
        // holds the list.
        if (popupWindow != null)
            popupWindow.showAtLocation(listView, Gravity.TOP, 0, 0);
    }
    
    /**
     * Stops both the pull-down and pull-up indicators, since handleMessage calls it after either
     * kind of load, and stamps the current time as the refresh time.
     */
    private void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.getCurrentDateTime());
    }
    
    public void startLoading() {
        new IpartyLoadThread(this).start();
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        // The loading indicator is dismissed for every message, whatever its code.
        ToastUtils.dismissLoading();
        // Code 1 carries an IpartyInfoList, which may be null; code -1 carries an ApiException;
        // other codes only get the dismissal above.
        if (msg.what == 1) {
            IpartyInfoList ipartyInfoList = (IpartyInfoList) msg.obj;
            
            // A refresh drops the shown items and restarts at page 0, so the next page is 1;
            // otherwise the index advances even when the page is empty or null, for example from 2
            // to 3.
            if (isRefreshing) {
                ipartyList.removeAll(ipartyList);
                pageIndex = 1;
            } else {
                pageIndex++;
            }
            
            // A null result or empty page changes only pageIndex; a page with party ids 12, 9 and
            // 7 is appended and sets lastIpartyId to 7.
            if (ipartyInfoList != null) {
                List<IpartyInfo> list = ipartyInfoList.getIpartyInfos();
                if (list.size() > 0) {
                    ipartyList.addAll(list);
                    lastIpartyId = list.get(list.size() - 1).getIpartyId();
                }
            }
            adapter.notifyDataSetChanged();
            finishLoading();
        } else if (msg.what == -1) {
            ApiException task = (ApiException) msg.obj;
            // The error is handled only for a logged-in user; otherwise it is dropped.
            if (AppContext.getInstance().isLoggedIn())
                task.handle(getActivity());
        }
        // Returning false also lets Handler.handleMessage run, which does nothing for a plain
        // Handler.
        return false;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the header view and are ignored until initViews has built it.
        if (headerView != null)
            headerView.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_right2: // 搜索
                intent = new Intent(getActivity(), ThemeSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.top_left: // 弹出分类下拉菜单
                showPopupMenu();
                break;
            case R.id.top_right1: // 发布party
                intent = new Intent(getActivity(), IpartyPublishActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        // Ends the statistics page that onResume starts under the same name.
        StatService.onPageEnd(getActivity(), "ipartyPage");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        StatService.onPageStart(getActivity(), "ipartyPage");
    }
}
