/*
 * Lets the user pick up to three theme tags and returns them to the caller as a string array. Tags
 * arrive from the launching intent's "themeArray" extra, from typed input through the add button,
 * or through addTagFrom. The list shows a default label, ten hot themes and a hot label, and then
 * names fetched from the server in onSuccess. tagViews and selectedThemes are parallel lists that
 * addTag and removeTag change together, and refreshTags rebuilds the tag row from them after each
 * change. The static accessors give code holding an instance access to private fields and methods.
 */
package com.brivirix.iparty.ishare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Theme_getThemeArrayRequest;
import com.brivirix.dataprovider.json.struct.Theme_getThemeArrayResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.ThemeInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResponseEvent;
import unnamed.ThemeItemClickListener;
import unnamed.ThemeListAdapter;
import unnamed.ThemeScrollListener;
import unnamed.ThemeTagClickListener;
import unnamed.UpdateListener;

public class IshareThemeActivity extends Activity implements UpdateListener{
	@ViewInject(R.id.ListView)
	private ListView themeList;
	@ViewInject(R.id.linear_theme_choose)
	private LinearLayout hintLayout;
	@ViewInject(R.id.ishare_title_search_text)
	private TextView statusText;
	@ViewInject(R.id.edit_theme_input)
	private EditText themeInput;
	@ViewInject(R.id.linear_add_tag)
	private LinearLayout hintContainer;
	
	private ThemeListAdapter themeAdapter;
	private List<String> themeNames=new ArrayList<String>();
	/**
	 * Kept index-aligned with selectedThemes: entry i here is the view for theme i there, and
	 * removeTag relies on this to delete both by one position.
	 */
	private List tagViews=new ArrayList();
	private List selectedThemes=new ArrayList();
	private String hotThemes[]={"夜店娱乐","演出文化","旅行户外","运动棋牌","美食聚会","教育沙龙","高端生活","时尚模特","公益慈善","精英名流"};
	private String hotThemeLabel="热门主题";
	private String defaultThemeLabel="默认主题";
	@OnClick({R.id.ibt_topleft,R.id.tv_topright,R.id.btn_add_theme})
	public void btnClick(View v){
		switch (v.getId()) {
		case R.id.ibt_topleft://取消
			finish();
			break;
		case R.id.tv_topright://确定
			Intent intent=new Intent();
			// Copies the chosen themes in selection order and returns them with result code 50.
			String themeArray[]=(String[])selectedThemes.toArray(new String[selectedThemes.size()]);
			intent.putExtra("themeArray", themeArray);
			setResult(50, intent);
			finish();
			break;
		case R.id.btn_add_theme://添加主题
			String theme=themeInput.getText().toString();
			// Only the empty string is rejected; input is not trimmed, so "  " becomes a tag.
			if(!theme.equals("")){
				addTag(theme);
				themeInput.setText("");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ishare_theme_choose);
		ViewUtils.inject(IshareThemeActivity.this);
		initViews();
		requestThemes();
	
	}
	
	@Override
	protected void onPause(){
		StatService.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume(){
		StatService.onResume(this);
		super.onResume();
	}
	//从服务器获取最新主题标签
	private void requestThemes(){
		AppContext app = (AppContext)getApplication();
		Theme_getThemeArrayRequest request=new Theme_getThemeArrayRequest();
		request.setThemeType(2);
		request.setPageSize(10);
		request.setLastId(0);
		request.setPageNumber(0);
		app.getDataManager().sendRequest(request,this);

	}
	private void initViews() {
		// The catch swallows every exception: when the intent has no "themeArray", the null array
		// makes the loop throw, and the screen opens with no tags; more than three incoming themes
		// are cut to three by addTag.
		try {
			Intent intent=getIntent();
			String themeArray[]=intent.getStringArrayExtra("themeArray");
			for(String theme:themeArray){
				addTag(theme);
			}
		} catch (Exception e) {
			
		}
		// Resulting order, for example: index 0 is the default label, 1 to 10 are the hot themes,
		// 11 is the hot label, and server names are appended from index 12.
		loadDefaultThemes();
		themeAdapter=new ThemeListAdapter(this, themeNames);
		themeList.setAdapter(themeAdapter);
		themeList.setTextFilterEnabled(true);
		themeList.setOnScrollListener(new ThemeScrollListener(this));
		themeList.setOnItemClickListener(new ThemeItemClickListener(this));
	}
	//默认载入主题标签
	private void loadDefaultThemes() {
		themeNames.add(defaultThemeLabel);
		for(String theme:hotThemes){
			themeNames.add(theme);
		}
		themeNames.add(hotThemeLabel);
	}
	//添加主题标签
	private void addTag(String theme){
		// Exact, case-sensitive match; a duplicate returns before any view is built.
		for(String s:(List<String>)selectedThemes){
			if(s.equals(theme))
				return;
		}
		LinearLayout linear=new LinearLayout(IshareThemeActivity.this);
		linear.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin=10;
		linear.setLayoutParams(layoutParams);
		TextView text=new TextView(IshareThemeActivity.this);
		text.setBackgroundResource(R.drawable.tag_background_gray);
		text.setGravity(Gravity.CENTER);
		text.setPadding(5,5,5,5);
		text.setText("#"+theme);
		ImageView imgView=new ImageView(IshareThemeActivity.this);
		// Fixed id 1 lets refreshTags find the remove icon inside each tag with findViewById(1).
		imgView.setId(1);
		imgView.setImageResource(R.drawable.theme_remove);
		linear.addView(text);
		linear.addView(imgView);
		// The view is built even when three tags already exist, but only the first three are kept;
		// a fourth is silently dropped.
		if(tagViews.size()<3){
			tagViews.add(linear);
			selectedThemes.add(theme);
			refreshTags();
		}
	}
	//删除主题标签
	private void removeTag(int position){
		// Position is the index stored on the remove icon; removing from both lists keeps them
		// aligned, and refreshTags then renumbers, so removing index 0 of [A,B,C] makes B index 0.
		tagViews.remove(position);
		selectedThemes.remove(position);
		refreshTags();
	}
	//刷新主题标签
	private void refreshTags(){
		hintContainer.removeAllViews();
		for(int i=0;i<tagViews.size();i++){
			// Each rebuild re-tags every icon with its current index and a fresh listener, so
			// positions stay correct after removals.
			ImageView removeImg=(ImageView)(((LinearLayout)tagViews.get(i)).findViewById(1));
			removeImg.setTag(Integer.valueOf(i));
			removeImg.setOnClickListener(new ThemeTagClickListener(this));
			hintContainer.addView((LinearLayout)tagViews.get(i));
		}
		// The existing params object is changed in place: height 0 hides the row when there are no
		// tags, otherwise it is 60 px.
		LinearLayout.LayoutParams linearParam=(LinearLayout.LayoutParams)hintContainer.getLayoutParams();
		if(tagViews.size()==0)
			linearParam.height=0;
		else
			linearParam.height=60;
	}


	@Override
	public void onRequestStart() {
		
	}

	@Override
	public void onFailure(String statusMsg) {
		
	}

	@Override
	public void onSuccess(ResponseEvent e) {
		// Matches the response's action against a new request's action so that only theme-list
		// replies are handled.
		if(e.getRequest().getAction().equals(new Theme_getThemeArrayRequest().getAction())){
			Theme_getThemeArrayResponse response=(Theme_getThemeArrayResponse)e.getResponse();
			ThemeInfo[] themes=response.getDetails();
			// Server names are appended with no de-duplication, so a name equal to a hot theme
			// appears twice; the adapter is notified once per item.
			for(ThemeInfo theme:themes){
				themeNames.add(theme.getThemeName());
				themeAdapter.notifyDataSetChanged();
			}
		}
	}

	public static void addTagFrom(IshareThemeActivity activity,String theme) {
		activity.addTag(theme);
	}
	
	public static void removeTagAt(IshareThemeActivity activity,int position){
		activity.removeTag(position);
	}

	public static String getDefaultThemeLabel(IshareThemeActivity activity) {
		return activity.defaultThemeLabel;
	}

	public static String getHotThemeLabel(IshareThemeActivity activity) {
		return activity.hotThemeLabel;
	}

	public static LinearLayout getHeaderLayout(IshareThemeActivity activity) {
		return activity.hintLayout;
	}

	public static TextView getTitleView(IshareThemeActivity activity) {
		return activity.statusText;
	}

	public static List<String> getThemeNames(IshareThemeActivity activity) {
		return activity.themeNames;
	}
	
	
}
