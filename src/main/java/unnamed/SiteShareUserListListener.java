/*
 * Parses a Weibo user-list reply with Jackson and appends it to the share-user screen. The users
 * array is read as maps, and each map becomes a SiteShareUserInfo. The activity's adapter is
 * notified once after the whole batch. A request error is shown as a toast with the exception
 * message.
 */
package unnamed;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.brivirix.iparty.site.SiteShareUserActivity;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

public class SiteShareUserListListener implements RequestListener {
    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(String response) {
        // A null or empty reply is ignored, and the adapter is not notified.
        if (!TextUtils.isEmpty(response)) {
            LogUtils.i(response);
            ObjectMapper om = new ObjectMapper();
            try {
                JsonNode readTree = om.readTree(response);
                JsonNode path = readTree.path("users");
                // Reading into List.class makes Jackson map each JSON object to a LinkedHashMap,
                // which is why the loop can treat the elements that way.
                List<LinkedHashMap> userList = om.readValue(path, List.class);
                if (userList != null) {
                    for (LinkedHashMap map : userList) {
                        SiteShareUserInfo info = new SiteShareUserInfo(activity);
                        // Each value is turned into text by toString, so a numeric id such as
                        // 12345 becomes "12345".
                        info.name = map.get("name").toString();
                        info.id = map.get("id").toString();
                        info.avatarUrl = map.get("avatar_large").toString();
                        info.gender = map.get("gender").toString();
                        info.description = map.get("description").toString();
                        // Entries are appended, so a second reply adds to the existing list
                        // instead of replacing it.
                        SiteShareUserActivity.getUserList(activity).add(info);
                    }
                    // A single notify after the loop refreshes the list once per reply, not once
                    // per user.
                    SiteShareUserActivity.getUserAdapter(activity).notifyDataSetChanged();
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtils.showShortToast(activity, e.getMessage());
    }

    /**
     * The screen whose list and adapter receive the parsed users and which shows the error toasts.
     */
    final SiteShareUserActivity activity;

    public SiteShareUserListListener(SiteShareUserActivity activity) {
        this.activity = activity;
    }
}
