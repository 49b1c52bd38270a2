/*
 * Lets the user report a piece of content for one of six fixed reasons, with an optional free-text
 * description. onCreate injects the views and builds one clickable row per reason, each tagged
 * with its reason text and given a ReportTagClickListener; highlightReason records the chosen
 * reason and swaps the icons, and selectReason exposes it to other classes. The submit button
 * sends a report request carrying the content id and event type read from the intent, and a
 * successful reply closes the screen.
 */
package com.brivirix.iparty.ishare;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Public_reportRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ReportTagClickListener;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

public class IshareReportActivity extends Activity implements UpdateListener {

    public static void selectReason(IshareReportActivity ac,String reason){
        ac.highlightReason(reason);
    }
    
    private void initReasons(){
        // Both values default to 0 when the extras under reportEventTypeKey and contentIdKey are
        // absent.
        reportEventType = getIntent().getIntExtra(reportEventTypeKey, 0);
        contentId = getIntent().getIntExtra(contentIdKey, 0);
        
        // The icon list is emptied before rows are built so its indexes line up with reasons;
        // highlightReason depends on that match.
        reasonIcons.removeAll(reasonIcons);
        
        for (String reason : reasons) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(0, 20, 0, 0); // 设置位置
            linearParams.gravity = Gravity.CENTER_VERTICAL;
            LinearLayout line = new LinearLayout(this);
            // The reason text is stored as the row's tag, so a click handler can recover which
            // reason the row stands for.
            line.setTag(reason);
            line.setOnClickListener(new ReportTagClickListener(this));
            line.setLayoutParams(linearParams);
            ImageView reasonImg = new ImageView(this);
            reasonImg.setImageResource(R.drawable.gridview_item_bk);
            reasonIcons.add(reasonImg);
            
            // A separate params object gives the label a 10-pixel left gap from the icon; the row
            // keeps its own params.
            linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(10, 0, 0, 0);

            TextView reasonText = new TextView(this);
            reasonText.setText(reason);
            reasonText.setTextColor(Color.BLACK);
            reasonText.setTextSize(18.0f);
            reasonText.setLayoutParams(linearParams);

            line.addView(reasonImg);
            line.addView(reasonText);

            reasonList.addView(line);
        }
        // The first reason is selected by default, so reportType is set before the submit button
        // can be used.
        highlightReason(reasons[0]);
    }
    
    /**
     * Matching is by string equality; a reason not in reasons leaves every icon unselected but is
     * still stored as reportType.
     */
    private void highlightReason(String reason) {
        this.reportType = reason;
        for (int i = 0; i < reasons.length; i++) {
            if (reasons[i].equals(reason)) {
                ((ImageView) reasonIcons.get(i)).setImageResource(R.drawable.gridview_item_selected_bk);
            } else {
                ((ImageView) reasonIcons.get(i)).setImageResource(R.drawable.gridview_item_bk);
            }
        }
    }
    
    private void submitReport(){
        AppContext appContext = (AppContext) getApplication();
        Public_reportRequest req = new Public_reportRequest();
        // The reason sent is the selected reason's display text, not an index.
        req.setContent(CommonUtils.getEditTextValue(descriptionInput));
        req.setContentId(contentId);
        req.setReportEventType(reportEventType);
        req.setReportType(reportType);
        req.setUserId(appContext.loadUserId());
        appContext.getDataManager().sendRequest(req, this);
    }
    
    @Override
    public void onRequestStart() {
        
    }
    @Override
    public void onSuccess(ResponseEvent event) {
        // Only a report reply finishes the screen; a failure shows a toast and leaves the form
        // open for another try.
        if(event.getRequest().getAction().equals(new Public_reportRequest().getAction())){
            ToastUtils.showTipsToastText(this, R.drawable.dialog_correct, "举报成功！");
            finish();
        }
    }
    @Override
    public void onFailure(String error) {
        ToastUtils.showTipsToastText(this, R.drawable.dialog_wrong, error);
    }
    
    ///////////////////////////////////////////////////////
    //UI
    ///////////////////////////////////////////////////////
    
    private List reasonIcons = new ArrayList();
    /**
     * Order matters: icons are built in this order, and the first entry is the default selection.
     */
    private String[] reasons = {"垃圾内容","仇恨言论或煽动暴力","假冒","裸露","版权","其他原因"};
    private String reportType;
    private int reportEventType;
    private int contentId;
    /**
     * The extra names initReasons reads; callers put the values under these keys when starting
     * this activity.
     */
    public static String reportEventTypeKey = "reportEventType";
    public static String contentIdKey = "contentId";
    
    @OnClick({ R.id.topbar_leftBtn, R.id.reportSubmitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.topbar_leftBtn:
            finish();
            break;
        case R.id.reportSubmitBtn:
            submitReport();
            break;
        }
    }
    
    @ViewInject(R.id.reportReasonList)
    private LinearLayout reasonList;
    @ViewInject(R.id.reportDescriptionInput)
    private EditText descriptionInput;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        ViewUtils.inject(this);
        
        initReasons();
    }

    ///////////////////////////////////////////////////////
    // 百度统计
    ///////////////////////////////////////////////////////

    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
    }
}
