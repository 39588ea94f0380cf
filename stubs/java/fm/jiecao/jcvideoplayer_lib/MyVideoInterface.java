// Stand-in for the JCVideoPlayer fork (not served in this form): playback events of a player.
package fm.jiecao.jcvideoplayer_lib;

public interface MyVideoInterface {
    void onPlayPrepared();

    /** Every second while playing, in ms. */
    void onPlayingProgress(int currentPosition, int duration);

    void onPlayCompleted();

    void onError();
}
