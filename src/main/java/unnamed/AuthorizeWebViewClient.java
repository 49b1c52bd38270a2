/*
 * Watches the authorization WebView's navigations for a URL containing access_token and passes
 * that URL to the page's handleTokenUrl. The check runs when a page starts loading, on each
 * redirect and when a page finishes. It is skipped once the page reports the token as handled.
 * Page start and page finish also cancel the page's dialog if it is showing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivirix.iparty.app.common.QQAuthorizePage;

public class AuthorizeWebViewClient extends WebViewClient {
	private final QQAuthorizePage page;
	public AuthorizeWebViewClient(QQAuthorizePage page) {
		super();
		this.page = page;
	}

	 @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        if (url.indexOf("access_token") != -1 && !QQAuthorizePage.isTokenHandled(page)) {
	        	//URL中含有access_token时交给授权页处理
	        	page.handleTokenUrl(url);
	        }
	        // The dialog is fetched through the static accessor on each use, and a null dialog is
	        // skipped.
	        if (QQAuthorizePage.getDialog(page) != null && QQAuthorizePage.getDialog(page).isShowing()) {
	        	QQAuthorizePage.getDialog(page).cancel();
	        }
	    }
	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		

		if (url.indexOf("access_token") != -1 && !QQAuthorizePage.isTokenHandled(page)) {
			//URL中含有access_token时交给授权页处理
			page.handleTokenUrl(url);
			// Both branches return false, so the WebView still loads every URL itself; handing
			// over the token is only a side effect of the check.
			return false;
		}
		
		return false;

	}

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.indexOf("access_token") != -1 && !QQAuthorizePage.isTokenHandled(page)) {
        	//URL中含有access_token时交给授权页处理
        	page.handleTokenUrl(url);
        }
        if (QQAuthorizePage.getDialog(page) != null && QQAuthorizePage.getDialog(page).isShowing()) {
 			QQAuthorizePage.getDialog(page).cancel();
 		}
    }
}
