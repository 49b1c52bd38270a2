/*
 * Reacts to taps in the chat screen's emoji grid. A normal entry is turned into smiley text by
 * reading a SmileUtils field named after the entry, and that text is appended to the input box.
 * The delete entry removes either the single character or the whole smiley token just before the
 * cursor. All exceptions from either path are caught and dropped, so a tap that fails before
 * editing leaves the input unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brivirix.iparty.hx.utils.SmileUtils;
import com.brivirix.iparty.imessage2.NewChatActivity;

import java.lang.reflect.Field;

public class ExpressionClickListener implements AdapterView.OnItemClickListener {
    final NewChatActivity activity;
    private final ExpressionAdapter adapter;

    public ExpressionClickListener(NewChatActivity activity0, ExpressionAdapter adapter0) {
        activity = activity0;
        adapter = adapter0;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        String filename = adapter.getItem(position);
        try {
            // 文字输入框可见时，才可输入表情
            // 按住说话可见，不让输入表情
            if (activity.expressionLayout.getVisibility() != View.VISIBLE) {

                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    Class clz = Class.forName("com.brivirix.iparty.hx.utils.SmileUtils");
                    // getField looks up a public field whose name equals the entry's filename, and
                    // get(null) reads it as a static field. An entry with no such field throws
                    // NoSuchFieldException, which the outer catch absorbs.
                    Field field = clz.getField(filename);
                    activity.inputEditText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(activity.inputEditText.getText())) {

                        int selectionStart = activity.inputEditText.getSelectionStart();// 获取光标的位置
                        // A cursor at position 0 has nothing before it, so nothing is deleted.
                        if (selectionStart > 0) {
                            String body = activity.inputEditText.getText().toString();
                            String tempStr = body.substring(0, selectionStart);
                            // Only the text before the cursor is searched, so a '[' after the
                            // cursor is ignored.
                            int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                            if (i != -1) {
                                CharSequence cs = tempStr.substring(i, selectionStart);
                                // Example: with the text 'ab[xyz]' and the cursor at 7, i is 2. If
                                // '[xyz]' is a SmileUtils key, characters 2 to 7 are removed in
                                // one step; otherwise only the character at 6 is removed.
                                if (SmileUtils.containsKey(cs.toString())) {
                                    activity.inputEditText.getEditableText().delete(i, selectionStart);
                                } else {
                                    activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            } else {
                                // When there is no '[' before the cursor, one character is
                                // removed.
                                activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
    }
}
