/*
 * Loads older chat history when the user scrolls the message list to its top and scrolling comes
 * to rest. Once the first visible row is 0 and the activity's flags allow it, it asks the
 * conversation for up to 20 messages older than the adapter's first item. It then redraws the list
 * and keeps the view near where the user was. The activity's hasMoreMessages flag is cleared once
 * a page comes back short, so later scrolls to the top stop querying.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;
import com.brivirix.iparty.imessage2.NewChatActivity;

import java.util.List;

public class ChatScrollListener implements AbsListView.OnScrollListener {
    final NewChatActivity activity;

    public ChatScrollListener(NewChatActivity activity0) {
        activity = activity0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            case SCROLL_STATE_FLING:
                break;
            case SCROLL_STATE_IDLE:
                // Only the idle state starts a load, so a fling that passes the top starts nothing
                // until scrolling stops.
                if (view.getFirstVisiblePosition() == 0 && !activity.loadingMore && activity.hasMoreMessages) {
                    activity.loadMoreProgress.setVisibility(View.VISIBLE);
                    List<EMMessage> messages;
                    // 获取更多messges
                    try {
                        // 1 is a single chat, anything else a group chat
                        if (activity.chatType == 1) {
                            // Row 0 of the adapter is the oldest message shown, and its id anchors
                            // the page of 20 messages before it.
                            messages = activity.conversation.loadMoreMsgFromDB(activity.chatAdapter.getItem(0).getMsgId(), 20);
                        } else {
                            messages = activity.conversation.loadMoreGroupMsgFromDB(activity.chatAdapter.getItem(0).getMsgId(), 20);
                        }
                    } catch (Exception e) {
                        // On a load failure the spinner is hidden and both flags stay as they
                        // were, so the next idle scroll to the top tries again.
                        activity.loadMoreProgress.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e1) {
                    }

                    if (messages.size() != 0) {
                        activity.chatAdapter.notifyDataSetChanged();
                        // After n older messages are prepended, selecting row n - 1 brings the
                        // newest of them to the top, which is row 19 for a full page of 20.
                        activity.messageListView.setSelection(messages.size() - 1);
                        // A page shorter than 20, say 7, means the start of the history has been
                        // reached.
                        if (messages.size() != 20) {
                            activity.hasMoreMessages = false;
                        }
                    } else {
                        activity.hasMoreMessages = false;
                    }
                    activity.loadMoreProgress.setVisibility(View.GONE);
                    activity.loadingMore = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
