// Stand-in for the RongCloud chatroom demo module (not served): the live-room input row (text, barrage switch, send).
package cn.rongcloud.chatroomdemo.ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * It reports type 1 (chat text) or 2 (barrage).
 */
public class InputPanel extends LinearLayout {
    public interface InputPanelListener {
        void onSendClick(String content, int type);
    }

    final EditText editText;
    private InputPanelListener listener;

    public InputPanel(Context context) {
        super(context);
        final CheckBox barrage = new CheckBox(context);
        barrage.setText("弹幕");
        addView(barrage);
        editText = new EditText(context);
        editText.setHint("说点什么...");
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().length() == 0 || listener == null) return;
                editText.setText("");
                listener.onSendClick(text, barrage.isChecked() ? 2 : 1);
            }
        });
        addView(send);
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }
}
