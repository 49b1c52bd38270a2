/*
 * Turns an attachment choice on the chat screen into an activity request. Choice 0 opens a picker
 * for any image with request code 100. Choice 1 stores a new image path on the activity and opens
 * the camera with request code 101, writing to a content URI built for that path. Any other id
 * does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivirix.iparty.imessage.ChatActivity;

import java.io.File;

public class ChatAttachListener implements FaceSelectListener {

	final ChatActivity activity;
	public ChatAttachListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAttachmentSelected(int id) {
		switch (id) {   
        //相册
        case 0: 
            Intent picture = new Intent(Intent.ACTION_GET_CONTENT, null);picture.setType("image/*"); 
            activity.startActivityForResult(picture, 100);                        
            break;   
        //照相
        case 1: 
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
            // The path is stored on the activity first, then read back to build the output URI.
            ChatActivity.setCameraPath(activity, ImageFileUtils.createImageFileName());
            Uri uri = CameraFileProvider.uriFor(activity, new File(ChatActivity.getCameraPath(activity)));   
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);                                                                                                
            activity.startActivityForResult(camera, 101);   
            break;   
        
        }   
	}

}
