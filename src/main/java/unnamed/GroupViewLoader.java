/*
 * Builds a tile for one contacts group and appends it to the group container of the discover
 * contacts page. The tile has a header of five head images, one large image on the left and a
 * two-by-two grid on the right, followed by a line of text with the group name and user count.
 * doInBackground builds the view, and onPostExecute adds it to the container. The tile carries the
 * group id and raw name as a Bundle tag, which GroupClickListener reads when the tile is tapped.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivirix.iparty.discover.DiscoverContactsActivity;
import com.brivirix.iparty.info.ContactsGroupArrayResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupViewLoader extends AsyncTask<ContactsGroupArrayResponseInfo,Void,View> {
    final DiscoverContactsActivity activity;
    /**
     * Side of one small head image in pixels, a tenth of the screen width. On a 720-pixel-wide
     * screen this is 72.
     */
    int thumbSize;
    /**
     * Spacing in pixels between neighbouring head images.
     */
    int gap;

    public GroupViewLoader(
            DiscoverContactsActivity activity) {
        this.activity = activity;
        thumbSize = (int) (0.1 * MessageUtils.getScreenWidth(DiscoverContactsActivity.getHostActivity(activity)));
        gap = 2;
    }

    protected View buildGroupView(ContactsGroupArrayResponseInfo... params) {
        LinearLayout groupLayout = new LinearLayout(DiscoverContactsActivity.getHostActivity(activity));
        groupLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout groupHeaderLayout = new LinearLayout(DiscoverContactsActivity.getHostActivity(activity));
        groupHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView leftHeadImg = new ImageView(DiscoverContactsActivity.getHostActivity(activity));
        // The large image spans two small images plus the gap between them, so it lines up with
        // the grid beside it. With a thumbSize of 72 it is 146 pixels square.
        LinearLayout.LayoutParams leftHeadImgLp = new LinearLayout.LayoutParams(thumbSize * 2 + gap, thumbSize * 2 + gap);
        leftHeadImg.setLayoutParams(leftHeadImgLp);
        leftHeadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        groupHeaderLayout.addView(leftHeadImg);
        LinearLayout miniGroupHeaderLayout = new LinearLayout(DiscoverContactsActivity.getHostActivity(activity));
        miniGroupHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams granularHeaderLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The left margin separates the two-by-two grid from the large image by the same gap used
        // inside the grid.
        granularHeaderLayoutLp.setMargins(gap, 0, 0, 0);
        miniGroupHeaderLayout.setLayoutParams(granularHeaderLayoutLp);
        LinearLayout upperHeaderLayout = new LinearLayout(DiscoverContactsActivity.getHostActivity(activity));
        upperHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView topHeadImg = new ImageView(DiscoverContactsActivity.getHostActivity(activity));
        LinearLayout.LayoutParams granularHeadImgLp = new LinearLayout.LayoutParams(thumbSize, thumbSize);
        topHeadImg.setLayoutParams(granularHeadImgLp);
        topHeadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView rightUpperHeadImg = new ImageView(DiscoverContactsActivity.getHostActivity(activity));
        LinearLayout.LayoutParams gapGranularHeadImgLp = new LinearLayout.LayoutParams(thumbSize, thumbSize);
        // Only the right image in each row gets a left margin, so each row is thumbSize, gap,
        // thumbSize wide.
        gapGranularHeadImgLp.leftMargin = gap;
        rightUpperHeadImg.setLayoutParams(gapGranularHeadImgLp);
        rightUpperHeadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        upperHeaderLayout.addView(topHeadImg);
        upperHeaderLayout.addView(rightUpperHeadImg);
        miniGroupHeaderLayout.addView(upperHeaderLayout);
        LinearLayout lowerHeaderLayout = new LinearLayout(DiscoverContactsActivity.getHostActivity(activity));
        lowerHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lowerHeaderLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lowerHeaderLayoutLp.setMargins(0, gap, 0, 0);
        lowerHeaderLayout.setLayoutParams(lowerHeaderLayoutLp);
        ImageView bottomLeftHeadImg = new ImageView(DiscoverContactsActivity.getHostActivity(activity));
        // The lower row reuses the upper row's layout params objects, so both rows share the same
        // sizes and left margin.
        bottomLeftHeadImg.setLayoutParams(granularHeadImgLp);
        bottomLeftHeadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView rightBottomHeadImg = new ImageView(DiscoverContactsActivity.getHostActivity(activity));
        rightBottomHeadImg.setLayoutParams(gapGranularHeadImgLp);
        rightBottomHeadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        lowerHeaderLayout.addView(bottomLeftHeadImg);
        lowerHeaderLayout.addView(rightBottomHeadImg);
        miniGroupHeaderLayout.addView(lowerHeaderLayout);
        groupHeaderLayout.addView(miniGroupHeaderLayout);
        groupLayout.addView(groupHeaderLayout);
        // The order of this list decides which user fills which image: user 0 goes to the large
        // image, then top-left, top-right, bottom-left and bottom-right.
        List<ImageView> headImgs = new ArrayList<ImageView>();
        headImgs.add(leftHeadImg);
        headImgs.add(topHeadImg);
        headImgs.add(rightUpperHeadImg);
        headImgs.add(bottomLeftHeadImg);
        headImgs.add(rightBottomHeadImg);
        // Each user i is shown in slot i, so the user array must hold at most five entries, the
        // size of headImgs. A null array leaves every image empty.
        if (params[0].getUserArray() != null) {
            for (int i = 0; i < params[0].getUserArray().length; i++) {
                DiscoverContactsActivity.getImageLoader(activity).display2(params[0].getUserArray()[i].getUserHeadUrl(),headImgs.get(i));
            }
        }
        TextView groupNameTextView = new TextView(DiscoverContactsActivity.getHostActivity(activity));
        String groupName = params[0].getGroupName();
        // A null or empty name is shown as a fixed placeholder, but the tag below still carries
        // the raw name.
        if (groupName == null || groupName.equals("")) {
            groupName = "未命名分组";
        }
        // The label reads name(count), so a group with 3 users shows its name followed by (3).
        groupNameTextView.setText(groupName + "(" + params[0].getUserNumber() + ")");
        groupLayout.addView(groupNameTextView);
        Bundle tagBundle = new Bundle();
        tagBundle.putInt("id", params[0].getGroupId());
        tagBundle.putString("name", params[0].getGroupName());
        groupLayout.setTag(tagBundle);
        groupLayout.setOnClickListener(new GroupClickListener(this));
        return groupLayout;
    }

    protected void addGroupView(View result) {
        LinearLayout groupContainer = DiscoverContactsActivity.getGroupContainer(activity);
        groupContainer.addView(result);
        super.onPostExecute(result);
    }

    @Override
    protected View doInBackground(ContactsGroupArrayResponseInfo... params) {
        // Only params[0] is used. Any further groups passed to execute are ignored.
        return buildGroupView(params);
    }

    @Override
    protected void onPostExecute(View result) {
        addGroupView(result);
    }
}
