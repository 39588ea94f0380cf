// Stand-in for the RongCloud IMKit 2.x-4.x API (not served): the chat input bar that reports to its IExtensionClickListener.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Collections;

/**
 * Voice key, text field, send key and a "+" board with an image plugin. Without a listener the send key sends the text to the conversation set.
 */
public class RongExtension extends LinearLayout {
    private static final int REQUEST_IMAGE = 23;
    private final EditText editText;
    private final LinearLayout board;
    private IExtensionClickListener listener;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Button voice = new Button(context);
        voice.setText("按住 说话");
        // The voice key is always shown beside the text field and consumes every touch, even
        // without a listener. onSwitchToggleClick is never fired, unlike IMKit's bar, which
        // switches between voice and text input.
        voice.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) listener.onVoiceInputToggleTouch(v, event);
                return true;
            }
        });
        bar.addView(voice);
        editText = new EditText(context);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEditTextClick(editText);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.afterTextChanged(s);
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return listener != null && listener.onKey(v, keyCode, event);
            }
        });
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button plugin = new Button(context);
        plugin.setText("+");
        plugin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPluginToggleClick(v, board);
                if (isExtensionExpanded()) {
                    collapseExtension();
                } else {
                    board.setVisibility(VISIBLE);
                    if (listener != null) listener.onExtensionExpanded(board.getHeight());
                }
            }
        });
        bar.addView(plugin);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().length() == 0) return;
                editText.setText("");
                if (listener != null) {
                    listener.onSendToggleClick(v, text);
                } else if (targetId != null) {
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
                }
            }
        });
        bar.addView(send);
        board = new LinearLayout(context);
        board.setVisibility(GONE);
        Button image = new Button(context);
        // The board holds only this image picker. No IPluginModule is ever listed, so
        // onPluginClicked, onEmoticonToggleClick and onMenuClick are never called, unlike IMKit's
        // extension board.
        image.setText("图片");
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUEST_IMAGE);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
        board.addView(image);
        addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
        if (listener != null) listener.onExtensionCollapsed();
    }

    /** Hands a picked image to the listener. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        // Only the fixed code REQUEST_IMAGE is accepted, and just one picked image is forwarded.
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        collapseExtension();
        // The origin flag is always false here, whereas IMKit passes whether the user chose to
        // send the original image.
        if (listener != null) listener.onImageResult(Collections.<Uri>singletonList(data.getData()), false);
    }
}
