// Stand-in for the RongCloud chatroom demo module (not served): draws a barrage line - portrait, sender and text.
package cn.rongcloud.chatroomdemo.ui.danmu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orzangleli.xdanmuku.XAdapter;

public class DanmuAdapter extends XAdapter<DanmuEntity> {
    private final Context context;

    public DanmuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(DanmuEntity danmu, View convertView) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
        ImageView portrait = (ImageView) row.getChildAt(0);
        if (danmu.getPortrait() != null) {
            Glide.with(context).load(danmu.getPortrait()).into(portrait);
        } else {
            portrait.setImageDrawable(null);
        }
        TextView text = (TextView) row.getChildAt(1);
        text.setText(danmu.getName() + "：" + danmu.getContent());
        text.setTextColor(danmu.getType() == 1 ? Color.YELLOW : Color.WHITE);
        return row;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(60, 60));
        row.addView(new TextView(context));
        return row;
    }

    @Override
    public int[] getViewTypeArray() {
        return new int[]{0, 1};
    }

    @Override
    public int getSingleLineHeight() {
        View row = newRow();
        row.measure(0, 0);
        return row.getMeasuredHeight();
    }
}
