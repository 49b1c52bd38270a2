/*
 * Composes and publishes a share post built from text, photo slots, an optional audio file held by
 * the editor, links, themes, contacts and a location. The IshareReleaseView editor sits in
 * contentContainer and is swapped for an option bar of four PhotoPicker slots in photo mode; mode
 * records which one is showing and decides what the top-bar buttons do. Results of launched
 * activities return through onActivityResult, keyed by request code, and are pushed into the
 * editor or the photos list it shares. Publishing has two steps when there is media: a FileRequest
 * uploads the photos and audio, and the upload reply fills the returned paths into the release
 * request and sends it; without media the release request is sent directly.
 */
package com.brivirix.iparty.ishare;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brivirix.dataprovider.json.struct.FileRequest;
import com.brivirix.dataprovider.json.struct.FileResponse;
import com.brivirix.dataprovider.json.struct.Ishare_releaseIshareRequest;
import com.brivirix.iparty.R;
import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.ContactsInfo;
import com.brivirix.iparty.info.IsharePhotoInfo;
import com.brivirix.myview.mytoast.LoadingDialog;
import com.brivirix.myview.mytoast.OkPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppLog;
import unnamed.CloseCallback;
import unnamed.ImageFileUtils;
import unnamed.IshareReleaseView;
import unnamed.PhotoActionListener;
import unnamed.PhotoInfoListener;
import unnamed.PhotoInfoUpdater;
import unnamed.PhotoPicker;
import unnamed.PublishPhotoListener;
import unnamed.ResponseEvent;
import unnamed.ToastUtils;
import unnamed.UpdateListener;
import unnamed.VoteModeSwitcher;

public class IsharePublishActivity extends Activity implements UpdateListener {

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onSuccess(ResponseEvent event) {
        // The code reads filePaths as aligned by index with photos, with a possible extra audio
        // path at the end, matching the order submitPublish builds filesArray in.
        if (event.getRequest().getAction()
                .equals(new FileRequest().getAction())) {
            FileResponse response = ((FileResponse) event.getResponse());
            String[] filePaths = response.getDetails();// 图片上传成功返回的地址

            // 发布请求尚未生成时提示输入有误
            if (releaseRequest == null) {
                ToastUtils.showTipsToastText(this, R.drawable.dialog_correct,
                        "信息输入有误！");
                return;
            }

            final AppContext ac = (AppContext) getApplication();
            releaseRequest.setUserId(ac.loadUserId());
            IsharePhotoInfo[] bgArray = new IsharePhotoInfo[photos.size()];
            for (int i = 0; i < photos.size(); i++) {
                IsharePhotoInfo photoInfo = new IsharePhotoInfo();
                // Only paths containing a known image extension become photo URLs; any other
                // returned path gives that slot an empty URL, while its title and link are still
                // copied from the local entry.
                if (filePaths[i].contains(".jpg")
                        || filePaths[i].contains(".png")
                        || filePaths[i].contains(".bmp")
                        || filePaths[i].contains(".jpeg")) {
                    photoInfo.setPhotoUrl(filePaths[i]);
                } else {
                    photoInfo.setPhotoUrl("");
                }
                photoInfo
                        .setPhotoTitle(((IsharePhotoInfo) photos.get(i)).getPhotoTitle());
                photoInfo.setLinkUrl(((IsharePhotoInfo) photos.get(i))
                        .getLinkUrl());
                bgArray[i] = photoInfo;
            }

            releaseRequest.setEventBgArray(bgArray);

            // 如果filePaths数组中包含语音而photos中没有的时候，将语音也加上去
            if ((filePaths.length == photos.size() + 1)
                    && filePaths[filePaths.length - 1].contains(".mp3")) {
                releaseRequest.setEventVideoUrl(filePaths[filePaths.length - 1]);
            }

            // The release request is sent from inside the upload reply, so publishing completes in
            // the next onSuccess call.
            ac.getDataManager().sendRequest(releaseRequest, this);
        }

        // Not an else-if: each reply is tested against both actions, and only the matching branch
        // runs.
        if (event.getRequest().getAction()
                .equals(new Ishare_releaseIshareRequest().getAction())) {
            // The loading dialog opened in submitPublish is closed here on success and in
            // onFailure on error.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastUtils.showTipsToastText(this, R.drawable.dialog_correct,
                    "发布成功！");
            finish();
        }
    }

    @Override
    public void onFailure(String error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showTipsToastText(this, R.drawable.dialog_wrong, error);
    }

    /**
     * Returns the file path of the most recently modified image in external storage, or an empty
     * string when the query has no rows; used as a fallback after request code 111.
     */
    protected String queryLatestImagePath() {
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                "date_modified desc");
        String path = "";
        if (cursor.moveToNext()) {
            path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // filePath is filled only by the 111 and 110 branches; when non-empty it is added to the
        // editor at the end of the non-null branch.
        String filePath = "";
        // With no result intent, code 111 takes the path the editor kept beforehand, and code 101
        // asks the selected picker for its result, both only when the shot was taken (RESULT_OK).
        if (data == null) {
            if (requestCode == 111 && resultCode == RESULT_OK) {
                String imagePath = editor.getImagePath();
                if (imagePath != "") {
                    LogUtils.i("filePath:" + imagePath);
                    editor.addPhoto(imagePath);
                }
            } else if (requestCode == 101 && resultCode == RESULT_OK) {
                String imagePath = "";
                // Only the picker at selectedIndex is asked for its result; a non-empty path is
                // inserted into photos at that same index, shifting later entries one place.
                for (int i = 0; i < pickerViews.size(); i++) {
                    if (i == selectedIndex) {
                        imagePath = ((PhotoPicker) pickerViews.get(i))
                                .onActivityResult(requestCode, resultCode, data);
                        if (!imagePath.equals("")) {
                            IsharePhotoInfo photoInfo = new IsharePhotoInfo();
                            photoInfo.setPhotoUrl(imagePath);
                            photos.add(i, photoInfo);
                        }
                    }
                }
                // Runs after the insert, and only when a picture path was obtained.
                if (!imagePath.equals("")) {
                    slotListener.onItemRemoved(selectedIndex);
                }
                // Each picker reloads its image from the photo at the same index so the slots
                // mirror the list; photos must never hold more entries than there are pickers.
                for (int i = 0; i < photos.size(); i++) {
                    ((PhotoPicker) pickerViews.get(i)).loadImage(((IsharePhotoInfo) photos
                            .get(i)).getPhotoUrl());
                }
                return;
            }
        } else {
            // With a result intent, codes 101 and 100 follow the same picker path as above.
            if (requestCode == 101 || requestCode == 100) {
                String imagePath = "";
                for (int i = 0; i < pickerViews.size(); i++) {
                    if (i == selectedIndex) {
                        imagePath = ((PhotoPicker) pickerViews.get(i))
                                .onActivityResult(requestCode, resultCode, data);
                        if (!imagePath.equals("")) {
                            IsharePhotoInfo photoInfo = new IsharePhotoInfo();
                            photoInfo.setPhotoUrl(imagePath);
                            photos.add(i, photoInfo);
                        }
                    }
                }
                if (!imagePath.equals("")) {
                    slotListener.onItemRemoved(selectedIndex);
                }
                for (int i = 0; i < photos.size(); i++) {
                    ((PhotoPicker) pickerViews.get(i)).loadImage(((IsharePhotoInfo) photos
                            .get(i)).getPhotoUrl());
                }
            } else if (requestCode == 50) {
                try {
                    // The array goes to the editor twice, once for display and once as the stored
                    // array; if either call throws, the shown theme is reset to an empty array.
                    themeArray = data.getStringArrayExtra("themeArray");
                    editor.setTheme(themeArray);
                    editor.setThemeArray(themeArray);
                } catch (Exception e) {
                    editor.setTheme(new String[] {});
                }
            } else if (requestCode == 130) {
                try {
                    // Elements are cast one by one because a Parcelable[] from the intent cannot
                    // be cast to ContactsInfo[] as a whole; a missing extra throws here and ends
                    // in the empty-names catch.
                    Parcelable[] parcelableArr = data
                            .getParcelableArrayExtra("contacts_array");
                    contactsArray = new ContactsInfo[parcelableArr.length];

                    for (int i = 0; i < parcelableArr.length; i++) {
                        contactsArray[i] = (ContactsInfo) parcelableArr[i];
                    }
                    editor.setContactsArray(contactsArray);

                    // The editor gets both the contact objects and their user names; an empty
                    // selection clears the shown names.
                    if (contactsArray.length != 0) {
                        String[] contacts = new String[contactsArray.length];
                        for (int i = 0; i < contactsArray.length; i++) {
                            contacts[i] = contactsArray[i].getUserName();
                        }
                        editor.setContacts(contacts);
                    } else {
                        editor.setContacts(new String[] {});
                    }
                } catch (Exception e) {
                    editor.setContacts(new String[] {});
                }
            } else if (requestCode == 111) {
                // A content URI is resolved to a file path through its DATA column; without one, a
                // bitmap in the "data" extra is saved to a file named after the current time in
                // yyyyMMddHHmmss form.
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    Cursor cursor = getContentResolver().query(uri, null, null,
                            null, null);
                    if (cursor.moveToFirst()) {
                        filePath = cursor
                                .getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                    cursor.close();
                } else {
                    Bundle extras = data.getExtras();
                    Object obj = extras == null ? null : extras.get("data");
                    Bitmap bitmap = obj != null ? (Bitmap) obj : null;
                    if (bitmap != null) {
                        try {
                            filePath = ImageFileUtils.saveBitmapToFile(
                                    bitmap,
                                    android.text.format.DateFormat.format(
                                            "yyyyMMddHHmmss", new Date())
                                            .toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If neither source gave a path, the newest gallery image is used instead.
                if (filePath == null || filePath.equals("")) {
                    filePath = queryLatestImagePath();
                }
            } else if (requestCode == 110) {
                try {
                    Uri imageUri = data.getData();
                    String[] proj = { MediaStore.Images.Media.DATA };
                    // managedQuery ties the cursor to the activity lifecycle, which is why this
                    // branch does not close it.
                    Cursor cursor = managedQuery(imageUri, proj, null, null,
                            null);
                    int actual_image_Index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    filePath = cursor.getString(actual_image_Index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 90) {
                try {
                    // A single string under the "themeArray" key is appended to the editor as a
                    // link when non-empty; a missing extra leaves theme null and nothing is
                    // appended.
                    theme = data.getStringExtra("themeArray");
                } catch (Exception e) {
                }
                if (theme != null && !theme.equals("")) {
                    editor.appendLink(theme);
                }
            } else if (requestCode == 80) {
                // 地址返回之后
                String addressStr = data.getStringExtra("address");
                // Coordinates default to 0.0 when the extras are missing.
                double latitude = data.getDoubleExtra("latitude", 0.0);
                double longtitude = data.getDoubleExtra("longitude", 0.0);
                editor.setAddress(addressStr);
                editor.setLocation(latitude, longtitude);
            }

            // Only the 111 and 110 branches set filePath, so only their results are added as
            // photos here.
            if (filePath != null && !filePath.equals("")) {
                AppLog.log("filePath:" + filePath);
                editor.addPhoto(filePath);
            }
        }
    }

    private LoadingDialog loadingDialog;
    private Ishare_releaseIshareRequest releaseRequest;

    @OnClick({ R.id.topbar_leftBtn, R.id.topbar_rightBtn })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.topbar_leftBtn:
            // In preview or normal mode the left button leaves the screen; in photo mode it puts
            // the editor back in place of the option bar and returns to normal mode without
            // handing photos to the editor.
            if (mode == IsharePublishActivity.MODE_PREVIEW
                    || mode == IsharePublishActivity.MODE_NORMAL) {
                finish();
            } else if (mode == IsharePublishActivity.MODE_PHOTO_BGCOLOR) {
                container.removeView(optionBar);
                titleText.setText("i分享");
                container.addView(editor);
                leftIcon.setImageResource(R.drawable.publish_topbar_left_btn);
                rightIcon.setVisibility(View.GONE);
                leftText.setVisibility(View.VISIBLE);
                mode = IsharePublishActivity.MODE_NORMAL;
            }
            break;
        case R.id.topbar_rightBtn:
            if (mode == IsharePublishActivity.MODE_PHOTO_BGCOLOR) {
                // Confirming from photo mode needs selectedIndex to differ from 0; then photos go
                // to the editor and the mode becomes preview, otherwise the tap is ignored.
                if (selectedIndex != 0) {
                    editor.setPhotoArray(photos);
                    container.removeView(optionBar);
                    titleText.setText("i分享");
                    container.addView(editor);
                    rightIcon.setVisibility(View.GONE);
                    leftText.setVisibility(View.VISIBLE);
                    leftIcon.setImageResource(R.drawable.publish_topbar_left_btn);
                    mode = IsharePublishActivity.MODE_PREVIEW;
                }
            } else if (mode == IsharePublishActivity.MODE_NORMAL
                    || mode == IsharePublishActivity.MODE_PREVIEW) {
                submitPublish();
            }
            break;
        }
    }

    private void submitPublish() {
        // The editor builds the request from its own input; it is kept in the field so the upload
        // reply in onSuccess can complete and send it.
        releaseRequest = editor.getReturnRequest();
        // A post with no text, no photos and no audio is refused with a popup instead of being
        // sent.
        if ((releaseRequest.getEventContent() == null || releaseRequest
                .getEventContent().equals(""))
                && photos.size() == 0
                && editor.audioPath == null) {
            okPopup.setTitle("不可以发送空的i分享");
            okPopup.showAtLocation(rootView);
        } else {
            final AppContext ac = (AppContext) getApplication();
            // The loading dialog stays up until onSuccess or onFailure dismisses it.
            releaseRequest.setUserId(ac.loadUserId());
            loadingDialog.show();

            if (photos.size() == 0 && editor.audioPath == null) {
                ac.getDataManager().sendRequest(releaseRequest, this);
            } else {
                FileRequest req = new FileRequest();
                String[] filesArray = null;

                // Audio takes one extra slot at the end: with 2 photos plus audio, filesArray is
                // [photo0, photo1, audio], which onSuccess relies on to find the audio at the last
                // index.
                if (editor.audioPath != null) {
                    filesArray = new String[photos.size() + 1];
                } else {
                    filesArray = new String[photos.size()];
                }

                if (editor.audioPath != null) {
                    for (int i = 0; i < filesArray.length; i++) {
                        if (i != filesArray.length - 1) {
                            filesArray[i] = ((IsharePhotoInfo) photos.get(i))
                                    .getPhotoUrl();
                        } else {
                            filesArray[i] = editor.audioPath;
                        }
                    }
                } else {
                    for (int i = 0; i < photos.size(); i++) {
                        filesArray[i] = ((IsharePhotoInfo) photos.get(i))
                                .getPhotoUrl();
                    }
                }
                req.setFilePath(filesArray);
                ac.getDataManager().sendRequest(req, this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated by hand so it can be kept for injection and as the anchor of
        // the empty-post popup.
        rootView = LayoutInflater.from(this).inflate(R.layout.ishare_compose,
                null);
        setContentView(rootView);
        ViewUtils.inject(this, rootView);

        initViews();
    }

    private View rootView;

    /**
     * photos and pickerViews must exist before the pickers and the editor are built; the editor is
     * given this same photos list object, not a copy.
     */
    private void initViews() {
        pickerViews = new ArrayList<PhotoPicker>();
        photos = new ArrayList<IsharePhotoInfo>();
        loadingDialog = new LoadingDialog(this, "发布中……");
        initPickers();
        okPopup = new OkPopup(this);

        editor = new IshareReleaseView(this, photos, gridListener);
        container.addView(editor);
    }

    private void initPickers() {
        optionBar = LayoutInflater.from(this).inflate(
                R.layout.ishare_photo_option_bar, null);
        // Four pickers are built with slot indexes 0 to 3; each option-bar row holds two, the
        // second in each row offset 8 pixels by llParams.
        for (int i = 0; i < 4; i++) {
            PhotoPicker picker = new PhotoPicker(this, slotListener,
                    actionListener);
            picker.setSelectedIndex(i);
            pickerViews.add(picker);
        }
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(8, 0, 0, 0);
        LinearLayout picker1 = (LinearLayout) optionBar
                .findViewById(R.id.picker1);
        picker1.removeAllViews();
        picker1.addView(((PhotoPicker) pickerViews.get(0)).getRootView());
        ((PhotoPicker) pickerViews.get(0)).showPanel(1);
        picker1.addView(((PhotoPicker) pickerViews.get(1)).getRootView(),
                llParams);
        LinearLayout picker2 = (LinearLayout) optionBar
                .findViewById(R.id.picker2);
        picker2.removeAllViews();
        picker2.addView(((PhotoPicker) pickerViews.get(2)).getRootView());
        picker2.addView(((PhotoPicker) pickerViews.get(3)).getRootView(),
                llParams);
    }

    @Override
    public void onPause() {
        StatService.onPause(this);
        super.onPause();

        // The editor's recorder and player are released on every pause whenever it holds them.
        if (editor != null && editor.getRecorder() != null) {
            editor.releaseRecorder();
        }
        if (editor != null && editor.getPlayer() != null) {
            editor.releasePlayer();
        }
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
    }

    /**
     * NORMAL shows the editor, PHOTO_BGCOLOR shows the option bar, and PREVIEW shows the editor
     * after photos were confirmed; onClick branches on these, and setMode lets other classes
     * switch them.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_PHOTO_BGCOLOR = 1;
    private static final int MODE_PREVIEW = 2;

    private String[] themeArray;
    private String theme;
    private ContactsInfo[] contactsArray;
    private OkPopup okPopup;

    @ViewInject(R.id.topbar_leftIcon)
    private ImageView leftIcon;
    @ViewInject(R.id.topbar_rightIcon)
    private ImageView rightIcon;

    @ViewInject(R.id.topbar_cancelText)
    private TextView leftText;
    @ViewInject(R.id.topbar_title)
    private TextView titleText;

    @ViewInject(R.id.contentContainer)
    private LinearLayout container;

    private int mode;// 当前的模式

    private IshareReleaseView editor;
    /**
     * Local photo entries, indexed in step with the pickers; a raw list, so each use casts to
     * IsharePhotoInfo.
     */
    private List photos;
    private List pickerViews;
    private View optionBar;
    /**
     * Slot whose picker result is awaited; written from outside through setSelectedIndex and read
     * in onActivityResult and onClick.
     */
    private int selectedIndex;

    ////////////////////////get set /////////////////////////////
    public static int getSelectedIndex(IsharePublishActivity ac) {
        return ac.selectedIndex;
    }

    public static void setSelectedIndex(IsharePublishActivity ac, int a) {
        ac.selectedIndex = a;
    }

    public static List getPickerViews(IsharePublishActivity ac) {
        return ac.pickerViews;
    }

    public static void setMode(IsharePublishActivity ac, int a) {
        ac.mode = a;
    }

    public static List getPhotos(IsharePublishActivity ac) {
        return ac.photos;
    }

    public static View getRootView2(IsharePublishActivity ac) {
        return ac.rootView;
    }

    public static IshareReleaseView getEditor(IsharePublishActivity ac) {
        return ac.editor;
    }

    public static LinearLayout getContainer(IsharePublishActivity ac) {
        return ac.container;
    }

    public static ImageView getLeftIcon(IsharePublishActivity ac) {
        return ac.leftIcon;
    }

    public static ImageView getRightIcon(IsharePublishActivity ac) {
        return ac.rightIcon;
    }

    public static TextView getLeftText(IsharePublishActivity ac) {
        return ac.leftText;
    }

    public static TextView getTitleText(IsharePublishActivity ac) {
        return ac.titleText;
    }
    ////////////////////////get set end /////////////////////////////

    private PhotoActionListener slotListener = new PublishPhotoListener(this);

    /**
     * These listeners are created during field initialization, before onCreate runs, and receive
     * this activity; initPickers and initViews hand them to the pickers and the editor.
     */
    private PhotoInfoListener actionListener = new PhotoInfoUpdater(this);
    private CloseCallback gridListener = new VoteModeSwitcher(this);

    public static View getOptionBar(IsharePublishActivity ac) {
        return ac.optionBar;
    }

}
