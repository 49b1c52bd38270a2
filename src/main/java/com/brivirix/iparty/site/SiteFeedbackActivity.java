/*
 * Lets the user type a feedback message, choose one of three feedback types and submit both as a
 * feedback request. onCreate inflates the layout and injects the annotated views and click
 * handler. initViews then builds the ordered tab list and the two popups. Tapping a tab calls
 * selectType, which stores the index and redraws every tab's radio icon. Tapping done calls
 * submitFeedback, which either shows a prompt for empty text or sends the request with this
 * activity as its listener. The listener callbacks then show the loading dialog, close the page on
 * success, or show the error message on failure.
 */
package com.brivirix.iparty.site;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Public_feedbackRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.myview.mytoast.LoadingDialog;
import com.brivirix.myview.mytoast.OkPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.ResponseEvent;

/**
 * 意见反馈页
 */
public class SiteFeedbackActivity extends Activity implements UpdateListener {

    @ViewInject(R.id.title_name)
    private TextView titleView;

    @ViewInject(R.id.view_feedback_input)
    private EditText feedbackInput;

    @ViewInject(R.id.view_feedback_type_1)
    private TextView typeTabOne;

    @ViewInject(R.id.view_feedback_type_2)
    private TextView typeTabTwo;

    @ViewInject(R.id.view_feedback_type_3)
    private TextView typeTabThree;

    /**
     * Holds the three tabs in order, so a tab's position in this list equals the type index that
     * onClick passes to selectType.
     */
    private List<TextView> typeTabViews = new ArrayList<TextView>();

    /**
     * Selected type index, from 0 to 2, sent as the feedback type; it stays 0 until a tab is
     * tapped, so a submit without a choice sends type 0.
     */
    private int feedbackType = 0;

    private OkPopup okPopup;

    private LoadingDialog loadingDialog;


    private void initViews() {
        // The add order must match onClick's mapping (type_1 to 0, type_2 to 1, type_3 to 2), or
        // the selected icon lands on the wrong tab.
        typeTabViews.add(typeTabOne);
        typeTabViews.add(typeTabTwo);
        typeTabViews.add(typeTabThree);

        okPopup = new OkPopup(this);
        loadingDialog = new LoadingDialog(this, "提交中……");


        initData();
    }

    private void initData() {

    }


    private void submitFeedback() {
        String feedbackContent = feedbackInput.getText().toString();

        // Only an exactly empty string is rejected; text made only of spaces is still sent.
        if (!feedbackContent.equals("")) {
            Public_feedbackRequest request = new Public_feedbackRequest();
            request.setContent(feedbackContent);
            request.setFeedbackType(feedbackType);
            request.setUserId(AppContext.getInstance().loadUserId());

            // Passing this as the listener routes the request's start, success and failure to
            // onRequestStart, onSuccess and onFailure below.
            AppContext.getInstance().getDataManager().sendRequest(request, this);

        } else {
            okPopup.setTitle("请输入内容后再反馈你的建议！");
            okPopup.showAtLocation(titleView);
        }
    }

    // 选择类型
    private void selectType(int index) {
        feedbackType = index;

        // Each tab gets either the selected or the default icon, so exactly one tab shows as
        // selected; e.g. selectType(1) marks tab two and resets tabs one and three.
        for (int i = 0; i < typeTabViews.size(); i++) {
            int res = feedbackType == i ? R.drawable.select_radio_button
                : R.drawable.default_radio_button;

            Drawable icon = getResources().getDrawable(res);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first, or the icon would not show.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());

            typeTabViews.get(i).setCompoundDrawables(icon, null, null, null);
        }
    }


    @Override
    public void onRequestStart() {
        loadingDialog.show();
    }

    @Override
    public void onSuccess(ResponseEvent data) {

        // Compares the response's action with that of a freshly built feedback request, so only
        // the feedback response closes this page.
        if (data.getRequest().getAction()
                .equals(new Public_feedbackRequest().getAction())) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils
                    .showTipsToastText(SiteFeedbackActivity.this,
                            R.drawable.info_toast_backgroud,
                            "感谢您的意见反馈，我们会尽快落实。您的支持就是我们进步的最大动力");
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        ToastUtils.showTipsToastText(SiteFeedbackActivity.this,
                R.drawable.waring_toast_backgroud, message);
    }

    @OnClick({R.id.title_back, R.id.title_done, R.id.view_feedback_type_1, R.id.view_feedback_type_2, R.id.view_feedback_type_3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.view_feedback_type_1:
                selectType(0);
                break;
            case R.id.view_feedback_type_2:
                selectType(1);
                break;
            case R.id.view_feedback_type_3:
                selectType(2);
                break;
            case R.id.title_done:
                submitFeedback();
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_feedback);
        // Injection must follow setContentView so the annotated fields find their views; initViews
        // reads the injected tab fields, so it runs last.
        ViewUtils.inject(this);
        initViews();
    }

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
