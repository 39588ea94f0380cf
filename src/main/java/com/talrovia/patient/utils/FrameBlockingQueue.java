/*
 * Pairs replies with requests by serial number under one lock. A sender registers the serial
 * first, replies to it are kept, and peek removes the reply together with its registration.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.socket.nox.SocketFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches answer frames from the relay to the requests sent: addSendPack notes a sent frame's
 * serial number, offer keeps an answer whose serial number is awaited, peek takes it out.
 */
public class FrameBlockingQueue {
    private final String tag;
    private final List<Short> mWaiting = new ArrayList<>();
    private final List<SocketFrame> mFrames = new ArrayList<>();

    public FrameBlockingQueue(String tag) {
        this.tag = tag;
    }

    public synchronized void addSendPack(SocketFrame frame) {
        mWaiting.add(frame.getSerailNo());
    }

    public synchronized void offer(SocketFrame frame) {
        // A reply whose serial was not registered through addSendPack is dropped with a log line,
        // so registration has to come before the reply arrives.
        if (mWaiting.contains(frame.getSerailNo())) {
            mFrames.add(frame);
        } else {
            LogUtil.logE(tag + " unexpected frame:" + frame);
        }
    }

    public synchronized SocketFrame peek(short serialNo) {
        for (int i = 0; i < mFrames.size(); i++) {
            SocketFrame frame = mFrames.get(i);
            if (frame.getSerailNo() == serialNo) {
                mFrames.remove(i);
                // Boxing picks remove(Object); a plain short would widen to int and call
                // remove(int index). Only one registration is removed per match.
                mWaiting.remove(Short.valueOf(serialNo));
                return frame;
            }
        }
        // Returns null at once when no matching reply has arrived; it does not wait.
        return null;
    }
}
