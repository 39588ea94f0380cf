/*
 * Simulates a SleepDot monitor for the SleepDotPacket protocol, as NoxStandIn does for the lamp.
 * It also keeps recorded nights, which the history requests read: 0x50 lists the nights in a time
 * range and 0x51 pages through a night's minutes. Tests set battery, version, model or nights
 * before the app asks. answer() then writes the chosen model into the reply head and recomputes
 * the CRC, so the replies look like that model. Its fields are plain and not synchronized, unlike
 * NoxStandIn's.
 */
package com.talrovia.patient.devices;

import com.talrovia.patient.manager.SleepDotPacket;
import com.talrovia.patient.socket.nox.DataPacket;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a SleepDot monitor on Bluetooth: reads the request frames of the app's SleepDotManager (head type 2)
 * and answers each as the device does (head type 3, same message type), in the app's own SleepDotPacket form. It keeps
 * the user set at login, its sleep (auto-monitoring) config and its battery level.
 */
class SleepDotStandIn extends BleStandIn {
    /** the message types of the requests, in order */
    final List<Byte> requests = new ArrayList<>();
    int userId;
    /**
     * Reported as is by the battery request (0x40).
     */
    byte battery = 85;
    /** its firmware version, 102 = "1.02" */
    short version = 102;
    /** the sleep config last set: hour, minute, duration (minutes), week mask; null until set */
    SleepDotPacket.SleepCfg sleepCfg;
    /** the model in its answers' heads: 10, or 17 for the 502T (its history carries temperature and humidity) */
    short model = 17;
    /** the nights it recorded: start time (s) → per minute {feature 1 (movement), feature 2 (heart rate), status} */
    final java.util.TreeMap<Integer, int[][]> nights = new java.util.TreeMap<>();

    SleepDotStandIn(String address, String name) {
        super(address, name);
    }

    /**
     * records a night of this many minutes: 20 minutes awake, then 90-minute cycles of light (40), deep (30) and REM
     * (20) sleep with an awakening at 5 hours, and 10 minutes awake at the end
     */
    void recordNight(int startTime, int minutes) {
        // Worked phase values: minute 20 gives phase 0 (light), 60 gives 40 (deep), 90 gives 70
        // (REM), and 110 gives 0 again. Minutes before 20 give negative phases but are awake
        // anyway.
        int[][] night = new int[minutes][];
        for (int i = 0; i < minutes; i++) {
            int phase = (i - 20) % 90;
            // For a 480-minute night, minutes 0–19, 300–304 and 470–479 are awake.
            boolean awake = i < 20 || i >= minutes - 10 || (i >= 300 && i < 305);
            // Each minute holds feature 1, feature 2 and status: awake {6, 72, 0}, light {1, 62,
            // 0}, deep {0, 55, 0}, REM {0, 68, 0}.
            night[i] = awake ? new int[]{6, 72, 0} : phase < 40 ? new int[]{1, 62, 0} : phase < 70 ? new int[]{0, 55, 0} : new int[]{0, 68, 0};
        }
        nights.put(startTime, night);
    }

    @Override
    byte[] answer(byte[] frame) {
        ByteBuffer in = ByteBuffer.wrap(frame);
        if (!new SleepDotPacket().check(in) || frame[1] != 2) {
            return null;
        }
        byte seq = frame[4];
        byte type = frame[7];
        ByteBuffer body = ByteBuffer.wrap(frame, 8, frame.length - 16).slice();
        // Recorded before handling and for every accepted type, unlike NoxStandIn, which records
        // after applying.
        requests.add(type);
        ByteBuffer out = ByteBuffer.allocate(64);
        out.put((byte) 0);
        switch (type) {
            case 0x20: // user config (login)
                // Echoes the mode byte after the result.
                out.put(body.get());
                userId = body.getInt();
                break;
            case 0x21: // sleep config: set, or get
                byte mode = body.get();
                out.put(mode);
                // Mode 1 stores the config and returns no data; a read returns the stored config;
                // a read before any set rewinds the buffer and answers with result 1 and no data.
                if (mode == 1) {
                    sleepCfg = new SleepDotPacket.SleepCfg();
                    sleepCfg.parseBuffer(body);
                } else if (sleepCfg != null) {
                    sleepCfg.fillBuffer(out);
                } else {
                    out.position(0);
                    out.put((byte) 1);
                }
                break;
            case 0x11: // device info: its id is its name
                // The name is cut or zero-padded to 14 bytes for both id fields.
                new SleepDotPacket.DeviceInfo(Arrays.copyOf(name.getBytes(), 14), Arrays.copyOf(name.getBytes(), 14),
                        (short) 10, (short) 102, (short) 100, 0, (short) 1, (short) 0).fillBuffer(out);
                break;
            case 0x12: // firmware version
                out.putShort(version);
                break;
            case 0x40: // battery
                out.put(battery);
                break;
            case 0x41: // sleep and wake-up state
                out.put((byte) 0).put((byte) 0);
                break;
            case 0x50: { // the nights recorded between two times
                // Arguments are evaluated left to right, so the first int is the start and the
                // second the end. The +1 makes the end inclusive: a range 1000..2000 includes a
                // night starting at 2000.
                java.util.SortedMap<Integer, int[][]> found = nights.subMap(body.getInt(), body.getInt() + 1);
                // Sized exactly: 2 bytes of result and count, plus 8 per night (start int, the
                // byte 60, minutes as a short, a zero byte).
                out = ByteBuffer.allocate(2 + 8 * found.size()).put((byte) 0).put((byte) found.size());
                for (java.util.Map.Entry<Integer, int[][]> night : found.entrySet()) {
                    out.putInt(night.getKey()).put((byte) 60).putShort((short) night.getValue().length).put((byte) 0);
                }
                break;
            }
            case 0x51: { // minutes of a night: start, offset, count
                int[][] night = nights.get(body.getInt());
                // The offset is read as a signed short and the count as an unsigned byte, so one
                // request returns at most 255 minutes.
                int offset = body.getShort();
                int count = body.get() & 0xFF;
                // 7 bytes per minute fit model 17 (two 2-byte features, a status byte, two extra
                // bytes); model 10 writes 5, and the unused rest is dropped when the content is
                // trimmed.
                out = ByteBuffer.allocate(2 + 7 * count).put((byte) 0).put((byte) count);
                for (int i = offset; i < offset + count; i++) {
                    out.putChar((char) night[i][0]).putChar((char) night[i][1]).put((byte) night[i][2]);
                    if (model == 17) {
                        // Model 17 adds the same two bytes to every minute.
                        out.put((byte) 24).put((byte) 45);
                    }
                }
                break;
            }
            default: // time sync, collect state change, …: acknowledged
                break;
        }
        byte[] content = Arrays.copyOf(out.array(), out.position());
        SleepDotPacket rsp = new SleepDotPacket();
        rsp.msg = new SleepDotPacket.SleepDotPacketBody(type, new DataPacket.BasePacket() {
            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                return buffer.put(content);
            }
        });
        rsp.fill((byte) 3, seq);
        byte[] answer = Arrays.copyOf(rsp.buffer.array(), rsp.buffer.limit());
        // its own model in the head, and the CRC again
        ByteBuffer.wrap(answer).putShort(5, model);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(answer, 0, answer.length - 8);
        ByteBuffer.wrap(answer).putInt(answer.length - 8, (int) crc.getValue());
        return answer;
    }
}
