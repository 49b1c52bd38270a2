/*
 * Shows one of two fixed toasts on the host event view's activity after a share through
 * ShareDialogClickListener's second target.
 */
package unnamed;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

class ShareResultCallback implements HttpCallback {
    final ShareDialogClickListener owner;

    ShareResultCallback(ShareDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object) {
        ModelResult result = (ModelResult) object;
        // A null result counts as failure, and an object that is not a ModelResult throws
        // ClassCastException at the cast above.
        if (result == null || !result.isSuccess()) {
            ToastUtils.showShortToast(this.owner.host.activity, "\u5206\u4eab\u5931\u8d25");
        } else {
            ToastUtils.showShortToast(this.owner.host.activity, "\u5206\u4eab\u6210\u529f");
        }
    }
}
