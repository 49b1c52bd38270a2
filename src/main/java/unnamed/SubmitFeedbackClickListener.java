/*
 * On submit, closes the message popup and shows a toast with the text typed into the input field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivirix.iparty.iparty.IpartyInfoMoreActivity;

public class SubmitFeedbackClickListener implements View.OnClickListener {
	private final EditText inputText;
	final IpartyInfoMoreActivity activity;
	public SubmitFeedbackClickListener(IpartyInfoMoreActivity activity,EditText inputText){
		this.activity = activity;
		this.inputText = inputText;
	}
	@Override
	public void onClick(View view) {
		IpartyInfoMoreActivity.getMessagePopup(activity).dismiss();
		Toast.makeText(activity, inputText.getText().toString(), Toast.LENGTH_SHORT).show();
	}
	
}
