// Stand-in for the RongCloud chatroom demo module (not served): the full-screen live room's bottom bar (no gifts).
package cn.rongcloud.chatroomdemo.ui.panel;

import android.os.Bundle;
import android.view.View;

public class BottomPanelFragment2 extends BottomPanelFragment {
    public interface GiftOrInputShowListener {
        void onGiftOrInputShow(boolean visible);

        void onHeartClickGood();

        /** true when the keyboard has just been shown, false when hidden. */
        void onKeyBoardHide(boolean isKeyBoardShow);

        void onTalkClick();
    }

    private GiftOrInputShowListener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideGift(true);
    }

    public void setGiftOrInputShowListener(GiftOrInputShowListener listener) {
        this.listener = listener;
    }

    @Override
    void onInputShown(boolean shown) {
        if (listener == null) return;
        if (shown) listener.onTalkClick();
        listener.onKeyBoardHide(shown);
    }

    @Override
    void onGiftShown(boolean shown) {
        if (listener != null) listener.onGiftOrInputShow(shown);
    }

    @Override
    void onHeartClick() {
        if (listener != null) listener.onHeartClickGood();
    }

    public void setGoodCount(int count) {
        goodCount.setText(String.valueOf(count));
        goodCount.setVisibility(View.VISIBLE);
    }

    /** The heart key's centre on screen. */
    public int[] getHeartCenter() {
        int[] location = new int[2];
        heartKey.getLocationOnScreen(location);
        return new int[]{location[0] + heartKey.getWidth() / 2, location[1] + heartKey.getHeight() / 2};
    }

    /** After a screen-mode change the open row is closed and the bar shows again. */
    public void reSetOrientation() {
        if (isAdded() && getView() != null) onBackAction();
    }
}
