/*
 * Shows one share item with its comment thread and lets the user post a comment. onCreate injects
 * the views and sets appContext, then initData reads the "shareId" extra and sends two requests
 * through the application's data manager, one for the share and one for its comments, with this
 * activity as listener. onSuccess tells replies apart by action: the share reply rebuilds
 * ishareContainer with a new IshareEventView, the comment list reply rebuilds commentContainer,
 * and a posted-comment reply adds one row and clears the input. Failures are shown as a message.
 */
package com.brivirix.iparty.ishare;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.brivirix.dataprovider.json.struct.Ishare_getIshareRequest;
import com.brivirix.dataprovider.json.struct.Ishare_getIshareResponse;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.CommentInfo;
import com.brivirix.iparty.info.IshareInfo;
import com.brivirix.myview.myimageview.CircularImage;

import unnamed.ImageLoader;
import unnamed.IshareEventView;
import unnamed.MessageUtils;
import unnamed.ResponseEvent;
import unnamed.UpdateListener;

public class IshareInfoActivity extends Activity implements UpdateListener {

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // A new request object is built only to read its action string; comparing it with the
        // reply's originating request is how the three reply kinds are told apart.
        if (event.getRequest().getAction()
                .equals(new Comment_getCommentRequest().getAction())) {
            // Clearing first keeps a repeated fetch from stacking a second copy of the list.
            commentContainer.removeAllViews();
            Comment_getCommentResponse response = (Comment_getCommentResponse) event
                    .getResponse();
            CommentInfo[] details = response.getDetails();

            // Walks from last to first because addCommentView inserts at index 0; details [A,B,C]
            // is added as C, B, A, leaving A on top, so the screen keeps the server's order.
            for (int i = details.length; i > 0; i--) {
                addCommentView(details[i - 1]);
            }
        } else if (event.getRequest().getAction()
                .equals(new Comment_setCommentRequest().getAction())) {
            Comment_setCommentResponse response = (Comment_setCommentResponse) event
                    .getResponse();
            CommentInfo[] details = response.getDetails();
            // Only the first returned comment is added, and it goes to the top; the input is
            // cleared only when the server returned details.
            if (details != null) {
                addCommentView(details[0]);
                commentInput.setText("");
            }
        } else if (event.getRequest().getAction()
                .equals(new Ishare_getIshareRequest().getAction())) {
            Ishare_getIshareResponse response = (Ishare_getIshareResponse) event
                    .getResponse();
            ishareInfo = response.getDetails();

            ishareContainer.removeAllViews();
            // A fresh view is built for each reply, and the container is emptied first so only one
            // share view is shown.
            ishareView = new IshareEventView(this, imageLoader);
            ishareView.setInfo(ishareInfo);
            ishareContainer.addView(ishareView);
        }
    }

    @Override
    public void onFailure(String error) {
        MessageUtils.showMessage(this, error);
    }

    @OnClick({ R.id.topbar_leftBtn, R.id.ishareSendCommentBtn,
            R.id.commentList })
    public void btnClick(View v) {
        // Taps on the comment list itself are registered but do nothing.
        switch (v.getId()) {
        case R.id.topbar_leftBtn:
            finish();
            break;
        case R.id.ishareSendCommentBtn:
            sendComment();
            break;
        case R.id.commentList:
            break;
        }
    }

    ///////////////////////////////////////////////////////
    // UI
    ///////////////////////////////////////////////////////
    @ViewInject(R.id.commentInput)
    private EditText commentInput;
    @ViewInject(R.id.commentList)
    private LinearLayout commentContainer;
    @ViewInject(R.id.ishareContainer)
    private LinearLayout ishareContainer;

    /**
     * Inflates one comment row, fills avatar, text, time and user name, and inserts it at the top
     * of commentContainer; both the list rebuild and posting depend on this top insertion.
     */
    private void addCommentView(CommentInfo info) {
        View cView = LayoutInflater.from(this).inflate(
                R.layout.ishare_info_commentview, null);
        CircularImage commentHead = (CircularImage) cView
                .findViewById(R.id.commentHead);
        imageLoader.display2(info.getUserHeadUrl(), commentHead);
        TextView commentContent = (TextView) cView
                .findViewById(R.id.commentContent);
        commentContent.setText(info.getCommentMessage());
        TextView commentTime = (TextView) cView.findViewById(R.id.commentTime);
        commentTime.setText(info.getCommentTime());
        TextView userName = (TextView) cView.findViewById(R.id.userName);
        userName.setText(info.getUserName());

        this.commentContainer.addView(cView, 0);
    }

    ///////////////////////////////////////////////////////
    // Request & Response
    ///////////////////////////////////////////////////////

    private IshareInfo ishareInfo;
    private IshareEventView ishareView;
    private ImageLoader imageLoader;
    private int shareId;

    private void initData() {
        imageLoader = new ImageLoader();
        // A missing extra yields 0, which is then sent as the share and content id in every
        // request.
        shareId = getIntent().getIntExtra("shareId", 0);

        // Each reply is handled on its own branch in onSuccess, so neither fetch depends on the
        // other.
        requestIshare();
        requestComments();
    }

    private void requestIshare() {

        Ishare_getIshareRequest req = new Ishare_getIshareRequest();
        req.setUserId(appContext.loadUserId());

        req.setIshareId(shareId);
        appContext.getDataManager().sendRequest(req, this);
    }

    private void requestComments() {
        Comment_getCommentRequest req = new Comment_getCommentRequest();
        // Type 2 matches sendComment, so listing and posting address the same kind of content for
        // shareId; lastId and pageNumber are always sent as 0.
        req.setType(2);
        req.setContentId(shareId);
        req.setLastId(0);
        req.setPageNumber(0);
        appContext.getDataManager().sendRequest(req, this);
    }

    private void sendComment() {
        String comment = commentInput.getText().toString();
        // An empty input sends nothing; otherwise the reply is handled in onSuccess, which adds
        // the comment and clears the box.
        if (!comment.equals("") && !comment.equals("")) {
            Comment_setCommentRequest req = new Comment_setCommentRequest();
            req.setUserId(appContext.loadUserId());
            req.setType(2);
            req.setContentId(shareId);
            req.setCommentMessage(comment);
            appContext.getDataManager().sendRequest(req, this);
        }
    }

    private AppContext appContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishare_info);

        // Views must be injected before initData, since replies write into commentContainer and
        // ishareContainer.
        ViewUtils.inject(this);
        // Assigned before initData because every request goes through appContext's data manager.
        appContext = (AppContext) getApplication();

        initData();
    }

    ///////////////////////////////////////////////////////
    // 百度统计
    ///////////////////////////////////////////////////////

    @Override
    protected void onPause() {
        // Pause and resume are reported to StatService around the superclass calls.
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
    }
}
