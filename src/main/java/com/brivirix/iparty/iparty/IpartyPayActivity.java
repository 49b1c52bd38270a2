/*
 * Runs the screen where a user applies to or joins a party. The Intent's "info" parcel and "type"
 * extra choose between a free application form (type 1) and a paid combo list, and setMode
 * rebuilds contentLayout for whichever step is shown. Field state such as comboId, money,
 * joinNumber, payWay and balance is shared by the click handlers, the combo and wheel listeners
 * (through the static accessors) and the request callbacks. Submission runs as a chain of
 * asynchronous requests through the app's data manager. An optional photo upload, or an
 * order-number request followed by an Alipay payment, leads to the join request. onSuccess
 * dispatches each reply by comparing its action with that of a fresh request of each type.
 */
package com.brivirix.iparty.iparty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.Account_checkOrderRequest;
import com.brivirix.dataprovider.json.struct.Account_getAccountInfoRequest;
import com.brivirix.dataprovider.json.struct.Account_getAccountInfoResponse;
import com.brivirix.dataprovider.json.struct.Account_getOrderNumberRequest;
import com.brivirix.dataprovider.json.struct.Account_getOrderNumberResponse;
import com.brivirix.dataprovider.json.struct.FileRequest;
import com.brivirix.dataprovider.json.struct.FileResponse;
import com.brivirix.dataprovider.json.struct.Iparty_joinIpartyRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.CommonOrderInfo;
import com.brivirix.iparty.info.IpartyComboInfo;
import com.brivirix.iparty.info.IpartyInfo;
import com.brivirix.iparty.info.TimeInfo;
import com.brivirix.myview.mytoast.LoadingDialog;
import com.brivirix.myview.mytoast.OkPopup;
import com.brivirix.myview.wheelview.ArrayWheelAdapter;
import com.brivirix.myview.wheelview.WheelPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AlipayHelper;
import unnamed.CameraFileProvider;
import unnamed.ComboCountMinusListener;
import unnamed.ComboCountPlusListener;
import unnamed.ComboPriceClickListener;
import unnamed.CommonUtils;
import unnamed.ImageFileUtils;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.PayResultHandler;
import unnamed.PayWheelListener;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;

/**
 * 类描述：Party报名、参加页面
 */
@SuppressLint("HandlerLeak")
public class IpartyPayActivity extends Activity implements TextWatcher, UpdateListener {
    // action bar
    @ViewInject(R.id.pay_icon)
    private ImageView stepIcon;
    @ViewInject(R.id.back_img)
    private ImageView backIcon;

    // content layout
    @ViewInject(R.id.activity_content)
    private LinearLayout contentLayout;
    /**
     * First child of contentLayout, kept so resetContainer can put it back after removing every
     * child.
     */
    private View defaultView;
    /**
     * Second child, the join form; showFreeMode re-adds it, while combo mode leaves it out.
     */
    private View formView;
    /**
     * Rebuilt on every time_select click from the event's time ranges.
     */
    private WheelPicker timePicker;

    // form view
    @ViewInject(R.id.event_cover_img)
    private ImageView coverImage;
    @ViewInject(R.id.event_title_text)
    private TextView titleText;
    @ViewInject(R.id.selected_price)
    private TextView priceText;
    @ViewInject(R.id.introduce_content)
    private TextView introduceText;
    @ViewInject(R.id.time_select)
    private TextView timeText;
    @ViewInject(R.id.pay_amount)
    private TextView payAmountText;

    @ViewInject(R.id.price_layout)
    private LinearLayout priceLayout;

    // params view
    @ViewInject(R.id.photo_section)
    private LinearLayout photoSection;
    @ViewInject(R.id.photo_selection)
    private ImageView photoImage;
    @ViewInject(R.id.photo_place)
    private RelativeLayout photoPlaceholder;

    @ViewInject(R.id.free_options)
    private LinearLayout freeOptionsLayout;
    @ViewInject(R.id.free_extra)
    private LinearLayout freeExtraLayout;
    @ViewInject(R.id.join_way_one)
    private TextView wayOneText;
    @ViewInject(R.id.join_way_two)
    private TextView wayTwoText;
    @ViewInject(R.id.extra_info_config)
    private TextView noteText;

    @ViewInject(R.id.join_name_input)
    private EditText nameEdit;
    @ViewInject(R.id.join_phone_input)
    private EditText phoneEdit;
    @ViewInject(R.id.join_message_input)
    private EditText messageEdit;
    // footer view
    @ViewInject(R.id.submit_apply)
    private TextView submitText;
    @ViewInject(R.id.account_balance)
    private TextView balanceText;
    @ViewInject(R.id.pay_check)
    private ImageView balanceCheck;
    @ViewInject(R.id.pay_money_input)
    private EditText moneyEdit;
    @ViewInject(R.id.alipay_check)
    private ImageView alipayCheck;

    // other
    private Iparty_joinIpartyRequest joinRequest;
    private IpartyInfo ipartyInfo;
    /**
     * Radio icons of the combo rows, index-aligned with getEventCombo(); filled by showComboMode
     * and emptied by resetContainer.
     */
    private List<View> comboCheckViews = new ArrayList<View>();
    /**
     * Each row's selected_layout, indexed the same way as comboCheckViews.
     */
    private List<View> comboLayouts = new ArrayList<View>();
    /**
     * Index 0 is the balance check and index 1 the Alipay check, matching payWay values 0 and 1.
     */
    private List<View> payCheckViews = new ArrayList<View>();
    /**
     * Index 0 and 1 match the joinWay values sent with the join request.
     */
    private List<TextView> joinWayTexts = new ArrayList<TextView>();
    /**
     * Taken from the free combo in free mode or from the chosen row in selectCombo; sent with the
     * join request and used to find the matching combo's introduce text.
     */
    private int comboId;
    /**
     * 1 means applying through the free combo and any other value means joining with payment;
     * defaults to 1 when the extra is missing.
     */
    private int entryType;
    /**
     * 0 pays from the balance, 1 pays through Alipay.
     */
    private int payWay;
    /**
     * 0 while the free form is shown, 1 while the combo list is shown.
     */
    private int stepMode;
    /**
     * Starts at 1; showComboMode derives it from money divided by the combo price, and listeners
     * can set it through setJoinNumber.
     */
    private int joinNumber=1;
    private int joinWay;
    /**
     * Total to pay; stays 0 until a combo is chosen, and selectCombo never overwrites a non-zero
     * value.
     */
    private float money;
    /**
     * Account balance rounded to cents; 0 until the account-info reply arrives.
     */
    private float balance;
    private String photoPath;    // 照片路径
    /**
     * File name handed to the camera; copied into photoPath when the camera returns no Intent.
     */
    private String cameraPath;    // 拍照路径
    private String orderNumber;

    private LoadingDialog loadingDialog;
    private ImageLoader imageLoader;
    public AppContext appContext;
    /**
     * Shows the validation and balance messages anchored at timeText.
     */
    private OkPopup loadingPopup;
    
    /**
     * Created once and passed to every WheelPicker built in onClick.
     */
    private WheelPicker.WheelListener timeListener = new PayWheelListener(this);
    

    /* 初始化界面 */
    private void setupViews() {
        imageLoader.display2(ipartyInfo.getEventFrontCoverUrl(), coverImage);
        titleText.setText(ipartyInfo.getEventTitle());
        // Both children are read before setMode calls resetContainer, which removes all children;
        // reading them later would lose formView.
        defaultView = contentLayout.getChildAt(0);
        formView = contentLayout.getChildAt(1);
        // Type 1 starts on the free form; any other type starts on the combo list with the first
        // row selected, e.g. type 2 gives setMode(1) then selectCombo(0).
        if (entryType == 1) {
            setMode(0);// 设置免费模式
        } else {
            setMode(1);// 设置套餐模式
            selectCombo(0);
        }
        // Alipay is the starting payment way, which also clears and disables moneyEdit.
        selectPayWay(1);
    }

    /* 初始化数据 */
    private void setupData() {
        Intent intent = getIntent();
        ipartyInfo = (IpartyInfo) intent.getParcelableExtra("info");
        entryType = intent.getIntExtra("type", 1);
        // The texts and checks are added in this order so list indices equal the joinWay and
        // payWay values.
        joinWayTexts.add(wayOneText);
        joinWayTexts.add(wayTwoText);
        payCheckViews.add(balanceCheck);
        payCheckViews.add(alipayCheck);
        loadingDialog = new LoadingDialog(this, "提交中");
        loadingPopup = new OkPopup(this);
        imageLoader = new ImageLoader();
        // 请求账户信息
        requestAccountInfo();
        // The account request above is asynchronous, so balance may still be 0 while the first
        // views are built.
        setupViews();
    }

    /* 设置模式：0为免费模式，1为套餐模式 */
    private void setMode(int mode) {
        // Stored before the rebuild so onClick's back and custom_add branches see the new step.
        stepMode = mode;
        // Leaves only defaultView and empties the combo lists, so each mode switch rebuilds from
        // scratch; any other mode value leaves just defaultView.
        resetContainer();
        switch (mode) {
        case 0:
            // 设置布局为免费模式
            showFreeMode();
            break;
        case 1:
            // 设置布局为套餐模式
            showComboMode();
            break;
        default:
            break;
        }
    }

    /* 选择参加方式，参加方式不同，价格也不同 */
    private void selectCombo(int index) {
        // 遍历预备选择的View
        for (int i = 0; i < comboCheckViews.size(); i++) {
            // Combo i is read at the same index as its check view, so the rows must come from
            // showComboMode in array order.
            IpartyComboInfo info = ipartyInfo.getEventCombo()[i];
            if (index == i) {
                comboId = info.getComboId();
                // money is taken from the combo only while it is 0, so a total already set is
                // kept; e.g. money 60 stays 60 when the chosen combo costs 20.
                if (money == 0) {
                    money = info.getMoney();
                }
                // A full combo (attendNum reaching maxNum) still becomes comboId, but its row is
                // neither expanded nor marked selected.
                if (info.getAttendNum() < info.getMaxNum()) {
                    comboLayouts.get(i).setVisibility(View.VISIBLE);
                    ((ImageView) comboCheckViews.get(i)).setImageResource(R.drawable.radio_select);
                }
            } else {
                comboLayouts.get(i).setVisibility(View.GONE);
                ((ImageView) comboCheckViews.get(i)).setImageResource(R.drawable.radio_unselect);
            }
        }
    }

    /* 选择支付方式 */
    private void selectPayWay(int way) {
        payWay = way;
        // Balance payment fills and enables moneyEdit, then falls back to Alipay when money
        // exceeds balance; e.g. money 50 with balance 30 shows the popup and recurses with 1.
        if (way == 0) {
            // 如果选择余额支付
            moneyEdit.setText(money + "");
            payAmountText.setText("支付￥" + money + "元");
            // Removing before adding keeps a single watcher registration however often balance
            // payment is chosen.
            moneyEdit.removeTextChangedListener(this);
            moneyEdit.addTextChangedListener(this);
            moneyEdit.setEnabled(true);
            if (money > balance) {
                loadingPopup.setTitle("账户余额不足，请使用支付宝付款参加！");
                loadingPopup.showAtLocation(timeText);
                // The return skips the icon loop here because the recursive call has already set
                // the Alipay icons.
                selectPayWay(1);
                return;
            }
        } else {
            // 如果选择支付宝支付
            moneyEdit.setText("");
            payAmountText.setText("支付￥0元");
            moneyEdit.setEnabled(false);
        }
        // The icon at the index equal to way is marked selected and every other one unselected.
        for (int i = 0; i < payCheckViews.size(); i++) {
            ImageView imgView = (ImageView) payCheckViews.get(i);
            if (way == i) {
                imgView.setImageResource(R.drawable.radio_select);
            } else {
                imgView.setImageResource(R.drawable.radio_unselect);
            }
        }
    }

    /* 选择参与方式 */
    private void selectJoinWay(int select) {
        joinWay = select;
        for (int i = 0; i < joinWayTexts.size(); i++) {
            if (select == i) {// 选中
                // setCompoundDrawables uses the drawable's bounds, so each drawable is bounded to
                // its minimum size first.
                Drawable img = getResources().getDrawable(R.drawable.radio_select);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                joinWayTexts.get(i).setCompoundDrawables(img, null, null, null);
            } else {// 不选中
                Drawable img = getResources().getDrawable(R.drawable.radio_unselect);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                joinWayTexts.get(i).setCompoundDrawables(img, null, null, null);
            }
        }
    }

    /* 获取账户信息 */
    private void requestAccountInfo() {
        Account_getAccountInfoRequest request = new Account_getAccountInfoRequest();
        request.setUserId(appContext.loadUserId());
        // The reply arrives in onSuccess, which parses and shows the balance.
        appContext.getDataManager().sendRequest(request, this);
    }

    /* 提交参加申请 */
    private void submitApply() {
        String time = timeText.getText().toString();
        // Without a chosen time neither an application nor a join is sent.
        if (time == null || time.equals("")) {
            loadingPopup.setTitle("请选择参加时间");
            loadingPopup.showAtLocation(timeText);
            return;
        }
        if (entryType == 1) {// 如果是申请
            // A photo is required only when the free combo's needPhoto is 1, the same condition
            // under which showFreeMode shows the photo section.
            if (ipartyInfo.getEventFreeCombo().getNeedPhoto() == 1 && (photoPath == null || photoPath.equals(""))) {
                loadingPopup.setTitle("请拍照申请！");
                loadingPopup.showAtLocation(timeText);
                return;
            } else {// 验证通过，提交数据
                submitJoin();
            }
        } else {// 如果是参加
            // The balance must be at least money; a smaller balance falls through to the
            // insufficient-balance message below.
            if (payWay == 0 && balance >= money) {// 余额支付
                submitJoin();
            } else if(payWay == 1){// 支付宝支付,跳转到后台去请求支付宝订单数据，再返回来预支付
                // A zero total skips Alipay and joins directly.
                if(money==0){
                    submitJoin();
                    return;
                }
                // Asks for an order number of type 1 for the total; its reply in onSuccess starts
                // the Alipay payment.
                Account_getOrderNumberRequest request = new Account_getOrderNumberRequest();
                request.setUserId(appContext.loadUserId());
                request.setType(1);
                request.setOrderMoney(money);
                appContext.getDataManager().sendRequest(request, this);
            }else{
                loadingPopup.setTitle("账户余额不足，请充值后参加！");
                loadingPopup.showAtLocation(timeText);
                return;
            }
        }
    }

    /* 设置免费模式布局 */
    private void showFreeMode() {
        // Set to the active step icon, then replaced by the pass icon for applications.
        stepIcon.setImageResource(R.drawable.ipartyform_header_one_active);
        backIcon.setVisibility(View.GONE);
        // Re-added after defaultView because resetContainer removed it.
        contentLayout.addView(formView);
        if (entryType == 1) {
            submitText.setText("提交申请");
            stepIcon.setImageResource(R.drawable.ipartyform_header_one_pass);
            noteText.setVisibility(View.INVISIBLE);
            freeOptionsLayout.setVisibility(View.VISIBLE);
            freeExtraLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            priceText.setText("免费");
            comboId = ipartyInfo.getEventFreeCombo().getComboId();
            introduceText.setText(ipartyInfo.getEventFreeCombo().getIntroduce());
        } else {
            submitText.setText("确认支付");
            noteText.setVisibility(View.VISIBLE);
            freeOptionsLayout.setVisibility(View.GONE);
            freeExtraLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            priceText.setText("￥"+money);
            for(int i=0;i<ipartyInfo.getEventCombo().length;i++){
                if(ipartyInfo.getEventCombo()[i].getComboId()==comboId){
                    introduceText.setText(ipartyInfo.getEventCombo()[i].getIntroduce());
                }
            }
        }
        // The photo section appears only for applications whose free combo asks for a photo.
        if (entryType == 1 && ipartyInfo.getEventFreeCombo().getNeedPhoto() == 1) {
            photoSection.setVisibility(View.VISIBLE);
        } else {
            photoSection.setVisibility(View.GONE);
        }
    }

    /* 设置套餐模式布局 */
    private void showComboMode() {
        stepIcon.setImageResource(R.drawable.ipartyform_header_one_pass);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setImageResource(R.drawable.ipartyform_header_button_back);
        // With no combos no rows are built, so the lists stay empty and selectCombo does nothing.
        if(ipartyInfo.getEventCombo()==null){
        	return;
        }
        // 显示套餐
        for (int i = 0; i < ipartyInfo.getEventCombo().length; i++) {
            IpartyComboInfo comboInfo = ipartyInfo.getEventCombo()[i];
            // 加载套餐列表项布局
            View comboView = LayoutInflater.from(this).inflate(R.layout.item_packages, null);
            comboView.setTag(i);
            // 初始化套餐列表项布局
            ImageView checkImg = (ImageView) comboView.findViewById(R.id.combo_check_img);
            comboCheckViews.add(checkImg);
            RelativeLayout comboLayout = (RelativeLayout) comboView.findViewById(R.id.selected_layout);
            comboLayouts.add(comboLayout);
            TextView priceTxt = (TextView) comboView.findViewById(R.id.pay_money);
            ImageView minusBtn = (ImageView) comboView.findViewById(R.id.subtract_btn);
            TextView countText = (TextView) comboView.findViewById(R.id.combo_number);
            ImageView additionBtn = (ImageView) comboView.findViewById(R.id.add_btn);
            TextView presetTxt = (TextView) comboView.findViewById(R.id.preset_money);
            TextView joinStatusTxt = (TextView) comboView.findViewById(R.id.join_status);
            TextView introduceTxt = (TextView) comboView.findViewById(R.id.introduce_content);
            
            // The selected combo's row shows the current total and a count of money divided by the
            // unit price, truncated; e.g. money 45 at price 20 gives count 2. Other rows show
            // their unit price.
            if(comboId!=comboInfo.getComboId()){
                priceTxt.setText("￥"+CommonUtils.formatTwoDecimals(comboInfo.getMoney()));
            }else{
                priceTxt.setText("￥"+CommonUtils.formatTwoDecimals(money));
                joinNumber = (int)(money / comboInfo.getMoney());
                countText.setText(joinNumber+"");
            }
            presetTxt.setText("预付 ￥" + CommonUtils.formatTwoDecimals(comboInfo.getMoney()) + "+");
            joinStatusTxt.setText(comboInfo.getAttendNum() + "/" + comboInfo.getMaxNum());
            introduceTxt.setText(comboInfo.getIntroduce());
            // 设置监听器
            minusBtn.setOnClickListener(new ComboCountMinusListener(this,countText,comboInfo,priceTxt));
            additionBtn.setOnClickListener(new ComboCountPlusListener(this,countText,comboInfo,priceTxt));
            comboView.setOnClickListener(new ComboPriceClickListener(this,priceTxt,comboInfo,countText));
            // 将新列表项添加到主页面
            contentLayout.addView(comboView);
        }
    }

    /* 重置主页面布局 */
    private void resetContainer() {
        // defaultView is always the first child after a reset; the mode methods append after it.
        contentLayout.removeAllViews();
        contentLayout.addView(defaultView);
        // Calling removeAll with the list itself empties it, so row indices restart at 0.
        comboCheckViews.removeAll(comboCheckViews);
        comboLayouts.removeAll(comboLayouts);
    }

    // 获取最新的一张照片
    protected String getLatestImagePath() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorted by DATE_MODIFIED descending, so the first row is the newest image; an empty
        // string comes back when the query yields no cursor or no rows.
        Cursor cursor = getContentResolver().query(uri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return "";
        }
        try {
            return cursor.moveToNext() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : "";
        } finally {
            cursor.close();
        }
    }

    /* 提交申请数据 */
    private void submitJoin() {
        // Built afresh from the current fields and kept in the field, because the photo-upload
        // reply must add the photo before sending it.
        joinRequest = new Iparty_joinIpartyRequest();
        joinRequest.setIpartyId(ipartyInfo.getIpartyId());
        joinRequest.setJoinWay(joinWay);
        joinRequest.setMoney(money);
        joinRequest.setUserId(appContext.loadUserId());
        joinRequest.setComboId(comboId);
        joinRequest.setJoinNumber(joinNumber);
        joinRequest.setJoinName(nameEdit.getText().toString());
        joinRequest.setJoinPhone(phoneEdit.getText().toString());
        joinRequest.setJoinMessage(messageEdit.getText().toString());
        joinRequest.setJoinTime(CommonUtils.toTimestamp(timeText.getText().toString()));
        // With a photo, the upload goes first and the join request is sent from onSuccess.
        if(photoPath==null||photoPath.equals("")){// 如果没有照片，直接提交
            appContext.getDataManager().sendRequest(joinRequest, this);
        }else{// 如果有照片，先提交照片
            FileRequest request = new FileRequest();
            request.setFilePath(new String[] { photoPath });
            appContext.getDataManager().sendRequest(request, this);
        }
    }

    @Override
    public void onRequestStart() {
        // Shown only when not already showing, so chained requests keep one dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    
    @Override
    public void onSuccess(ResponseEvent event) {
        // 请求成功
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // 拍照上传照片成功，提交申请
        if (event.getRequest().getAction().equals(new FileRequest().getAction())) {
            FileResponse response = (FileResponse) event.getResponse();
            // The first returned detail is stored as the join photo, then the join request is
            // sent.
            joinRequest.setJoinPhoto(response.getDetails()[0]);
            appContext.getDataManager().sendRequest(joinRequest, this);
        }
        // 提交申请成功
        if (event.getRequest().getAction().equals(new Iparty_joinIpartyRequest().getAction())) {
            if (entryType == 1) {
                ToastUtils.showTipsToastText(this, R.drawable.tips_ok, "你已成功申请该Party，请耐心等待发起人同意！");
            } else {
                ToastUtils.showTipsToastText(this, R.drawable.tips_ok, "恭喜你已成功参加该Party!请到助手中查看活动详情。");
            }
            // The screen closes after a successful join or application.
            finish();
        }
        // 获取订单号成功
        if (event.getRequest().getAction().equals(new Account_getOrderNumberRequest().getAction())) {
            Account_getOrderNumberResponse response = (Account_getOrderNumberResponse) event.getResponse();
            CommonOrderInfo info = response.getDetails();
            if (info == null) {
                return;
            }
            orderNumber = info.getOrderNumber();
            if(orderNumber==null||orderNumber.equals("")){
                return;
            }
            // Name and content are set on the order before the Alipay payment starts; its result
            // goes to handler.
            info.setOrderName("充值");
            info.setOrderContent("Party账户充值");
            AlipayHelper.pay(this, handler, info);
        }
        // 支付宝交易成功，验证是否成功，验证成功后提交申请
        if (event.getRequest().getAction().equals(new Account_checkOrderRequest().getAction())) {
            submitJoin();
        }
        // 获取账户信息成功
        if (event.getRequest().getAction().equals(new Account_getAccountInfoRequest().getAction())) {
            Account_getAccountInfoResponse response = (Account_getAccountInfoResponse) event.getResponse();
            // The balance string is rounded to two decimals, e.g. "12.346" becomes 1234.6, rounds
            // to 1235, then 12.35.
            balance = Math.round(Double.parseDouble(response.getDetails().getAccountBalance()) * 100.0) / 100.0F;
            balanceText.setText("可支付余额：￥" + balance + "元");
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Every failure shows the server's message; the current step and inputs stay as they were.
        ToastUtils.showTipsToastText(this, R.drawable.tips_error, errorMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iparty_pay);
        // Binds the @ViewInject fields and @OnClick handler; setupData below needs these views and
        // appContext.
        ViewUtils.inject(this);
        appContext = (AppContext) getApplication();
        setupData();
    }

    /* 点击事件 */
    @OnClick({ R.id.back_button, R.id.photo_place, R.id.join_way_one, R.id.join_way_two, R.id.custom_add, 
        R.id.extra_info_config, R.id.submit_apply, R.id.time_select,R.id.pay_check,R.id.alipay_check})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_button:// 返回按钮
            // In combo mode back leaves. In free mode it leaves for applications, and for joins it
            // returns to the combo list and reselects the row whose id is comboId.
            if (stepMode == 1) {// 如果是套餐模式，直接退出
                finish();
            } else {// 如果是免费模式
                if (entryType == 1) {// 如果是申请，直接退出
                    finish();
                } else {// 如果是参加，转换为套餐模式
                    setMode(1);
                    if(ipartyInfo.getEventCombo()!=null){
                        for(int i=0;i<ipartyInfo.getEventCombo().length;i++){
                            if(ipartyInfo.getEventCombo()[i].getComboId()==comboId){
                                selectCombo(i);
                            }
                        }
                    }
                }
            }
            break;
        case R.id.custom_add:// 参加信息
            // custom_add moves from the combo list to the join form only in combo mode.
            if (stepMode == 1) {
                setMode(0);
            }
            break;
        case R.id.photo_place:// 拍照上传
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to a new file given through a provider Uri; request code 101 is
            // matched in onActivityResult.
            cameraPath = ImageFileUtils.createImageFileName();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraFileProvider.uriFor(this, new File(cameraPath)));
            startActivityForResult(intent, 101);
            break;
        case R.id.extra_info_config:// 切换到套餐模式
            // Returns to the combo list and reselects the row whose id is comboId.
            setMode(1);
            if(ipartyInfo.getEventCombo()!=null){
                for(int i=0;i<ipartyInfo.getEventCombo().length;i++){
                    if(ipartyInfo.getEventCombo()[i].getComboId()==comboId){
                        selectCombo(i);
                    }
                }
            }
            break;
        case R.id.submit_apply:// 提交按钮
            submitApply();
            break;
        case R.id.time_select:// 选择参加时间
        	// Dates from every time range of the event are collected in order and offered in the
        	// wheel.
        	List<String> timeList = new ArrayList<String>();
        	TimeInfo[] timeInfos = ipartyInfo.getEventTime();
        	for(TimeInfo e:timeInfos){
        		timeList.addAll(CommonUtils.getDatesBetween(e.getStartTime(), e.getEndTime(), e.getWeek()));
        	}
        	String[] dateList = new String[timeList.size()];
        	dateList = timeList.toArray(dateList);
        	timePicker = new WheelPicker(this, 1, new ArrayWheelAdapter(dateList), timeListener);
            timePicker.showAt(contentLayout);
            break;
        case R.id.join_way_one:// 选择方式1
            selectJoinWay(0);
            break;
        case R.id.join_way_two:// 选择方式2
            selectJoinWay(1);
            break;
        case R.id.pay_check:
            selectPayWay(0);
            break;
        case R.id.alipay_check:
            selectPayWay(1);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // When the camera was given EXTRA_OUTPUT it may return no Intent; the file at cameraPath
        // is then used when the result is RESULT_OK.
        if (data == null) {
            switch (requestCode) {
            case 101:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The photo is shown only for request 101 with a successful result.
                photoPath = cameraPath;
                // 显示已拍照上传的照片
                if (photoPath != "") {
                    photoPlaceholder.setVisibility(View.GONE);
                    photoImage.setVisibility(View.VISIBLE);
                    imageLoader.display2(photoPath, photoImage);
                }
                break;
            }
        } else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                case 101:
                    // A returned content Uri is turned into a file path through its DATA column.
                    if (data.getData() != null) {
                        Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                        if (cursor.moveToFirst()) {
                            photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        }
                        cursor.close();
                    } else {
                        // Without a Uri, a Bitmap in the "data" extra is saved under a
                        // time-stamped name.
                        Bundle extras = data.getExtras();
                        Object obj = extras == null ? null : extras.get("data");
                        bitmap = obj == null ? null : (Bitmap) obj;
                        if (bitmap != null) {
                            try {
                                photoPath = ImageFileUtils.saveBitmapToFile(bitmap,
                                        DateFormat.format("yyyy-MM-dd-HH-mm-ss", new Date()).toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 没有取到路径时使用最新的一张照片
                    photoPath = (photoPath != null && !photoPath.equals("")) ? photoPath : getLatestImagePath();
                    break;
                default:
                    break;
                }
                // 显示照片
                if (photoPath != "") {
                    photoPlaceholder.setVisibility(View.GONE);
                    photoImage.setVisibility(View.VISIBLE);
                    imageLoader.display2(photoPath, photoImage);
                }
            } else {
                // A failed or cancelled result that carries an Intent shows a retry message and
                // keeps any earlier photo.
                MessageUtils.showMessage(this, "请重新选择图片");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty input shows an amount of zero.
        if (s.toString().equals("")) {
            payAmountText.setText("支付￥0元");
        } else {
            // The typed amount must not exceed the balance. Only the label changes here;
            // money is not updated by this edit.
            if(balance>=Float.parseFloat(s.toString())){
                payAmountText.setText("支付￥" + s.toString() + "元");
            }else{
                payAmountText.setText("金额错误");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
    
    /*支付宝支付返回*/
    @SuppressLint("HandlerLeak")
    Handler handler= new PayResultHandler(this);

    // Accessors for the combo, wheel and payment listeners in package unnamed.
    public static void setJoinNumber(IpartyPayActivity activity, int joinNumber) {
        // Called by the listeners to change the count sent with the join request.
        activity.joinNumber = joinNumber;
    }

    public static int getJoinNumber(IpartyPayActivity activity) {
        return activity.joinNumber;
    }

    public static void setMoney(IpartyPayActivity activity, float money) {
        activity.money = money;
    }

    public static float getMoney(IpartyPayActivity activity) {
        return activity.money;
    }

    /**
     * Lets a listener reselect a row, with selectCombo's rule that money changes only while it is
     * 0.
     */
    public static void selectComboFor(IpartyPayActivity activity, int index) {
        activity.selectCombo(index);
    }

    public static TextView getTimeView(IpartyPayActivity activity) {
        return activity.timeText;
    }

    /**
     * Holds the order number of the last order-number reply, or null before one arrives.
     */
    public static String getOrderNumber(IpartyPayActivity activity) {
        return activity.orderNumber;
    }
    
}
