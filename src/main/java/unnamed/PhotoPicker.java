/*
 * Drives picking a photo from the gallery or the built-in camera, then hands the result to a
 * PhotoEditForm. Taps in onClick start an activity with request code 100 for the gallery or 101
 * for the camera. The host activity must forward its result to onActivityResult, which resolves a
 * file path, stores it in imagePath and rebuilds editForm with the current selectedIndex as the
 * theme id. The photo_info button swaps the activity's content view to that form, and
 * photo_confirm reports selectedIndex to the action listener. showPanel and loadImage control
 * which part of the layout is visible and what it shows.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

/**
 * 图片采集控制器
 *
 */
public class PhotoPicker implements View.OnClickListener {
    private ImageLoader imageLoader;
    private PhotoActionListener callback;
    private PhotoInfoListener formListener;

    private Activity activity;
    private PhotoEditForm editForm;
    private View rootView;
    /**
     * Theme index copied into each new PhotoEditForm; it must be set through setSelectedIndex
     * before a result arrives for the form to receive it.
     */
    private int selectedIndex;
    private LinearLayout linearPanel;
    private RelativeLayout relativePanel;

    private ImageView previewImage;
    private ImageView photoView;

    private TextView galleryButton;
    private TextView cameraButton;
    private ImageView confirmButton;
    private ImageView editFormButton;

    String imagePath = "";
    /**
     * Set in onClick just before the camera starts and read back in onActivityResult when the
     * camera returns no data, so both calls must reach the same instance.
     */
    private String capturePath;

    public PhotoPicker(Activity activity, PhotoActionListener callback, PhotoInfoListener infoListener) {
        this.callback = callback;
        this.formListener = infoListener;

        this.activity = activity;

        rootView = LayoutInflater.from(activity).inflate(R.layout.photo_controller, null);

        initHelpers();
    }

    private void initHelpers() {
        imageLoader = new ImageLoader();

        findViews();
    }

    private void findViews() {
        linearPanel = (LinearLayout) rootView.findViewById(R.id.photo_panel_linear);
        relativePanel = (RelativeLayout) rootView.findViewById(R.id.photo_panel);

        previewImage = (ImageView) rootView.findViewById(R.id.selected_image_preview);

        galleryButton = (TextView) rootView.findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(this);

        cameraButton = (TextView) rootView.findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(this);

        photoView = (ImageView) rootView.findViewById(R.id.photo_view);
        confirmButton = (ImageView) rootView.findViewById(R.id.photo_confirm);
        confirmButton.setOnClickListener(this);

        editFormButton = (ImageView) rootView.findViewById(R.id.photo_info);
        editFormButton.setOnClickListener(this);
    }

    /**
     * 查询最近拍摄照片的路径
     * @return 返回照片路径
     */
    protected String queryLatestPhotoPath() {
        ContentResolver resolver = activity.getContentResolver();
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Sorting by modification date, newest first, makes the first row the most recent image.
        Cursor cursor = resolver.query(imageUri, null, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        // Stays empty when the query returns no rows.
        String imagePath = "";
        if (cursor.moveToNext()) {
            imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        cursor.close();

        return imagePath;
    }

    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath0;
        // When data is null and the request is not the camera, neither imagePath nor editForm
        // changes, and the previous path is returned.
        if (data == null) {
            // 相机以 EXTRA_OUTPUT 拍照时不返回 data, 使用预先生成的路径
            if (requestCode == 101) {
                imagePath = capturePath;
                editForm = new PhotoEditForm(activity, formListener, imagePath, selectedIndex);
            }
            imagePath0 = imagePath;
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                case 100:
                    Uri uri = data.getData();
                    String[] proj = { MediaStore.Images.Media.DATA };
                    // Maps the content URI chosen in the gallery to a file path through the DATA
                    // column; only the first row is read.
                    Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    this.imagePath = actualimagecursor.getString(actual_image_column_index);

                    break;
                case 101:
                    // A camera that returns a content URI is resolved through its DATA column. One
                    // that returns only a bitmap in the extra named data has that bitmap saved to
                    // a file named by the current time in yyyyMMddHHmmss form.
                    if (data.getData() != null) {
                        ContentResolver resolver = activity.getContentResolver();
                        Cursor cursor = resolver.query(data.getData(), null, null, null, null);
                        if (cursor.moveToFirst()) {
                            this.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        }

                        cursor.close();
                    } else {
                        Bitmap bmp = (Bitmap) (data.getExtras() == null ? null : data.getExtras().get("data"));
                        if (bmp != null) {
                            try {
                                this.imagePath = ImageFileUtils.saveBitmapToFile(bmp, DateFormat.format("yyyyMMddHHmmss", new Date()).toString());
                            } catch (Exception e) {
                                // A failed save leaves imagePath as it was, and the fallback below
                                // then applies if it is empty.
                                e.printStackTrace();
                            }
                        }
                    }

                    // If no path was found, the newest image in the media store is used instead;
                    // this can still be empty when the store holds no images.
                    this.imagePath = (this.imagePath != null && !this.imagePath.equals("") ? this.imagePath : queryLatestPhotoPath());
                    break;
                default:
                    break;
                }

            } else {
                // A cancelled or failed result only shows a toast; the form below is still rebuilt
                // with the previous path.
                Toast.makeText(activity, "请重新选择图片", Toast.LENGTH_SHORT).show();
            }

            editForm = new PhotoEditForm(activity, formListener, this.imagePath, selectedIndex);
            imagePath0 = this.imagePath;
        }

        return imagePath0;
    }

    public void showPanel(int index) {
        // All three panels are hidden first, so at most one is visible; an index other than 0, 1
        // or 2 leaves all three hidden.
        previewImage.setVisibility(View.GONE);
        linearPanel.setVisibility(View.GONE);
        relativePanel.setVisibility(View.GONE);
        switch (index) {
        case 0:
            previewImage.setVisibility(View.VISIBLE);
            break;
        case 1:
            linearPanel.setVisibility(View.VISIBLE);
            break;
        case 2:
            relativePanel.setVisibility(View.VISIBLE);
            break;
        }
    }

    public void loadImage(String path) {
        imageLoader.display2(path, photoView);
    }

    public View getRootView() {
        return rootView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.gallery_button:
            Intent picker = new Intent(Intent.ACTION_GET_CONTENT, null);
            picker.setType("image/*");
            activity.startActivityForResult(picker, 100);
            break;
        case R.id.camera_button:

            // for use builtin camera.
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capturePath = ImageFileUtils.createImageFileName();
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, CameraFileProvider.uriFor(activity, new File(capturePath)));

            activity.startActivityForResult(captureIntent, 101);

            break;
        case R.id.photo_confirm:
            callback.onItemSelected(selectedIndex);

            break;

        case R.id.photo_info:
            // Shows the form built by the last onActivityResult call, replacing the activity's
            // whole content view.
            activity.setContentView(editForm.getRootView());
            break;
        }
    }
}
