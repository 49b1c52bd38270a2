/*
 * Handles taps on a face grid page. The cell at PAGE_SIZE deletes text before the cursor. Every
 * other cell inserts the face name for its global index, which is used both in the face map's
 * values and in the panel's faceNames list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

class FaceClickListener implements AdapterView.OnItemClickListener {
	final FacePanel panel;

	FaceClickListener(FacePanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long rowId) {

		// 判断是不是第21个图标
		if (position == FacePagerAdapter.PAGE_SIZE) {
			int cursor = panel.input.getSelectionStart();
			String content = panel.input.getText().toString();
			if (cursor > 0) {
				// Looks at the character before the cursor. When it is "]", everything back to the
				// last "[" before the cursor is removed. For example, "hi[smile]" with the cursor at
				// 9 becomes "hi".
				if ("]".equals(content.substring(cursor - 1, cursor))) {
					int start = content.lastIndexOf("[", cursor - 1);
					// With no "[" before the cursor, only the "]" itself is removed.
					if (start < 0) {
						start = cursor - 1;
					}
					panel.input.getText().delete(start, cursor);
				} else {
					panel.input.getText().delete(cursor - 1, cursor);
				}
			}

		} else {
			// Page offset plus cell position; for example, page 2, position 5 gives 2*20+5 = 45.
			int id = (panel.currentPage * FacePagerAdapter.PAGE_SIZE)
					+ position;
			// 加载bitmap图片
			DeviceInfoProvider provider = DeviceInfoProvider
					.getInstance(panel.context);
			
			Object[] faceValues = provider.getFaceMap().values().toArray();
			// Cells past the end of the map insert nothing.
			if (id >= faceValues.length) {
				return;
			}
			Bitmap bitmap = BitmapFactory.decodeResource(panel.context
					.getResources(), (Integer) faceValues[id]);
			if (bitmap != null) {
				// 获取bitmap高度
				int rawHeigth = bitmap.getHeight();
				int rawWidth = bitmap.getWidth();
				// Every face is scaled to 30 by 30 pixels, whatever its original size.
				int heightTmp = 30;
				int widthTmp = 30;
				// 创建新的bitmap
				Matrix matrix = new Matrix();
				matrix.postScale((float) widthTmp / rawWidth,
						(float) heightTmp / rawHeigth);
				Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
						rawHeigth, matrix, true);
				
				// 创建SpannableString保存图片资源
				ImageSpan imageSpan = new ImageSpan(panel.context, newBitMap);
				String emojiStr = (String) panel.faceNames.get(id);
				SpannableString imageSpannableString = new SpannableString(
						emojiStr);
				// The image span covers from the first "[" to the first "]" of the name; any other
				// characters stay as text.
				int start = emojiStr.indexOf('[');
				int end = emojiStr.indexOf(']') + 1;
				imageSpannableString.setSpan(imageSpan, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Appended at the end of the text, not at the cursor.
				panel.input.append(imageSpannableString);
				return;
			} else {
				// When the resource can't be decoded, the plain name is inserted at the cursor and
				// the cursor moves past it.
				String content = panel.input.getText().toString(); // 获得edittext的内容
				int cursor = panel.input.getSelectionStart();// 获得光标位置
				StringBuilder builder = new StringBuilder(content);// 创建一个StringBuilder，把内容加进去
				builder.insert(cursor, (String) panel.faceNames.get(id));// 加入表情
				panel.input.setText(builder.toString());// 刷新edittext
				panel.input.setSelection(cursor
						+ ((String) panel.faceNames.get(id)).length());// 光标移动到表情的后面。
			}
		}
	}
}
