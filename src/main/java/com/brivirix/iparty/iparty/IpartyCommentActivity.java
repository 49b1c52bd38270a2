/*
 * Shows the comments on one party and lets the user post a new one. onCreate inflates the layout,
 * binds the annotated views with xUtils and reads the party id, name and picture URL from the
 * launching intent. It then sends the list request and fills the header. The list and post
 * requests both go through the app's data manager with this activity as listener, and onSuccess
 * tells their replies apart by action and updates the comment container.
 */
package com.brivirix.iparty.iparty;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Comment_getCommentRequest;
import com.brivirix.dataprovider.json.struct.Comment_getCommentResponse;
import com.brivirix.dataprovider.json.struct.Comment_setCommentRequest;
import com.brivirix.dataprovider.json.struct.Comment_setCommentResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.CommentInfo;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.CommonUtils;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

/**
 * party评论页面
 */
public class IpartyCommentActivity extends Activity implements UpdateListener {
    /**
     * Filled by ViewUtils.inject in onCreate from the annotation ids; these four view fields are
     * null before that call.
     */
    @ViewInject(R.id.comment_title)
    private TextView titleView;
    
    @ViewInject(R.id.iparty_portrait)  
    private ImageView fontImageView;
    
    @ViewInject(R.id.edt_com)
    private EditText commentInput;
    
    @ViewInject(R.id.list_comment)
    private LinearLayout commentContainer;
    
    /**
     * Content id sent with both the list and post requests; 0 when the intent lacks the extra.
     */
    private int ipartyId;
    private String ipartyName, ipartyFont;
    
    private ImageLoader fontLoader;
    /**
     * Paging values for the list request; this class never changes them, so every list request is
     * sent with zero page number, page size and last id.
     */
    private int pageNumber = 0, pageSize = 0, lastId;
    
    /**
     * Builds one comment row with the user picture, text, time and name, and inserts it at index 0
     * so it sits above every row already shown; fontLoader must already exist, and initViews
     * creates it.
     */
    private void addCommentView(CommentInfo info) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View commentView = inflater.inflate(R.layout.item_party_comment_item, null);
        
        CircularImage iv = (CircularImage) commentView.findViewById(R.id.item_comment_circleImageView);
        fontLoader.display2(info.getUserHeadUrl(), iv);
        
        TextView txtContent = (TextView) commentView.findViewById(R.id.item_comment_txt_content),
                txtTime = (TextView) commentView.findViewById(R.id.item_comment_txt_time),
                txtName = (TextView) commentView.findViewById(R.id.item_comment_txt_name);
        txtContent.setText(info.getCommentMessage());
        txtTime.setText(info.getCommentTime());
        txtName.setText(info.getUserName());
        
        commentContainer.addView(commentView, 0);
    }
    
    /**
     * The list request is sent before initViews runs; its reply is handled in onSuccess.
     */
    private void readIntentExtras() {
        ipartyId = getIntent().getIntExtra("ipartyId", 0);
        ipartyName = getIntent().getStringExtra("ipartyName");
        ipartyFont = getIntent().getStringExtra("ipartyFont");
        
        requestComments();
        initViews();
    }
    
    private void initViews() {
        fontLoader = new ImageLoader();
        
        CommonUtils.setHtmlText(titleView, ipartyName);
        fontLoader.display2(ipartyFont, fontImageView);
    }
    
    private void requestComments() {
        AppContext app = (AppContext) getApplication();
        
        Comment_getCommentRequest request = new Comment_getCommentRequest();
        request.setType(0);
        request.setContentId(ipartyId);
        request.setLastId(lastId);
        request.setPageSize(pageSize);
        request.setPageNumber(pageNumber);
        
        app.getDataManager().sendRequest(request, this);
    }
    
    /**
     * Posts the typed text for the stored user id; the input is cleared only later, when onSuccess
     * receives the new comment.
     */
    private void submitComment() {
        String commentText = commentInput.getText().toString();
        // A comment of only blanks is not sent either.
        if (commentText.equals("") || commentText.trim().equals(""))
            return;
        
        AppContext app = (AppContext) getApplication();
        
        Comment_setCommentRequest request = new Comment_setCommentRequest();
        request.setUserId(app.loadUserId());
        request.setType(0);
        request.setContentId(ipartyId);
        request.setCommentMessage(commentText);
        
        app.getDataManager().sendRequest(request, this);
    }
    
    @Override
    public void onRequestStart() {
    }
    
    @Override
    public void onSuccess(ResponseEvent event) {
        // A fresh request of each kind supplies the action string to match, so a list reply
        // replaces all rows and a post reply adds one.
        if (event.getRequest().getAction().equals(new Comment_getCommentRequest().getAction())) {
            commentContainer.removeAllViews();
            Comment_getCommentResponse response = (Comment_getCommentResponse) event.getResponse();
            
            CommentInfo[] details = response.getDetails();
            
            // 倒序插入到顶部，使第一条评论显示在最上方
            for (int i = details.length; i > 0; i--) {
                // Example: details A, B, C are added as C, then B above it, then A above B,
                // leaving A, B, C from top to bottom.
                addCommentView(details[i - 1]);
            }
        } else if (event.getRequest().getAction().equals(new Comment_setCommentRequest().getAction())) {
            Comment_setCommentResponse response = (Comment_setCommentResponse) event.getResponse();
            
            CommentInfo[] details = response.getDetails();
            // With a null array the rows and the typed text stay unchanged; otherwise only the
            // first entry is shown and the input is emptied.
            if (details != null) {
                addCommentView(details[0]);
                
                commentInput.setText("");
            }
        }
    }
    
    @Override
    public void onFailure(String msg) {
        MessageUtils.showMessage(this, msg);
    }

    /**
     * A tap on the list container also reaches this method but falls to the default branch and
     * does nothing.
     */
    @OnClick({ R.id.top_left, R.id.btn_send_com, R.id.list_comment })
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_com: // 提交评论
                submitComment();
                break;
            case R.id.top_left: // 返回上一页
                finish();
                break;
            default:
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_party_show_comment);
        ViewUtils.inject(this);
        
        // Must follow inject, since readIntentExtras writes into the injected views.
        readIntentExtras();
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
