// Stand-in for the Aliyun VOD player (not served): the player's event listeners.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String message);
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }
}
