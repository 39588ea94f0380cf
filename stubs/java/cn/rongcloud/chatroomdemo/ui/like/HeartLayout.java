// Stand-in for the RongCloud chatroom demo module (not served): floats hearts up and out.
package cn.rongcloud.chatroomdemo.ui.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HeartLayout extends FrameLayout {
    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart(int color) {
        float x = getWidth() - 80;
        float y = getHeight() - 80;
        floatHeart(color, x, y);
    }

    /** x, y: a point on screen (e.g. the heart key's centre). */
    public void addLocalHeart(int x, int y) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        floatHeart(0xFFFF4081, x - location[0], y - location[1]);
    }

    private void floatHeart(int color, float x, float y) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setTextColor(color);
        heart.setGravity(Gravity.CENTER);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        heart.setX(x);
        heart.setY(y);
        heart.animate().translationYBy(-Math.max(y, 300)).alpha(0f).setDuration(2000).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
    }
}
