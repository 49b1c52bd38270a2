/*
 * Builds a photo-information form. The constructor inflates the layout, wires the two image
 * buttons to this listener and decodes the image file into the preview. The caller shows the form
 * through getRootView, as PhotoPicker does with setContentView. A tap on reset clears the title
 * and description and asks the callback to reset the photo view. A tap on submit passes the
 * entered title, the description and the theme id given at construction to the callback.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 图片信息表单
 *
 */
public class PhotoEditForm implements View.OnClickListener {
	private String imagePath;
	private int themeId;
	private ImageView previewImage;

	private EditText descriptionInput;
	private EditText titleInput;
	private ImageView resetButton;
	private ImageView submitButton;

	private View rootView;
	private PhotoInfoListener callback;

	
	public PhotoEditForm(Activity activity, PhotoInfoListener callback, String imagePath, int themeId) {
		this.callback = callback;
		this.imagePath = imagePath;
		this.themeId = themeId;

		// The layout is inflated with no parent, so it appears on screen only once a caller places
		// getRootView somewhere.
		rootView = LayoutInflater.from(activity).inflate(R.layout.photo_edit_form, null);
		loadPreview();
	}

	private void loadPreview() {
		findViews();

		previewImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
	}

	private void findViews() {
		this.descriptionInput = (EditText) rootView.findViewById(R.id.iparty_share_input_description);
		this.titleInput = (EditText) rootView.findViewById(R.id.iparty_share_input_title);
		this.previewImage = (ImageView) rootView.findViewById(R.id.iparty_share_photo_editor_preview_reset);
		this.resetButton = (ImageView) rootView.findViewById(R.id.iparty_share_button_photo_reset);
		this.resetButton.setOnClickListener(this);

		this.submitButton = (ImageView) rootView.findViewById(R.id.iparty_share_button_photo_info_submit);
		this.submitButton.setOnClickListener(this);
	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iparty_share_button_photo_reset:
			// With a null callback neither button does anything, and the fields are not cleared
			// either.
			if (callback != null) {
				titleInput.setText("");
				descriptionInput.setText("");
				callback.resetPhotoView();
			}

			break;
		case R.id.iparty_share_button_photo_info_submit:
			if (callback != null) {

				String title = titleInput.getText().toString();
				String description = descriptionInput.getText().toString();
				callback.setPhotoInfo(title, description, themeId);
			}

			break;
		}
	}

}
