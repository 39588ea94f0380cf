/*
 * Builds one settings row from an inflated layout: a title, an optional leading icon, a subtitle
 * shown in either an editable field or a read-only label, an optional sub icon that replaces the
 * subtitle, and a trailing accessory image. Both constructors seed default fields, and the
 * attribute constructor then overrides them from XML. After that, init inflates the layout, binds
 * the child views and applies the stored values, so the fields must be set before init runs. Later
 * setters update both the field and the matching child view. When the subtitle is read-only,
 * touches on the disabled field are taken by the row itself.
 */
package com.talrovia.patient.view.reportview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.patient.R;

public class SettingItem extends RelativeLayout {

    @BindView(R.id.setting_item_et_subtitle)
    NoEmojiEditText et_subtitle;

    @BindView(R.id.setting_item_accessory)
    ImageView im_accessory;

    @BindView(R.id.setting_item_icon)
    ImageView im_icon;
    @BindView(R.id.setting_item_subicon)
    ImageView im_subicon;

    @BindView(R.id.setting_item_tv_subtitle)
    TextView tv_subtitle;

    @BindView(R.id.setting_item_title)
    TextView tv_title;

    private int accessory;
    /**
     * Reused by isInChangeImageZone so each intercepted touch does not allocate a new Rect; it is
     * created lazily on first use.
     */
    private Rect mChangeImageBackgroundRect;
    private int icon;
    private String subTitle;
    private int subTitleTextColor;
    /**
     * Maximum length handed to the edit field, 25 by default; init applies it only when
     * subtitleEditable is true, and setSubTitleTextLimit applies it later.
     */
    private int subTitleTextLimit;
    private int subicon;
    /**
     * Chooses which of the two subtitle views gets the text, colour and limit, and whether the
     * edit field is enabled.
     */
    private boolean subtitleEditable;
    private String title;

    public SettingItem(final Context context) {
        super(context);
        this.title = "";
        this.subTitle = "";
        this.icon = 0;
        this.accessory = R.drawable.common_list_icon_leftarrow;
        this.subicon = 0;
        this.mChangeImageBackgroundRect = null;
        this.subTitleTextLimit = 25;
        this.subtitleEditable = false;
        this.subTitleTextColor = this.getResources().getColor(R.color.COLOR_4_1);
        this.init(context);
    }

    public SettingItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.title = "";
        this.subTitle = "";
        this.icon = 0;
        this.accessory = R.drawable.common_list_icon_leftarrow;
        this.subicon = 0;
        this.mChangeImageBackgroundRect = null;
        this.subTitleTextLimit = 25;
        this.subtitleEditable = false;
        // The getString calls return null for attributes not set in XML, which replaces the
        // empty-string defaults above.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        this.title = array.getString(5);
        this.subTitle = array.getString(3);
        this.icon = array.getResourceId(2, 0);
        TypedValue accessoryValue = array.peekValue(0);
        // A resource reference uses its id. Any other value is read as an int, and the left-arrow
        // drawable is the default when the attribute is absent, so an explicit 0 turns the
        // accessory off, which init then collapses.
        this.accessory = accessoryValue != null && accessoryValue.resourceId != 0 ? accessoryValue.resourceId : array.getInt(0, R.drawable.common_list_icon_leftarrow);
        this.subicon = array.getResourceId(4, 0);
        this.subtitleEditable = array.getBoolean(6, false);
        this.subTitleTextColor = array.getColor(7, this.getResources().getColor(R.color.COLOR_4_1));
        array.recycle();
        this.init(context);
    }

    private void init(Context context) {
        // View.inflate with this as root attaches the layout into this row and returns this, so
        // the annotated fields are bound on this object; every view access below depends on it.
        ButterKnife.bind(View.inflate(context, R.layout.view_mine_setting_item, this));
        if(this.icon == 0) {
            // no icon: hide it and let the title start at the left edge
            this.im_icon.setImageBitmap((Bitmap) null);
            this.im_icon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) this.tv_title.getLayoutParams();
            titleParams.leftMargin = 0;
            this.tv_title.setLayoutParams(titleParams);
        }
        else {
            this.im_icon.setVisibility(View.VISIBLE);
            this.im_icon.setImageResource(this.icon);
        }

        if(this.accessory == 0) {
            // no accessory: collapse it and remove the gap before the sub icon
            this.im_accessory.setImageBitmap((Bitmap) null);
            ViewGroup.LayoutParams accessoryParams = this.im_accessory.getLayoutParams();
            // Width 0 and zero padding make the view take no horizontal space while it stays
            // visible.
            accessoryParams.width = 0;
            this.im_accessory.setPadding(0, 0, 0, 0);
            this.im_accessory.setLayoutParams(accessoryParams);
            RelativeLayout.LayoutParams subiconParams = (RelativeLayout.LayoutParams) this.im_subicon.getLayoutParams();
            subiconParams.rightMargin = 0;
            this.im_subicon.setLayoutParams(subiconParams);
        }
        else {
            this.im_accessory.setImageResource(this.accessory);
        }

        // Without a sub icon the edit field is shown, enabled or not depending on
        // subtitleEditable; with one, setSubicon(int) hides both subtitle views.
        if(this.subicon == 0) {
            this.im_subicon.setImageBitmap((Bitmap) null);
            this.im_subicon.setVisibility(View.GONE);
            this.et_subtitle.setVisibility(View.VISIBLE);
        }
        else {
            this.setSubicon(this.subicon);
        }

        // The field is disabled in read-only mode, and onInterceptTouchEvent checks isEnabled() to
        // decide whether the row takes taps on it.
        this.et_subtitle.setEnabled(this.subtitleEditable);
        this.tv_title.setText(this.title);
        // Only one view gets the initial text and colour: the edit field when editable, otherwise
        // the label.
        if(this.subtitleEditable) {
            this.et_subtitle.setText(this.subTitle);
            this.et_subtitle.setTextColor(this.subTitleTextColor);
            this.et_subtitle.setTextLimit(this.subTitleTextLimit);
        }
        else {
            this.tv_subtitle.setText(this.subTitle);
            this.tv_subtitle.setTextColor(this.subTitleTextColor);
        }
    }

    /**
     * Tests whether a raw screen point lies on the view. getDrawingRect gives bounds in the view's
     * own coordinates; left and top are then replaced by its screen position and right and bottom
     * are shifted by it. With no scroll, a 300x50 view at screen (100, 200) gives (100, 200, 400,
     * 250), so the point (150, 220) is inside.
     */
    private boolean isInChangeImageZone(final View view, final int x, final int y) {
        if(this.mChangeImageBackgroundRect == null) {
            this.mChangeImageBackgroundRect = new Rect();
        }

        view.getDrawingRect(this.mChangeImageBackgroundRect);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.mChangeImageBackgroundRect.left = location[0];
        this.mChangeImageBackgroundRect.top = location[1];
        this.mChangeImageBackgroundRect.right += location[0];
        this.mChangeImageBackgroundRect.bottom += location[1];
        return this.mChangeImageBackgroundRect.contains(x, y);
    }

    /**
     * Drops focus from the subtitle edit field before the row itself, so an active editor loses
     * focus too.
     */
    @Override
    public void clearFocus() {
        this.et_subtitle.clearFocus();
        super.clearFocus();
    }

    public int getAccessory() {
        return this.accessory;
    }

    public int getIcon() {
        return this.icon;
    }

    /**
     * Uses the edit field's text unless it is empty or null, and otherwise falls back to the
     * label; in read-only mode the label's text is therefore returned.
     */
    public String getSubTitle() {
        String result = TextUtils.isEmpty(this.et_subtitle.getText()) ? this.tv_subtitle.getText().toString() : this.et_subtitle.getText().toString();
        return result;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * In read-only mode, touches that land on the disabled edit field are intercepted and go to
     * this row's own touch handling. Raw coordinates are used because isInChangeImageZone compares
     * against screen positions.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        boolean intercepted = !this.et_subtitle.isEnabled() && this.isInChangeImageZone(this.et_subtitle, ((int)event.getRawX()), ((int)event.getRawY())) ? true : super.onInterceptTouchEvent(event);
        return intercepted;
    }

    public void setAccessory(int accessory) {
        this.accessory = accessory;
        this.im_accessory.setImageResource(accessory);
    }

    public void setIcon(int icon) {
        this.icon = icon;
        this.im_icon.setVisibility(View.VISIBLE);
        this.im_icon.setImageResource(icon);
    }

    /**
     * Writes to the same view that init chose for the subtitle; the stored value is what toString
     * reports.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if(this.subtitleEditable) {
            this.et_subtitle.setText(this.subTitle);
        }
        else {
            this.tv_subtitle.setText(this.subTitle);
        }
    }

    public void setSubTitleHint(String hint) {
        if(this.subtitleEditable) {
            this.et_subtitle.setHint(hint);
        }
        else {
            this.tv_subtitle.setHint(hint);
        }
    }

    /**
     * The colour is applied to both views so it holds whichever one is showing.
     */
    public void setSubTitleTextColor(int subTitleTextColor) {
        this.subTitleTextColor = subTitleTextColor;
        this.et_subtitle.setTextColor(this.subTitleTextColor);
        this.tv_subtitle.setTextColor(this.subTitleTextColor);
    }

    /**
     * Only the edit field takes a limit; the read-only label is unaffected.
     */
    public void setSubTitleTextLimit(int subTitleTextLimit) {
        this.subTitleTextLimit = subTitleTextLimit;
        this.et_subtitle.setTextLimit(this.subTitleTextLimit);
    }

    /**
     * A resource sub icon replaces the subtitle entirely, so both subtitle views are hidden.
     */
    public void setSubicon(int subicon) {
        this.subicon = subicon;
        this.im_subicon.setVisibility(View.VISIBLE);
        this.im_subicon.setImageResource(subicon);
        this.et_subtitle.setVisibility(View.GONE);
        this.tv_subtitle.setVisibility(View.GONE);
    }

    /**
     * Unlike the resource variant, this keeps the edit field visible beside the image and hides
     * only the label. The subicon field is not updated.
     */
    public void setSubicon(Bitmap bitmap) {
        this.im_subicon.setVisibility(View.VISIBLE);
        this.im_subicon.setImageBitmap(bitmap);
        this.et_subtitle.setVisibility(View.VISIBLE);
        this.tv_subtitle.setVisibility(View.GONE);
    }

    public void setSubicon(String url, int placeholder) {
        if(!TextUtils.isEmpty(url)) {
            this.im_subicon.setVisibility(View.VISIBLE);
            this.et_subtitle.setVisibility(View.GONE);
            this.tv_subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Adds rather than replaces, so each call stacks another watcher on the edit field.
     */
    public void setSubtitleTextWatcher(TextWatcher watcher) {
        this.et_subtitle.addTextChangedListener(watcher);
    }

    public void setTitle(String title) {
        this.title = title;
        this.tv_title.setText(this.title);
    }

    public void setTitleColor(int color) {
        this.tv_title.setTextColor(color);
    }

    /**
     * Reports the stored fields. These follow the setters but not text typed into the edit field;
     * getSubTitle reads the current subtitle.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("SettingItem{subTitleTextLimit=").append(this.subTitleTextLimit).append(", title=\'").append(this.title).append("\'").append(", subTitle=\'").append(this.subTitle).append("\'").append(", icon=").append(this.icon).append(", accessory=").append(this.accessory).append(", subicon=").append(this.subicon).append(", subTitleTextColor=").append(this.subTitleTextColor).append(", subtitleEditable=").append(this.subtitleEditable).append('}');
        return builder.toString();
    }
}
