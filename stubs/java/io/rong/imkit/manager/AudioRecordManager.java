// Stand-in for the RongCloud IMKit 2.x-4.x API (not served): records a voice message with MediaRecorder and sends it.
package io.rong.imkit.manager;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.io.File;

/**
 * Sent through RongIM when the press ends; a recording marked for cancel, or under a second, is dropped.
 */
public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean cancel;
    private Conversation.ConversationType type;
    private String targetId;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * No recording popup and no maximum duration here, unlike the kit's manager, which shows a
     * volume indicator and stops at its set limit.
     */
    public void startRecord(View rootView, Conversation.ConversationType type, String targetId) {
        stopRecorder();
        this.type = type;
        this.targetId = targetId;
        cancel = false;
        file = new File(rootView.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Log.e("AudioRecordManager", "record failed", e);
            if (recorder != null) recorder.release();
            recorder = null;
        }
    }

    public void willCancelRecord() {
        cancel = true;
    }

    public void continueRecord() {
        cancel = false;
    }

    public void stopRecord() {
        if (recorder == null) return;
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        stopRecorder();
        // A short recording is dropped silently here, whereas the kit tells the user it was too
        // short. The seconds are truncated: 1.9 s counts as 1 and is sent, 0.9 s counts as 0 and
        // is deleted.
        if (cancel || seconds < 1) {
            file.delete();
            return;
        }
        VoiceMessage content = VoiceMessage.obtain(Uri.fromFile(file), seconds);
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), null, null, null);
    }

    private void stopRecorder() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e("AudioRecordManager", "stop failed", e);
        }
        recorder.release();
        recorder = null;
    }
}
