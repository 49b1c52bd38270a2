package unnamed;

import android.view.View;

import com.brivirix.iparty.site.SiteShareInfoActivity;

public class SiteShareInfoClickListener implements View.OnClickListener {
    final SiteShareInfoActivity activity;

    public SiteShareInfoClickListener(SiteShareInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any click revokes the Weibo authorization, and the unbind listener handles the response.
        WeiboHelper.revokeAuthorization(activity, new SiteShareUnbindListener(activity));
    }
}
