/*
 * Static helpers that open the app's screens. Each launcher builds an explicit Intent for one
 * target activity, adds the extras that screen reads, and starts it from the given context. Extra
 * keys differ from screen to screen, so a receiving activity must read the exact key and type used
 * here. showExitDialog is the exception: it starts no activity and instead shows a confirmation
 * dialog through the activity's support fragment manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.brivirix.iparty.app.ui.GuideActivity;
import com.brivirix.iparty.assistant.OrderInfoActivity;
import com.brivirix.iparty.contacts.ContactsListActivity;
import com.brivirix.iparty.imessage.MessageInfoActivity;
import com.brivirix.iparty.imessage.MessageSplashActivity;
import com.brivirix.iparty.imessage2.NewChatActivity;
import com.brivirix.iparty.iparty.CityIpartyActivity;
import com.brivirix.iparty.iparty.IpartyInfoActivity;
import com.brivirix.iparty.iparty.IpartyParticipantActivity;
import com.brivirix.iparty.login.Login;
import com.brivirix.iparty.login.Register4;
import com.brivirix.iparty.main.Main;
import com.brivirix.iparty.personal.PersonalActivity;
import com.brivirix.iparty.scanqr.CaptureResultActivity;
import com.brivirix.iparty.site.SiteUserInfoQRActivity;
import com.brivirix.myui.MyWebViewActivity;
import com.zxing.activity.CaptureActivity;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.regex.Pattern;

/**
 * Activity 跳转工具类
 */
public class ActivityLauncher {
    /**
     * Matches one run of digits inside square brackets, such as "[12]", and captures the digits
     * ("12") in group 1.
     */
    private static Pattern indexTagPattern = Pattern.compile("\\[{1}([0-9]\\d*)\\]{1}");

    /**
     * 转到登陆界面
     */
    public static void startLogin(Context context) {
        Intent it = new Intent(context, Login.class);

        // The login type comes from the concrete class of the calling context: Main gives 1,
        // Register4 gives 2 and GuideActivity gives 3. Any other context adds no LOGINTYPE extra,
        // so Login finds it absent and must handle that case itself.
        if (context instanceof Main) // 首页登入
        {
            it.putExtra("LOGINTYPE", 1); // 区分登陆类型登陆页面不同处理 1为Main类登陆注册
        } else if (context instanceof Register4) // 注册登陆
        {
            it.putExtra("LOGINTYPE", 2); // 区分登陆类型登陆页面不同处理 2为Register4类登陆注册
        } else if (context instanceof GuideActivity) // 引导页登入
        {
            it.putExtra("LOGINTYPE", 3); // 区分登陆类型登陆页面不同处理
        }

        // Every launcher passes the caller's context through unchanged and adds no
        // FLAG_ACTIVITY_NEW_TASK. Callers should therefore pass an Activity, because Android can
        // refuse to start an activity from a non-Activity context without that flag.
        context.startActivity(it);
    }

    /**
     * 转到Iparty 详情
     *
     * @param context 上下文
     * @param partyId Iparty 编号
     */
    public static void startIpartyInfo(Context context, int partyId) {
        Intent it = new Intent(context, IpartyInfoActivity.class);
        // The int id goes under "partyId", the same key startIpartyParticipants uses for its
        // screen.
        it.putExtra("partyId", partyId);
        context.startActivity(it);
    }

    /**
     * 转到Iparty
     *
     * @param context
     * @param ipartyType
     */
    public static void startCityIparty(Context context, int ipartyType, String city) {
        Intent it = new Intent(context, CityIpartyActivity.class);
        it.putExtra("ipartyType", ipartyType);
        // The city is sent as a String under "cityNum", while the party type is an int under
        // "ipartyType".
        it.putExtra("cityNum", city);
        context.startActivity(it);
    }

    /**
     * 转到二维码扫描结果页面
     *
     * @param context  上下文
     * @param qrResult 二维码扫描结果
     */
    public static void startQrResult(Context context, String qrResult) {
        Intent it = new Intent(context, CaptureResultActivity.class);
        // The raw scan text is passed on unparsed, so CaptureResultActivity is responsible for
        // interpreting it.
        it.putExtra("qrResult", qrResult);

        context.startActivity(it);
    }

    /**
     * 转到WebView
     *
     * @param context 上下文
     * @param title   应用页面标题
     * @param url     应用页面网址
     */
    public static void startWebView(Context context, String title, String url) {
        Intent it = new Intent(context, MyWebViewActivity.class);
        it.putExtra("title", title);
        it.putExtra("url", url);
        context.startActivity(it);
    }

    /**
     * 显示退出确认对话框
     *
     * @param activity
     */
    public static void showExitDialog(FragmentActivity activity) {

        // Request code 68 and the tag "custom-tag" are what a listener on the host activity uses
        // to recognise this dialog's button clicks. Any change to them must be matched there.
        SimpleDialogFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setTitle("\u9000\u51fa\u7a0b\u5e8f").setMessage("\u662f\u5426\u786e\u8ba4\u9000\u51fa\u7a0b\u5e8f\uff1f").setPositiveButtonText("\u53d6\u6d88")
                .setNegativeButtonText("\u786e\u5b9a").setRequestCode(68).setTag("custom-tag").show();
    }

    /**
     * 转到二维码扫描页面
     *
     * @param context
     */
    public static void startCaptureActivity(Context context) {
        Intent it = new Intent(context, CaptureActivity.class);
        context.startActivity(it);
    }

    /**
     * 转到 参与的人们
     *
     * @param context
     * @param PartyId Iparty编号
     */
    public static void startIpartyParticipants(Context context, int PartyId) {
        Intent intent = new Intent(context, IpartyParticipantActivity.class);
        intent.putExtra("partyId", PartyId);
        context.startActivity(intent);
    }

    /**
     * 转到 会话 界面
     *
     * @param context
     * @param uid
     */
    public static void startChat(Context context, String uid) {
        Intent intent = new Intent(context, NewChatActivity.class);
        // The user id goes in as a String under "userId", unlike startPersonalActivity, which
        // passes an int under "user_id".
        intent.putExtra("userId", uid);
        context.startActivity(intent);
    }

    /**
     * 转到当前个人二维码页面
     *
     * @param context
     */
    public static void startSiteUserInfoQr(Context context) {
        Intent intent = new Intent(context, SiteUserInfoQRActivity.class);
        context.startActivity(intent);
    }

    /**
     * 转到订单详情页面
     *
     * @param context
     * @param orderId
     */
    public static void startOrderInfo(Context context, int orderId) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 转到个人中心页面
     *
     * @param context    上下文
     * @param personalId 用户编号
     */
    public static void startPersonalActivity(Context context, int personalId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        // The key here is "user_id" with an int value. A String under the same key would not be
        // found by an int read.
        intent.putExtra("user_id", personalId);
        context.startActivity(intent);
    }

    /**
     * 转到聊天记录页面
     *
     * @param context 上下文
     * @param type    聊天类型
     */
    public static void startMessageSplash(Context context, int type) {
        Intent it = new Intent(context, MessageSplashActivity.class);
        // The chat type int is stored under the key "Uid", so MessageSplashActivity must read that
        // key as an int.
        it.putExtra("Uid", type);
        context.startActivity(it);
    }

    /**
     * 转到消息中心
     *
     * @param context
     * @param messageType
     */
    public static void startMessageInfo(Context context, int messageType) {
        Intent it = new Intent(context, MessageInfoActivity.class);
        // The message type goes under "messageType" as an int.
        it.putExtra("messageType", messageType);
        context.startActivity(it);
    }

    /**
     * 转到常联系人
     *
     * @param context
     * @param type
     */
    public static void startContactsList(Context context, int type) {
        Intent it = new Intent(context, ContactsListActivity.class);
        // The list type goes under "userType" as an int.
        it.putExtra("userType", type);
        context.startActivity(it);
    }
}
