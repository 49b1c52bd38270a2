/*
 * Builds one clickable card for a contact group and adds it to the page's group layout.
 * doInBackground passes its parameter array to buildGroupCard. That method lays out five avatar
 * slots, one large slot on the left and a 2x2 grid of small ones on the right, and fills them from
 * the group's users. It then appends a title with the member count. onPostExecute hands the card
 * to showCard, and the card's tag carries the group id and name for ContactGroupClickListener.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.contacts.ContactsPage;
import com.brivirix.iparty.info.ContactsGroupArrayResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupTask extends AsyncTask {
    int avatarMargin;
    int avatarSize;
    final ContactsPage page;

    public ContactGroupTask(ContactsPage p) {
        this.page = p;
        // A small avatar is a tenth of the screen width: a 720 px screen gives 72 px. The gap
        // between avatars is a fixed 2 px.
        this.avatarSize = (int) (0.1d * ((double) MessageUtils.getScreenWidth(ContactsPage.getHostActivity(p))));
        this.avatarMargin = 2;
    }

    protected View buildGroupCard(ContactsGroupArrayResponseInfo[] infos) {
        LinearLayout item = new LinearLayout(ContactsPage.getHostActivity(this.page));
        item.setOrientation(LinearLayout.VERTICAL);
        LinearLayout line = new LinearLayout(ContactsPage.getHostActivity(this.page));
        line.setOrientation(LinearLayout.HORIZONTAL);
        ImageView avatar0 = new ImageView(ContactsPage.getHostActivity(this.page));
        // The large slot spans two small avatars plus the gap between them. With 72 px avatars and
        // a 2 px gap it is 146 px square, which matches the height of the 2x2 grid beside it.
        avatar0.setLayoutParams(new LinearLayout.LayoutParams((this.avatarSize * 2) + this.avatarMargin, (this.avatarSize * 2) + this.avatarMargin));
        avatar0.setScaleType(ImageView.ScaleType.CENTER_CROP);
        line.addView(avatar0);
        LinearLayout line2 = new LinearLayout(ContactsPage.getHostActivity(this.page));
        line2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This left margin is the gap between the large avatar and the grid column.
        params.setMargins(this.avatarMargin, 0, 0, 0);
        line2.setLayoutParams(params);
        LinearLayout line3 = new LinearLayout(ContactsPage.getHostActivity(this.page));
        line3.setOrientation(LinearLayout.HORIZONTAL);
        ImageView avatar1 = new ImageView(ContactsPage.getHostActivity(this.page));
        params = new LinearLayout.LayoutParams(this.avatarSize, this.avatarSize);
        avatar1.setLayoutParams(params);
        avatar1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView avatar2 = new ImageView(ContactsPage.getHostActivity(this.page));
        params = new LinearLayout.LayoutParams(this.avatarSize, this.avatarSize);
        params.leftMargin = this.avatarMargin;
        avatar2.setLayoutParams(params);
        avatar2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        line3.addView(avatar1);
        line3.addView(avatar2);
        line2.addView(line3);
        LinearLayout line4 = new LinearLayout(ContactsPage.getHostActivity(this.page));
        line4.setOrientation(LinearLayout.HORIZONTAL);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This top margin puts the same gap between the two rows of the grid.
        params.setMargins(0, this.avatarMargin, 0, 0);
        line4.setLayoutParams(params);
        ImageView avatar3 = new ImageView(ContactsPage.getHostActivity(this.page));
        params = new LinearLayout.LayoutParams(this.avatarSize, this.avatarSize);
        avatar3.setLayoutParams(params);
        avatar3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView avatar4 = new ImageView(ContactsPage.getHostActivity(this.page));
        params = new LinearLayout.LayoutParams(this.avatarSize, this.avatarSize);
        params.leftMargin = this.avatarMargin;
        avatar4.setLayoutParams(params);
        avatar4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        line4.addView(avatar3);
        line4.addView(avatar4);
        line2.addView(line4);
        line.addView(line2);
        item.addView(line);
        // Slot order matters: user i is drawn into slot i. The first user gets the large avatar
        // and the next ones fill the grid row by row.
        List avatars = new ArrayList();
        avatars.add(avatar0);
        avatars.add(avatar1);
        avatars.add(avatar2);
        avatars.add(avatar3);
        avatars.add(avatar4);
        // Only the first element of the parameter array is used. With no user array, every slot
        // stays empty.
        if (infos[0].getUserArray() != null) {
            for (int i2 = 0; i2 < infos[0].getUserArray().length; i2++) {
                ContactsPage.getImageLoader(this.page).display2(infos[0].getUserArray()[i2].getUserHeadUrl(), (ImageView) avatars.get(i2));
            }
        }
        TextView groupTitle = new TextView(ContactsPage.getHostActivity(this.page));
        String name = infos[0].getGroupName();
        // A null or empty group name is shown as a fixed fallback label, but the Bundle below
        // still stores the original name.
        if (name == null || name.equals("")) {
            name = "\u672a\u547d\u540d\u5206\u7ec4";
        }
        // The title is the name followed by the member count in parentheses; for example, a group
        // "A" with 12 users shows "A(12)".
        groupTitle.setText(name + "(" + infos[0].getUserNumber() + ")");
        item.addView(groupTitle);
        Bundle groupInfo = new Bundle();
        groupInfo.putInt("id", infos[0].getGroupId());
        groupInfo.putString("name", infos[0].getGroupName());
        item.setTag(groupInfo);
        item.setOnClickListener(new ContactGroupClickListener(this));
        return item;
    }

    protected void showCard(View v) {
        ContactsPage.getGroupLayout(this.page).addView(v);
        super.onPostExecute(v);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The varargs array is cast as a whole. The task must therefore be executed with a
        // ContactsGroupArrayResponseInfo[] rather than separate arguments, which would arrive as a
        // plain Object[].
        return buildGroupCard((ContactsGroupArrayResponseInfo[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCard((View) result);
    }
}
