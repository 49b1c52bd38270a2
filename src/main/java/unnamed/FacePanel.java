/*
 * Builds the face picker inside a given LinearLayout for a given EditText: six grid pages of seven
 * columns in a swiping pager, with a circle indicator below. The face names are the face map's
 * keys. The page adapters, the click listener and the touch listener all read this panel's input,
 * context, faceNames and currentPage. Nothing is built when the container or the input is null.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brivirix.iparty.imessage.FacePageAdeapter;
import com.brivirix.myui.CirclePageIndicator;
import com.brivirix.myui.JazzyViewPager;
import com.brivirix.myui.JazzyViewPager.TransitionEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FacePanel {

	//表情名称
	List faceNames; 
    //容器
    private LinearLayout container;
    //编辑器
    EditText input;
    //上下文
    Context context;
    //当前页面
    int currentPage = 0;
    //响应事件
	private View.OnTouchListener touchListener = new TouchIgnoreListener(this);
	
	public FacePanel(Context context, LinearLayout container, EditText input) {
		
		this.context = context;
		this.container = container;
		this.input = input;
		init();
	}
	
	private GridView createPage(int page) {
		
		// 创建GridView
		GridView view = new GridView(context);
		// 绑定列数
		view.setNumColumns(7);
		// A transparent selector and background keep the tap highlight from showing.
		view.setSelector(new ColorDrawable(Color.TRANSPARENT));
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setCacheColorHint(0);
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		view.setGravity(Gravity.CENTER);
		// 绑定适配器
		FacePagerAdapter adapter = new FacePagerAdapter(context, page);
		view.setAdapter(adapter);
		// Each page gets its own click listener, all pointing back to this panel.
		view.setOnTouchListener(touchListener);
		view.setOnItemClickListener(new FaceClickListener(this));
		return view;
	}
	
	private void init() {
		if (container == null || input == null) {
			return;
		}
		
		DeviceInfoProvider provider = DeviceInfoProvider
				.getInstance(context);
		Map faceMap = provider.getFaceMap();
		Set keys = faceMap.keySet();
		faceNames = new ArrayList();
		faceNames.addAll(keys);
		setupPager();
	}
	
	private void setupPager() {
		List<View> gridviews = new ArrayList<View>();
		// Six pages of 20 faces give room for indexes up to 119, but the adapter shows faces only
		// below 90.
		for (int i = 0; i < 6; i++) {
			gridviews.add(createPage(i));
		}

		//设置
		container.setOrientation(LinearLayout.VERTICAL);
		// The container is cleared first so its old children don't stay next to the new pager.
		container.removeAllViews();
		JazzyViewPager pager = new JazzyViewPager(context);
		pager.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		FacePageAdeapter adapter = new FacePageAdeapter(gridviews, pager);
		//设置内容
		pager.setAdapter(adapter);
		//设置背景色
		pager.setBackgroundColor(context.getResources().getColor(R.color.white));
		//设置当前页面
		pager.setCurrentItem(currentPage);
		//设置效果
		pager.setTransitionEffect(TransitionEffect.Standard);
		//设置指示器
		CirclePageIndicator circler = new CirclePageIndicator(context);
		circler.setViewPager(pager);
		adapter.notifyDataSetChanged();
		circler.setOnPageChangeListener(new PageChangeListener(this));
		//提交
		container.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
				DensityUtil.dp2px(context, 120)));
		container.addView(circler);
	}
}
