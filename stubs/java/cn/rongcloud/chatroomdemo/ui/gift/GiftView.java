// Stand-in for the RongCloud chatroom demo module (not served): shows gift notices in a few rows.
package cn.rongcloud.chatroomdemo.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Each shows 3 s; when all rows are busy the oldest is replaced.
 */
public class GiftView extends LinearLayout {
    private static final long SHOW_MILLIS = 3000;
    private int viewCount = 1;
    private int next;

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewCount(int count) {
        viewCount = count;
    }

    /** Builds the rows. */
    public void init() {
        removeAllViews();
        for (int i = 0; i < viewCount; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setVisibility(GONE);
            row.addView(new ImageView(getContext()), new LayoutParams(80, 80));
            TextView text = new TextView(getContext());
            text.setTextColor(Color.WHITE);
            row.addView(text);
            row.addView(new ImageView(getContext()), new LayoutParams(80, 80));
            addView(row);
        }
    }

    public void addGift(GiftSendModel gift) {
        if (getChildCount() == 0) return;
        View free = null;
        for (int i = 0; i < getChildCount() && free == null; i++) {
            if (getChildAt(i).getVisibility() != VISIBLE) free = getChildAt(i);
        }
        if (free == null) {
            free = getChildAt(next);
            next = (next + 1) % getChildCount();
        }
        final LinearLayout row = (LinearLayout) free;
        ((TextView) row.getChildAt(1)).setText(gift.getNickname() + " " + (gift.getSig() == null ? "" : gift.getSig()) + " x" + gift.getGiftCount());
        Glide.with(getContext()).load(gift.getUserAvatarRes()).into((ImageView) row.getChildAt(0));
        Glide.with(getContext()).load(gift.getGiftRes()).into((ImageView) row.getChildAt(2));
        row.setVisibility(VISIBLE);
        final Object shown = new Object();
        row.setTag(shown);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (row.getTag() == shown) row.setVisibility(GONE);
            }
        }, SHOW_MILLIS);
    }
}
