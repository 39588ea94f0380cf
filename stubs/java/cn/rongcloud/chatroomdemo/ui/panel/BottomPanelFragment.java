// Stand-in for the RongCloud chatroom demo module (not served): the live room's bottom bar (talk, gifts, heart).
package cn.rongcloud.chatroomdemo.ui.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.rongcloud.chatroomdemo.ChatroomKit;

/**
 * The talk key opens the input row (or reports a mute), the gift key the room's gift list; the heart key has id btn_heart.
 */
public class BottomPanelFragment extends Fragment {
    public interface GiftOrInputShowListener {
        void onGiftOrInputShow(boolean isShow);

        void onSengGiftClick(int position, int num);
    }

    public interface BanListener {
        void addBanWarn();
    }

    private InputPanel inputPanel;
    private LinearLayout giftPanel;
    private Button giftKey;
    ImageView heartKey;
    TextView goodCount;
    private InputPanel.InputPanelListener inputPanelListener;
    private GiftOrInputShowListener giftOrInputShowListener;
    private BanListener banListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        root.addView(bar);
        TextView talkKey = new TextView(context);
        talkKey.setText("说点什么...");
        talkKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChatroomKit.isBanStatus() || ChatroomKit.isIsAllban()) {
                    if (banListener != null) banListener.addBanWarn();
                    return;
                }
                giftPanel.setVisibility(View.GONE);
                inputPanel.setVisibility(View.VISIBLE);
                inputPanel.editText.requestFocus();
                keyboard().showSoftInput(inputPanel.editText, 0);
                onInputShown(true);
            }
        });
        bar.addView(talkKey, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        giftKey = new Button(context);
        giftKey.setText("礼物");
        giftKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGifts();
            }
        });
        bar.addView(giftKey);
        heartKey = new ImageView(context);
        int heartId = context.getResources().getIdentifier("btn_heart", "id", context.getPackageName());
        if (heartId != 0) heartKey.setId(heartId);
        heartKey.setImageResource(android.R.drawable.btn_star_big_on);
        heartKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeartClick();
            }
        });
        bar.addView(heartKey);
        goodCount = new TextView(context);
        goodCount.setVisibility(View.GONE);
        bar.addView(goodCount);
        inputPanel = new InputPanel(context);
        inputPanel.setVisibility(View.GONE);
        inputPanel.setPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content, int type) {
                if (inputPanelListener != null) inputPanelListener.onSendClick(content, type);
                hidePanels();
            }
        });
        root.addView(inputPanel);
        giftPanel = new LinearLayout(context);
        giftPanel.setVisibility(View.GONE);
        root.addView(giftPanel);
        return root;
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void showGifts() {
        inputPanel.setVisibility(View.GONE);
        giftPanel.removeAllViews();
        for (int i = 0; i < ChatroomKit.getGiftList().size(); i++) {
            final int position = i;
            Button gift = new Button(getContext());
            gift.setText(ChatroomKit.getGiftList().get(i).name);
            gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePanels();
                    if (giftOrInputShowListener != null) giftOrInputShowListener.onSengGiftClick(position, 1);
                }
            });
            giftPanel.addView(gift);
        }
        giftPanel.setVisibility(View.VISIBLE);
        onGiftShown(true);
    }

    /** Closes the input row or gift list; false when neither was open. */
    public boolean onBackAction() {
        if (inputPanel == null) return false;
        if (inputPanel.getVisibility() == View.VISIBLE) {
            hidePanels();
            onInputShown(false);
            return true;
        }
        if (giftPanel.getVisibility() == View.VISIBLE) {
            hidePanels();
            onGiftShown(false);
            return true;
        }
        return false;
    }

    void hidePanels() {
        keyboard().hideSoftInputFromWindow(inputPanel.getWindowToken(), 0);
        inputPanel.setVisibility(View.GONE);
        giftPanel.setVisibility(View.GONE);
    }

    void onInputShown(boolean shown) {
        if (giftOrInputShowListener != null) giftOrInputShowListener.onGiftOrInputShow(shown);
    }

    void onGiftShown(boolean shown) {
        if (giftOrInputShowListener != null) giftOrInputShowListener.onGiftOrInputShow(shown);
    }

    void onHeartClick() {
    }

    public void hideGift(boolean hide) {
        giftKey.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setInputPanelListener(InputPanel.InputPanelListener listener) {
        inputPanelListener = listener;
    }

    public void setGiftOrInputShowListener(GiftOrInputShowListener listener) {
        giftOrInputShowListener = listener;
    }

    public void setBanListener(BanListener listener) {
        banListener = listener;
    }
}
