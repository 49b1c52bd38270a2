/*
 * Sends an IshareEventView's text, plus its first photo when there is one, to the share target
 * picked by the clicked view's tag, then closes the share menu. The tag is compared with
 * shareOptions[0], [1] and [2] to choose one of three targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.weibo.sdk.android.network.HttpCallback;

class ShareDialogClickListener implements View.OnClickListener {
    final IshareEventView host;
    /**
     * Created once and reused for every share to the second target, so results arrive through
     * ShareResultCallback.
     */
    private HttpCallback callback;

    ShareDialogClickListener(IshareEventView host) {
        this.host = host;
        this.callback = new ShareResultCallback(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag().equals(this.host.shareOptions[0])) {
            // The photo is included only when the list exists, is non-empty and its first entry is
            // not blank. Otherwise the text is sent alone, and a null text sends nothing. This
            // target gets the whole list and reports through the host's shareRequestListener.
            if (this.host.contentText != null && this.host.photoUrls != null && this.host.photoUrls.size() > 0 && !ValueUtils.isBlank(this.host.photoUrls.get(0))) {
                WeiboHelper.shareStatus(this.host.activity, this.host.contentText, this.host.photoUrls, this.host.shareRequestListener);
            } else if (this.host.contentText != null) {
                WeiboHelper.shareStatus(this.host.activity, this.host.contentText, null, this.host.shareRequestListener);
            }
        } else if (view.getTag().equals(this.host.shareOptions[1])) {
            // The second and third targets share only when already logged in. Otherwise this click
            // only starts authorization, and the user must tap again to share.
            if (QqWeiboHelper.isLoggedIn(this.host.activity)) {
                if (this.host.contentText != null && this.host.photoUrls != null && this.host.photoUrls.size() > 0 && !ValueUtils.isBlank(this.host.photoUrls.get(0))) {
                    QqWeiboHelper.shareToWeibo(this.host.activity, this.host.contentText, this.host.photoUrls.get(0), this.callback);
                } else if (this.host.contentText != null) {
                    QqWeiboHelper.shareToWeibo(this.host.activity, this.host.contentText, null, this.callback);
                }
            } else {
                QqWeiboHelper.authorize(this.host.activity);
            }
        } else if (view.getTag().equals(this.host.shareOptions[2])) {
            if (RennHelper.isLoggedIn((Context) this.host.activity)) {
                if (this.host.contentText != null && this.host.photoUrls != null && this.host.photoUrls.size() > 0 && !ValueUtils.isBlank(this.host.photoUrls.get(0))) {
                    RennHelper.share(this.host.activity, this.host.contentText, this.host.photoUrls.get(0));
                } else if (this.host.contentText != null) {
                    RennHelper.share(this.host.activity, this.host.contentText, null);
                }
            } else {
                RennHelper.login(this.host.activity);
            }
        }
        // Runs on every click, even when the tag matches no option.
        this.host.shareMenu.dismiss();
    }
}
