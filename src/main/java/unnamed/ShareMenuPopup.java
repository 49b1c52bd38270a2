/*
 * Full-width popup with four fixed share options and a list of extra choices; each choice is
 * reported through TabSelectListener.onTabSelected and then the popup closes. The fixed options
 * report 0 to 3, and each list row is a RadioButton whose position plus 4 is reported. Labels 0 to
 * 3 fill the fixed options and any further labels become rows. radioButtons, selectedIndex and
 * optionListener are shared with RadioOptionClickListener, ListItemClickListener and
 * ShareOptionAdapter.
 */
package unnamed;

import com.brivirix.iparty.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShareMenuPopup extends PopupWindow implements View.OnClickListener {
    private ListView listView;
    private RelativeLayout option1Layout;
    private TextView option1Text;
    private ImageView option1Icon;
    private RelativeLayout option2Layout;
    private TextView option2Text;
    private ImageView option2Icon;
    private RelativeLayout option3Layout;
    private TextView option3Text;
    private ImageView option3Icon;
    private RelativeLayout option4Layout;
    private TextView option4Text;
    private ImageView option4Icon;
    private ShareOptionAdapter adapter;
    /**
     * Position of the checked list row, or -1 when none is checked. RadioOptionClickListener sets
     * it, and onClick clears it.
     */
    int selectedIndex = -1;
    /**
     * Built in populateOptions and returned by ShareOptionAdapter as row views, so its length must
     * match the list given to the adapter.
     */
    RadioButton[] radioButtons;
    Context context;
    private int[] iconResIds;
    private String[] labels;
    private String[] labelColors;
    /**
     * 0 selects the table_item_bg row background; any other value selects custom_list_item_bg.
     */
    private int style;
    /**
     * Read at click time by this popup and its listeners. While it is null, option taps neither
     * report nor close the popup.
     */
    TabSelectListener optionListener;
    private View contentView;
    private View cancelButton;

    public ShareMenuPopup(Context context, int[] iconResIds, String[] labels, String[] labelColors, int style) {
        super(context);
        this.context = context;
        this.iconResIds = iconResIds;
        this.labels = labels;
        this.labelColors = labelColors;
        this.style = style;
        // Inflated before bindViews, which looks up every view in it. bindViews must run before
        // populateOptions, which writes into those views and the list.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.social_share_menu, null);
        bindViews();
        populateOptions();
        bindListeners();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.share_menu_anim);
        // Colour 0 is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(this.contentView);
    }

    private void populateOptions() {
        // Texts are applied only when there are more than four labels, so exactly four leaves the
        // layout's own texts. labelColors then needs four entries that Color.parseColor accepts,
        // or it throws.
        if (this.labels.length > 4) {
            this.option1Text.setText(this.labels[0]);
            this.option1Text.setTextColor(Color.parseColor(this.labelColors[0]));
            this.option2Text.setText(this.labels[1]);
            this.option2Text.setTextColor(Color.parseColor(this.labelColors[1]));
            this.option3Text.setText(this.labels[2]);
            this.option3Text.setTextColor(Color.parseColor(this.labelColors[2]));
            this.option4Text.setText(this.labels[3]);
            this.option4Text.setTextColor(Color.parseColor(this.labelColors[3]));
        }
        // Icons are applied only with exactly four resource ids; any other count keeps the
        // layout's images.
        if (this.iconResIds.length == 4) {
            this.option1Icon.setImageResource(this.iconResIds[0]);
            this.option2Icon.setImageResource(this.iconResIds[1]);
            this.option3Icon.setImageResource(this.iconResIds[2]);
            this.option4Icon.setImageResource(this.iconResIds[3]);
        }
        // labels after the first four become rows of the list
        String[] list = new String[(this.labels.length - 4)];
        // With six labels, labels[4] and labels[5] become rows 0 and 1. Fewer than four labels
        // makes the size negative and throws NegativeArraySizeException.
        for (int i = 0; i < this.labels.length - 4; i++) {
            list[i] = this.labels[i + 4];
        }
        this.radioButtons = new RadioButton[list.length];
        for (int i2 = 0; i2 < list.length; i2++) {
            RadioButton radioButton = new RadioButton(this.context);
            // The boxed row position is stored as the tag; RadioOptionClickListener casts it back
            // to Integer to index radioButtons.
            radioButton.setTag(i2);
            radioButton.setText(list[i2]);
            radioButton.setTextColor(Color.BLACK);
            radioButton.setTextSize(15.0f);
            // An empty bitmap drawable replaces the radio indicator, so rows show only text and
            // background.
            radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            if (this.style == 0) {
                radioButton.setBackgroundResource(R.drawable.table_item_bg);
            } else {
                radioButton.setBackgroundResource(R.drawable.custom_list_item_bg);
            }
            radioButton.setChecked(false);
            radioButton.setOnClickListener(new RadioOptionClickListener(this));
            this.radioButtons[i2] = radioButton;
        }
        // The adapter returns the buttons built above instead of inflating rows, so radioButtons
        // must be filled first.
        this.adapter = new ShareOptionAdapter(this, list);
        this.listView.setAdapter(this.adapter);
        this.listView.setFocusable(true);
    }

    private void bindViews() {
        this.option1Layout = (RelativeLayout) this.contentView.findViewById(R.id.share_option1_layout);
        this.option1Layout.setOnClickListener(this);
        this.option1Text = (TextView) this.contentView.findViewById(R.id.share_option1_text);
        this.option1Icon = (ImageView) this.contentView.findViewById(R.id.share_option1_thumb);
        this.option2Layout = (RelativeLayout) this.contentView.findViewById(R.id.share_option2_layout);
        this.option2Layout.setOnClickListener(this);
        this.option2Text = (TextView) this.contentView.findViewById(R.id.share_option2_text);
        this.option2Icon = (ImageView) this.contentView.findViewById(R.id.share_option2_thumb);
        this.option3Layout = (RelativeLayout) this.contentView.findViewById(R.id.share_option3_layout);
        this.option3Layout.setOnClickListener(this);
        this.option3Text = (TextView) this.contentView.findViewById(R.id.share_option3_text);
        this.option3Icon = (ImageView) this.contentView.findViewById(R.id.share_option3_thumb);
        this.option4Layout = (RelativeLayout) this.contentView.findViewById(R.id.share_option4_layout);
        this.option4Layout.setOnClickListener(this);
        this.option4Text = (TextView) this.contentView.findViewById(R.id.share_option4_text);
        this.option4Icon = (ImageView) this.contentView.findViewById(R.id.share_option4_thumb);
        this.listView = (ListView) this.contentView.findViewById(R.id.share_custom_list);
        this.cancelButton = this.contentView.findViewById(R.id.share_cancel_button);
        // Cancel only dismisses; it neither calls the listener nor clears selectedIndex.
        this.cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    private void bindListeners() {
        this.listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    public void setOnOptionSelectedListener(TabSelectListener tabSelectListener) {
        this.optionListener = tabSelectListener;
    }

    @Override
    public void onClick(View view) {
        if (this.optionListener != null) {
            // Ids other than the four option layouts report nothing, but they still clear the
            // selection and close the popup.
            switch (view.getId()) {
                case R.id.share_option1_layout:
                    this.optionListener.onTabSelected(0);
                    break;
                case R.id.share_option2_layout:
                    this.optionListener.onTabSelected(1);
                    break;
                case R.id.share_option3_layout:
                    this.optionListener.onTabSelected(2);
                    break;
                case R.id.share_option4_layout:
                    this.optionListener.onTabSelected(3);
                    break;
            }
            // Choosing a fixed option unchecks any list row, so the list shows no stale selection.
            if (this.selectedIndex != -1) {
                this.radioButtons[this.selectedIndex].setChecked(false);
                this.selectedIndex = -1;
            }
            dismiss();
        }
    }
}
