/*
 * Focusable popup for entering a greeting, reported through a ResultCallback. Callers set the
 * callback, and optionally a title message, before showing it. Confirm sends the typed text, or a
 * default greeting when the field is blank, and then dismisses. Cancel only dismisses.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GreetingPopupWindow extends PopupWindow implements View.OnClickListener{
    private View contentView;
    private Button cancelButton;
    private Button confirmButton;
    private TextView messageView;
    private EditText inputEdit;

    private ResultCallback callback;

    public GreetingPopupWindow(Context context){
        super(context);
        // The views are bound on the inflated tree held in contentView, before it becomes the
        // popup's content.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_module_single_edit,null);
        initViews();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable so the edit field can take keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowAnim);
        // A transparent background, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initViews(){
        cancelButton = (Button)contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button)contentView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        messageView = (TextView)contentView.findViewById(R.id.title_tv);
        inputEdit = (EditText)contentView.findViewById(R.id.edit);
        inputEdit.setHint("嗨！我给你打了个招呼……");
    }

    public void setCallback(ResultCallback callback){
        this.callback = callback;
    }

    public void setMessage(String msg){
        // A blank message leaves the layout's existing title text in place.
        if(!ValueUtils.isBlank(msg)){
            messageView.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {
        String greeting;
        switch (v.getId()){
            case R.id.confirm:
                // Whitespace-only input counts as blank, per ValueUtils.isBlank, and is replaced
                // by the same default text that is used as the hint.
                greeting = ValueUtils.isBlank(inputEdit.getText().toString()) ? "嗨！我给你打了个招呼……" // 默认消息文本
                        : inputEdit.getText().toString();
                // With no callback set, confirm just dismisses and the text is dropped.
                if(callback != null){
                    callback.onResult(greeting);
                }
                this.dismiss();
                break;
            case R.id.cancel:
                this.dismiss();
                break;
        }
    }
}
