/*
 * Simulates the lamp's side of the Nox2Packet protocol for the tests. answer() rejects anything
 * that fails Nox2Packet.check or is not a request, and reads the sequence number and message type
 * from the fixed head. It then applies the command body to the fields the tests poll. Every reply
 * carries result 0 and any data, and is framed by Nox2Packet.fill. The fields are volatile or
 * copy-on-write because answers are built on the transport's thread while the tests read them from
 * the test thread.
 */
package com.talrovia.patient.devices;

import com.talrovia.patient.socket.nox.DataPacket;
import com.talrovia.patient.socket.nox.Nox2Packet;
import com.talrovia.patient.socket.nox.NoxLight;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Nox 2 lamp on Bluetooth: reads the request frames of the app's Nox2BManager (head type 2 in the app's
 * own Nox2Packet form: 7-byte head, message type, content, CRC32, trailer) and answers each as the lamp does (head type
 * 3, same message type, result 0). It does what the commands say: it keeps the user set at login, its light, music,
 * sleep aid, scene and alarm, and reports them as its work mode (message 65).
 */
class NoxStandIn extends BleStandIn {
    /** the message types of the requests, in order */
    final List<Byte> requests = new CopyOnWriteArrayList<>();
    /**
     * Set by the login request (message 32).
     */
    volatile int userId;
    /** its light: on flag, brightness and colour */
    final NoxLight light = new NoxLight();
    volatile boolean musicPlaying;
    volatile boolean sleepAidRunning;
    /** the scene running (its id), or 0 */
    volatile long scene;
    /** the alarm ringing */
    volatile boolean alarmRinging;

    NoxStandIn(String address, String name) {
        super(address, name);
    }

    @Override
    byte[] answer(byte[] frame) {
        // Byte 1 is the head type: 2 is a request, so replies and corrupt frames get no answer.
        if (!new Nox2Packet().check(ByteBuffer.wrap(frame)) || frame[1] != 2) {
            return null;
        }
        // Echoed in the reply head, so each reply carries its request's sequence number.
        byte seq = frame[4];
        byte type = frame[7];
        // The body runs from byte 8 (after the 7-byte head and the type) to 8 bytes before the end
        // (CRC32 and trailer); for example, a 20-byte frame has a 4-byte body. The slice makes
        // positions start at 0.
        ByteBuffer body = ByteBuffer.wrap(frame, 8, frame.length - 16).slice();
        ByteBuffer out = ByteBuffer.allocate(64);
        // Every reply's content starts with result 0; any data follows it.
        out.put((byte) 0);
        switch (type) {
            case 32: // user config (login): mode, user id, language
                body.get();
                userId = body.getInt();
                break;
            case 17: // device info: its id is its name, firmware 1.25, its address
                // Each string is written as a length byte and then its bytes: "1.25" becomes 4
                // followed by four bytes.
                for (String s : new String[]{name, "1.25", address}) {
                    out.put((byte) s.length()).put(s.getBytes());
                }
                break;
            case 48: // light: operation (1 open, 2 brightness), then the light
                body.get();
                light.parse(body);
                break;
            case 49: // music: operation (1 play, 0 stop, 2 pause …), volume, the music
                musicPlaying = body.get() == 1;
                break;
            case 50: { // scene: operation (1 start, 0 stop), scene id, then the scene's config if any
                boolean start = body.get() == 1;
                long id = body.getLong();
                // The byte after the scene id says whether a config follows, and only a start that
                // carries a config changes the sleep aid, the light and the music.
                if (start && body.get() == 1) {
                    body.position(body.position() + 13); // seq id, scene id, scene type
                    sleepAidRunning = body.get() == 1;
                    body.position(body.position() + 4); // open flag, smart stop, minutes, aroma
                    light.parse(body);
                    musicPlaying = body.get() == 1;
                }
                // A stop clears the scene and everything the scene turned on, whatever its body
                // holds.
                scene = start ? id : 0;
                if (!start) {
                    light.lightFlag = 0;
                    musicPlaying = sleepAidRunning = false;
                }
                break;
            }
            case 51: { // sleep aid: operation (0 start, 2 stop, 5 smooth stop …), light flag, music flag
                byte operation = body.get();
                // Only operations 0 and 4 count as running; the light and music flags are read
                // from the body only then, so a stop ignores any bytes after the operation.
                sleepAidRunning = operation == 0 || operation == 4;
                light.lightFlag = sleepAidRunning ? body.get() : 0;
                musicPlaying = sleepAidRunning && body.get() == 1;
                break;
            }
            case 52: // alarm: operation (1 start, 0 stop …), the alarm
                alarmRinging = body.get() == 1;
                break;
            case 65: // work mode: scene, scene and sleep-aid state, light, music state
                // Work-mode reply: 8-byte scene id, scene-on byte, sleep-aid byte, the light,
                // music byte, all within the 64-byte buffer.
                out.putLong(scene).put((byte) (scene != 0 ? 1 : 0)).put((byte) (sleepAidRunning ? 1 : 0));
                light.fillBuffer(out);
                out.put((byte) (musicPlaying ? 1 : 0));
                break;
            default: // time, alarms, gestures, scene config …: acknowledged
                break;
        }
        // Recorded after the body is applied, and only for frames accepted as requests.
        requests.add(type);
        // Keeps only the bytes written, so the reply content has the exact length.
        byte[] content = Arrays.copyOf(out.array(), out.position());
        Nox2Packet rsp = new Nox2Packet();
        // Any body type that wraps a message type and its content serves here; this one is used as
        // a plain container.
        rsp.msg = new Nox2Packet.GestureAlbumListReq.Nox2PacketBody(type, new DataPacket.BasePacket() {
            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                return buffer.put(content);
            }
        });
        // Head type 3 marks a reply; the request's sequence number is kept.
        rsp.fill((byte) 3, seq);
        // Copies up to the buffer's limit, which fill leaves at the end of the frame.
        return Arrays.copyOf(rsp.buffer.array(), rsp.buffer.limit());
    }
}
