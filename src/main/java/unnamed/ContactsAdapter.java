/*
 * Feeds ContactsInfo items to ContactItemView rows, which all share one ImageLoader. setViewType
 * sets the choose mode for rows created afterwards, and setSectionIndexer must be called before
 * the first getView.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import com.brivirix.iparty.info.ContactsInfo;

import java.util.List;

public class ContactsAdapter extends ArrayAdapter {
    private Activity activity;
    private ImageLoader imageLoader;
    private SectionIndexer sectionIndexer;
    /**
     * Maps the position at which each row view was first created to that view. A recycled view is
     * not recorded again at its new position.
     */
    public SparseArray viewCache;
    private int viewType;

    public ContactsAdapter(Activity activity, List contacts) {
        super(activity, 0, contacts);
        this.activity = activity;
        this.imageLoader = new ImageLoader();
        this.viewCache = new SparseArray();
    }

    public void setViewType(int t) {
        this.viewType = t;
    }

    public void setSectionIndexer(SectionIndexer s) {
        this.sectionIndexer = s;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemView itemView = (ContactItemView) convertView;
        if (itemView == null) {
            itemView = new ContactItemView(this.activity, this.viewType, this.imageLoader);
            this.viewCache.put(position, itemView);
        }
        ContactsInfo info = (ContactsInfo) getItem(position);
        itemView.setInfo(info);
        int localSection = this.sectionIndexer.getSectionForPosition(position);
        // The key header shows only on the first row of its section. For example, if section B
        // starts at position 7, row 7 shows the initial of its name and rows 8 onward hide the
        // header.
        if (position == this.sectionIndexer.getPositionForSection(localSection)) {
            itemView.setKey(PinyinUtils.getInitial(info.getUserName()));
            itemView.getKeyLayout().setVisibility(View.VISIBLE);
        } else {
            itemView.getKeyLayout().setVisibility(View.GONE);
        }
        return itemView;
    }
}
