/*
 * Builds a one-page attachment picker inside a given LinearLayout. The constructor fills the
 * shared items list with two FaceItems, then puts a JazzyViewPager holding one four-column
 * GridView into the container, with a CirclePageIndicator below it. The grid's adapter and click
 * listener read items and selectListener directly from this object. As a result, taps reach the
 * FaceSelectListener as cell positions.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brivirix.iparty.imessage.FacePageAdeapter;
import com.brivirix.myui.CirclePageIndicator;
import com.brivirix.myui.JazzyViewPager;
import com.brivirix.myui.JazzyViewPager.TransitionEffect;

import java.util.ArrayList;
import java.util.List;

public class FacePanel2 {
	/**
	 * Shared with FaceGridAdapter, which reads its size and entries on every layout pass.
	 */
	List items = new ArrayList();
	private LinearLayout container;
	FaceSelectListener selectListener;
	int currentPage = 0;
	private Context context;
	
	/**
	 * One instance shared by every grid; it consumes move events so a drag does not scroll the
	 * grid, while taps still get through.
	 */
	private OnTouchListener touchListener= new FacePanelTouchListener(this);
	
	public FacePanel2(Context context,LinearLayout container,FaceSelectListener selectListener){
		this.context = context;
		this.container = container;
		this.selectListener = selectListener;
		initItems();
	}
	
	private GridView createGridView(int page) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(4);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(layoutParams);
		gridView.setGravity(Gravity.CENTER);


		gridView.setAdapter(new FaceGridAdapter(this,context));
		gridView.setOnTouchListener(this.touchListener);

		gridView.setOnItemClickListener(new FaceItemClickListener(this));
		return gridView;
	}
	

	private void initItems() {
		
		// With no container there is nowhere to attach views, so the items list stays empty and no
		// pager is built.
		if(container ==null) return ;
		FaceItem phototItem = new FaceItem(this);
		phototItem.title = "照片";
		phototItem.iconRes = R.drawable.sysdef_msg_picture;
		items.add(phototItem);

		FaceItem cameraItem = new FaceItem(this);
		cameraItem.title = "拍照";
		cameraItem.iconRes = R.drawable.btn_pg_camera_selector;
		items.add(cameraItem);


		setupPager();
	}
	
	private void setupPager() {
		 List<GridView> views = new ArrayList<GridView>();
		 
		 // The loop runs once, so the pager gets a single grid page.
		 for (int i = 0; i < 1; i++) {
			 views.add(createGridView(i));
		 }
		 
		 container.setOrientation(LinearLayout.VERTICAL);
		 
		// Earlier children are cleared first, so setting up again does not stack a second pager
		// and indicator.
		container.removeAllViews();
		JazzyViewPager pager = new JazzyViewPager(context);
		pager.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		
		FacePageAdeapter adapter = new FacePageAdeapter(views,pager);
		pager.setAdapter(adapter);
		pager.setBackgroundColor(context.getResources().getColor(R.color.message_item_background));
		pager.setCurrentItem(currentPage);
		pager.setTransitionEffect(TransitionEffect.Standard);
		
		CirclePageIndicator pageIndicator = new CirclePageIndicator(context);
		pageIndicator.setViewPager(pager);
	    adapter.notifyDataSetChanged();
	    
	    pageIndicator.setOnPageChangeListener(new FacePageChangeListener(this));
	    
	    // The pager fills the width and gets a fixed height from DensityUtil.dpToPx for 120 dp; in
	    // the vertical container the indicator follows below it.
	    container.addView(pager,new LayoutParams(
				LayoutParams.FILL_PARENT,
				DensityUtil.dpToPx(context, 120)));
	    container.addView(pageIndicator);
	}
}
