/*
 * Holds one user's fields parsed from the share-user list reply, together with the activity that
 * owns the list.
 */
package unnamed;

import com.brivirix.iparty.site.SiteShareUserActivity;

public class SiteShareUserInfo {
    public String name;
    public String id;
    public String description;
    public String gender;
    public String avatarUrl;
    final SiteShareUserActivity activity;

    public SiteShareUserInfo(SiteShareUserActivity activity) {
        this.activity = activity;
    }
}
