/*
 * Builds the comment bar and routes every tap through one onClick that switches on the view id.
 * onCreateView finds all views, wires the listeners and chooses between footer and edit bar.
 * onViewCreated then tells the host through OnFinishFindViewIDListener that the views exist, since
 * the public setters do nothing while their views are still null. Emotion picks edit barEditText
 * in place and re-render the whole text with pictures. Opening the grid closes the keyboard while
 * the content view set by bindToContentView is held at its height, then released after a delay.
 */
package com.calrilia.emotionkeyboard.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrilia.emotionkeyboard.R;
import com.calrilia.emotionkeyboard.utils.EmotionUtils;
import com.calrilia.emotionkeyboard.utils.SpanStringUtils;

/**
 * 描述: 表情键盘. The comment bar at the bottom of a screen. In community mode ("isCommunity") it
 * first shows a footer: a 写评论 field, the comment count, 点赞 and 收藏; tapping them reports to
 * OnclickCommunityShowListener. showMyEditAndSoftInput(true) swaps the footer for the edit bar
 * (text, emotion button, 发送) and opens the soft keyboard; the emotion button swaps the keyboard
 * for the grid of classic emotions, whose picks go into the text as "[name]" shown as pictures.
 * Arguments: "bind_to_edittext" (emotions go into the bar's own text), "hide bar's editText and
 * btn" (the bar shows only the emotion button) and "isCommunity".
 */
public class EmotionMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys, read once in onCreateView; a missing key falls back to the default given
     * there.
     */
    private static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    private static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    private static final String IS_COMMUNITY = "isCommunity";

    /**
     * Found in onCreateView and null until then, which is what the public setters test before
     * touching them.
     */
    private LinearLayout llFooter;
    private TextView tvFooterNumber;
    private ImageView ivFooterGood;
    private TextView tvFooterGood;
    private LinearLayout llEditBar;
    private EditText barEditText;
    private GridView emotionGrid;

    /**
     * Set through bindToContentView; while it is null, the height lock and unlock do nothing.
     */
    private View contentView;
    /**
     * Read from the arguments in onCreateView; decides whether closing the edit bar brings the
     * footer back.
     */
    private boolean isCommunity;

    /**
     * Each listener is optional; a tap with no listener set is ignored, except send, which still
     * clears the text.
     */
    private OnSendButtonClickListener onSendButtonClickListener;
    private OnclickCommunityShowListener onclickCommunityShowListener;
    /**
     * Must be set before the view is created, because it is only called from onViewCreated.
     */
    private OnFinishFindViewIDListener finishFindViewIDListener;

    public interface OnSendButtonClickListener {
        void onSendButtonClick(View view);
    }

    public interface OnclickCommunityShowListener {
        void onClickShow(View view);

        void onClickSave(View view);

        void onClickGood(View view);
    }

    public interface OnFinishFindViewIDListener {
        void onFinishFindViewID();
    }

    /**
     * Creates the fragment of the given class with the given arguments.
     */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        // clazz.newInstance needs a public no-argument constructor; any failure, including one
        // thrown by that constructor, comes back as IllegalArgumentException.
        try {
            Fragment fragment = clazz.newInstance();
            // Arguments are attached before the fragment is added, so onCreateView can read them.
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        // Missing arguments are read as an empty bundle, so every flag takes its default: not
        // community, bound to the text.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        isCommunity = args.getBoolean(IS_COMMUNITY, false);

        llFooter = rootView.findViewById(R.id.ll_emotion_footer);
        tvFooterNumber = rootView.findViewById(R.id.tv_emotion_footer_number);
        ivFooterGood = rootView.findViewById(R.id.iv_emotion_footer_good);
        tvFooterGood = rootView.findViewById(R.id.tv_emotion_footer_good);
        llEditBar = rootView.findViewById(R.id.ll_emotion_bar);
        barEditText = rootView.findViewById(R.id.bar_edit_text);
        emotionGrid = rootView.findViewById(R.id.emotion_grid);

        rootView.findViewById(R.id.tv_emotion_footer_write).setOnClickListener(this);
        rootView.findViewById(R.id.ll_emotion_footer_good).setOnClickListener(this);
        rootView.findViewById(R.id.iv_emotion_footer_save).setOnClickListener(this);
        rootView.findViewById(R.id.emotion_button).setOnClickListener(this);
        rootView.findViewById(R.id.bar_btn_send).setOnClickListener(this);
        barEditText.setOnClickListener(this);

        // Either flag alone hides the text and the send button: hide set to true, or bind set to
        // false; the emotion button always stays.
        if (args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN, false) || !args.getBoolean(BIND_TO_EDITTEXT, true)) {
            barEditText.setVisibility(View.GONE);
            rootView.findViewById(R.id.bar_btn_send).setVisibility(View.GONE);
        }
        // Runs after barEditText and emotionGrid are found, because the adapter and the item
        // clicks use both.
        initEmotionGrid();

        // Exactly one of footer and edit bar is visible at start: the footer in community mode,
        // the edit bar otherwise.
        llFooter.setVisibility(isCommunity ? View.VISIBLE : View.GONE);
        llEditBar.setVisibility(isCommunity ? View.GONE : View.VISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after onCreateView has returned, so setters such as setEditHint or setGood now
        // take effect.
        if (finishFindViewIDListener != null) {
            finishFindViewIDListener.onFinishFindViewID();
        }
    }

    private void initEmotionGrid() {
        // The key set is copied once; grid position i always stands for names[i], both in getView
        // and in the click handler.
        final Object[] names = EmotionUtils.getEmojiMap(EmotionUtils.EMOTION_CLASSIC_TYPE).keySet().toArray();
        emotionGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public Object getItem(int position) {
                return names[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are cast back to ImageView, which holds because getView only ever
                // makes ImageViews.
                ImageView imageView = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
                // 32 dp in pixels, truncated: density 2.0 gives 64 px, density 1.5 gives 48.
                int size = (int) (32 * parent.getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new AdapterView.LayoutParams(size, size));
                imageView.setImageResource(EmotionUtils.getImgByName(EmotionUtils.EMOTION_CLASSIC_TYPE, (String) names[position]));
                return imageView;
            }
        });
        emotionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getSelectionStart returns -1 when the field has no cursor, so it is clamped to
                // the start.
                int start = Math.max(barEditText.getSelectionStart(), 0);
                Editable editable = barEditText.getText();
                // With a range selected, the name goes in before it and the selected text stays.
                editable.insert(start, (String) names[position]);
                // The whole text is rebuilt with its pictures, which also moves the cursor; hence
                // the setSelection after it.
                barEditText.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, getActivity(), barEditText, editable.toString()));
                // Cursor after the inserted name: a 4-character name put in at 3 leaves it at 7.
                barEditText.setSelection(start + ((String) names[position]).length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_emotion_footer_write) {
            if (onclickCommunityShowListener != null) {
                onclickCommunityShowListener.onClickShow(v);
            }
        } else if (id == R.id.ll_emotion_footer_good) {
            if (onclickCommunityShowListener != null) {
                onclickCommunityShowListener.onClickGood(v);
            }
        } else if (id == R.id.iv_emotion_footer_save) {
            if (onclickCommunityShowListener != null) {
                onclickCommunityShowListener.onClickSave(v);
            }
        } else if (id == R.id.emotion_button) {
            // Toggle: an open grid goes back to the keyboard; a closed grid means keyboard down
            // and grid up.
            if (emotionGrid.getVisibility() == View.VISIBLE) {
                emotionGrid.setVisibility(View.GONE);
                showSoftInput(true);
            } else {
                // The content is pinned at its current pixel height before the keyboard closes, so
                // the freed space does not first stretch the content and then shrink back when the
                // grid appears.
                lockContentHeight();
                showSoftInput(false);
                emotionGrid.setVisibility(View.VISIBLE);
                // Releases only after a delay, leaving the grid time to take the space.
                unlockContentHeight();
            }
        } else if (id == R.id.bar_edit_text) {
            // Tapping the text goes back to typing: the grid closes and the keyboard comes from
            // the focused field.
            emotionGrid.setVisibility(View.GONE);
        } else if (id == R.id.bar_btn_send) {
            if (onSendButtonClickListener != null) {
                onSendButtonClickListener.onSendButtonClick(v);
            }
            // The listener has taken the text by now; an empty text was not sent and stays empty.
            barEditText.setText("");
        }
    }

    /**
     * The screen content above the bar. Its height is held while the keyboard gives way to the
     * emotion grid, so the content does not jump.
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    private void lockContentHeight() {
        // Only a child of a LinearLayout can be held: its weight is what lets it stretch, so
        // weight 0 with a fixed height pins it.
        if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.height = contentView.getHeight();
            params.weight = 0.0F;
        }
    }

    private void unlockContentHeight() {
        if (contentView != null) {
            // The 200 ms delay outlasts the keyboard closing; the layout is asked to run again
            // only here.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1.0F;
                        contentView.requestLayout();
                    }
                }
            }, 200L);
        }
    }

    public String getEditContent() {
        // Empty before the view is created.
        return barEditText == null ? "" : barEditText.getText().toString();
    }

    public void setEditHint(String hint) {
        if (barEditText != null) {
            barEditText.setHint(hint);
        }
    }

    /**
     * true shows the edit bar with the keyboard; false closes both (and the emotion grid) and, in
     * community mode, brings the footer back.
     */
    public void showMyEditAndSoftInput(boolean show) {
        // Does nothing before onCreateView has found the views.
        if (llEditBar == null) {
            return;
        }
        if (show) {
            llFooter.setVisibility(View.GONE);
            llEditBar.setVisibility(View.VISIBLE);
            emotionGrid.setVisibility(View.GONE);
            // Focus comes first, since the keyboard is shown for the focused field.
            barEditText.requestFocus();
            showSoftInput(true);
        } else {
            showSoftInput(false);
            emotionGrid.setVisibility(View.GONE);
            // Outside community mode the edit bar is the only bar and stays visible.
            if (isCommunity) {
                llEditBar.setVisibility(View.GONE);
                llFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showFooter() {
        // Acts only in community mode and once the views exist; otherwise nothing changes.
        if (llFooter != null && isCommunity) {
            llEditBar.setVisibility(View.GONE);
            emotionGrid.setVisibility(View.GONE);
            llFooter.setVisibility(View.VISIBLE);
        }
    }

    public void setGood(boolean isGood, String goodNum) {
        if (ivFooterGood != null) {
            // The selected state follows isGood; goodNum is shown exactly as given.
            ivFooterGood.setSelected(isGood);
            tvFooterGood.setText(goodNum);
        }
    }

    public void setFooterNumberText(String number) {
        if (tvFooterNumber != null) {
            tvFooterNumber.setText(number);
        }
    }

    private void showSoftInput(boolean show) {
        Activity activity = getActivity();
        // Without an activity or the views there is nothing to ask the input method for.
        if (activity == null || barEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(barEditText, 0);
        } else {
            // Hiding needs the window token of a view in the window; it works whichever view has
            // focus.
            imm.hideSoftInputFromWindow(barEditText.getWindowToken(), 0);
        }
    }

    public void setOnSendButtonClickListener(OnSendButtonClickListener onSendButtonClickListener) {
        this.onSendButtonClickListener = onSendButtonClickListener;
    }

    public void setOnclickCommunityShowListener(OnclickCommunityShowListener onclickCommunityShowListener) {
        this.onclickCommunityShowListener = onclickCommunityShowListener;
    }

    public void setFinishFindViewIDListener(OnFinishFindViewIDListener finishFindViewIDListener) {
        this.finishFindViewIDListener = finishFindViewIDListener;
    }
}
