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
        // Confirming revokes the Weibo authorization, and the unbind listener handles the
        // response. Tencent and Renren have no revoke call here: their token is only forgotten.
        SiteShareUnbindListener listener = new SiteShareUnbindListener(activity);
        if (SiteShareInfoActivity.getPlatformType(activity) == 0) {
            WeiboHelper.revokeAuthorization(activity, listener);
        } else {
            listener.unbind();
        }
    }
}
