/*
 * Builds and reads Nox 2 lamp messages in one 2048-byte, big-endian buffer. To send, msg must
 * already hold a body; fill(type, sequence) then writes a new single-fragment head, the body, the
 * CRC32 of those bytes and the four-byte trailer, and sets the limit to the packet's end. To
 * receive, parse() rewinds to index 0, reads the 7-byte head and lets Nox2PacketBody choose a
 * content reader from the message-type byte. check() compares the CRC stored eight bytes before
 * the limit. The nested request classes only write their content and the response classes only
 * read theirs; putString, getString and parseMusic encode the fields they share.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.bean.ClockDormancyBean;
import com.talrovia.patient.bean.Nox2GestureItem;
import com.talrovia.patient.bean.SceneAlarmClock;
import com.talrovia.patient.utils.Music;
import com.talrovia.patient.utils.SceneConfig;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Packet of the Nox 2 lamps (Bluetooth, or TCP on the LAN): a 7-byte head (version, head type,
 * fragment count and index, sequence, model), the message type and its content, the CRC32 of all
 * of that and the trailer "$_@-". Strings go as a one-byte length and UTF-8 bytes; lists as a
 * one-byte count and their items.
 */
public class Nox2Packet extends DataPacket {
    /**
     * Always the last four bytes, so the CRC plus the trailer make an 8-byte tail; check() and the
     * remaining() > 8 tests count on that.
     */
    private static final byte[] TRAILER = {0x24, 0x5f, 0x40, 0x2D};
    /**
     * Both putString and getString use UTF-8, so the one-byte prefixes count the same bytes on
     * both sides.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The 2048-byte capacity bounds the whole packet, tail included; writing past it makes
     * ByteBuffer throw BufferOverflowException. Big-endian order applies to every short, int and
     * long the nested classes write or read.
     */
    public Nox2Packet() {
        buffer = ByteBuffer.allocate(2048);
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * A null value is sent as length 0. The encoded string must stay within 255 bytes to fit its
     * one-byte prefix.
     */
    static void putString(ByteBuffer buffer, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(UTF8);
        buffer.put((byte) bytes.length);
        buffer.put(bytes);
    }

    /**
     * Masking with 0xff makes prefixes from 128 to 255 read as positive sizes, so byte 0xC8 gives
     * 200 bytes. Reading past the limit throws BufferUnderflowException.
     */
    static String getString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.get() & 0xff];
        buffer.get(bytes);
        return new String(bytes, UTF8);
    }

    /**
     * Works on this packet's own buffer, whose limit must mark the packet's end, as fill leaves
     * it.
     */
    public boolean check() {
        return check(buffer);
    }

    @Override
    public boolean check(ByteBuffer by) {
        // Fewer than 8 bytes cannot hold the CRC and trailer.
        if (by == null || by.limit() < 8) {
            return false;
        }
        // The sum starts at index 0 of the backing array, so the packet must begin there. With a
        // limit of 20, bytes 0–11 are summed and compared with the int at 12–15, and 16–19 are the
        // trailer. getValue gives the unsigned 32-bit sum as a long; the int cast makes it
        // comparable with the signed int read back.
        CRC32 crc = new CRC32();
        crc.update(by.array(), 0, by.limit() - 8);
        return (int) crc.getValue() == by.getInt(by.limit() - 8);
    }

    @Override
    public boolean fill(byte type, byte senquence) {
        // Only the head is rebuilt here, as one unfragmented packet with the given type and
        // sequence; msg is used as it stands.
        head = new GestureAlbumListReq.Nox2PacketHead(type, senquence);
        // clear resets the position to 0 and the limit to full capacity, so a shorter limit left
        // by an earlier packet cannot cut this one.
        buffer.clear();
        fillBuffer(buffer);
        CRC32 crc = new CRC32();
        // Sums exactly the bytes written so far (head and body), the same range check() sums,
        // which ends where the CRC starts.
        crc.update(buffer.array(), 0, buffer.position());
        crc32 = (int) crc.getValue();
        buffer.putInt(crc32);
        buffer.put(TRAILER);
        // Leaves the buffer holding exactly one packet, so its limit is the packet length and
        // check(buffer) finds the CRC at limit − 8.
        buffer.limit(buffer.position());
        return true;
    }

    /**
     * Writes the 7-byte head and whatever msg writes for that head, starting at index 0. The CRC
     * and trailer are added only by fill, so this alone does not give a complete packet.
     */
    @Override
    public ByteBuffer fillBuffer(ByteBuffer by) {
        by.position(0);
        head.fillBuffer(by);
        msg.fillBuffer(head, by);
        return by;
    }

    /**
     * True when the head and content decoded without a runtime error; the CRC is not compared
     * here, only in check().
     */
    @Override
    public boolean parse(ByteBuffer by) {
        return by != null && parseBuffer(by) != null;
    }

    @Override
    public ByteBuffer parseBuffer(ByteBuffer by) {
        // Fresh head and body objects on every call, so nothing from an earlier packet remains,
        // and after a failure they hold only what was read.
        head = new GestureAlbumListReq.Nox2PacketHead();
        msg = new GestureAlbumListReq.Nox2PacketBody();
        head.parseBuffer(by);
        // Null from the body means the content reader threw, for example on a short packet; the
        // stored CRC is then not read.
        if (msg.parseBuffer(head, by) == null) {
            return null;
        }
        // Read by absolute index, so it does not depend on where the content reader stopped; the
        // value is stored whether or not it matches.
        crc32 = by.getInt(by.limit() - 8);
        return by;
    }

    /** alarm list (message 35) */
    public static class AlarmConfigReq extends BasePacket {
        /**
         * Never null: a null list becomes empty and goes out as count 0. At most 255 clocks fit
         * the one-byte count.
         */
        final List<SceneAlarmClock> clocks;

        public AlarmConfigReq(List<SceneAlarmClock> clocks) {
            this.clocks = clocks == null ? new ArrayList<SceneAlarmClock>() : clocks;
        }

        /**
         * Each clock writes its own bytes back to back, with no length per item.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) clocks.size());
            for (SceneAlarmClock clock : clocks) {
                clock.fillBuffer(buffer);
            }
            return buffer;
        }
    }

    /** alarm list in the lamp's alarm configuration form (message 35) */
    public static class AlarmCfgReq extends AlarmConfigReq {
        /**
         * Writes exactly what AlarmConfigReq writes; no method is overridden.
         */
        public AlarmCfgReq(List<SceneAlarmClock> clocks) {
            super(clocks);
        }
    }

    /** one operation on one alarm (message 52) */
    public static class AlarmOperationReq extends BasePacket {
        final byte operation;
        final SceneAlarmClock clock;

        public AlarmOperationReq(byte operation, SceneAlarmClock clock) {
            this.operation = operation;
            this.clock = clock;
        }

        /**
         * Without a clock the content is only the operation byte; with one, the clock's bytes
         * follow it.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put(operation);
            if (clock != null) {
                clock.fillBuffer(buffer);
            }
            return buffer;
        }
    }

    /** enter or leave the Bluetooth speaker mode (message 54) */
    public static class BluetoothPlayModeCtlReq extends BasePacket {
        final boolean enter;

        public BluetoothPlayModeCtlReq(boolean enter) {
            this.enter = enter;
        }

        /**
         * One byte: 1 to enter, 0 to leave.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            buffer.put((byte) (enter ? 1 : 0));
            return buffer;
        }
    }

    /** the lamp's id, firmware version and Bluetooth address (message 17) */
    public static class DeviceInfoRsp extends BaseRspPack {
        /**
         * Filled in wire order: id, version name, Bluetooth address, each a length-prefixed
         * string.
         */
        public static class XDeviceInfo {
            public String deviceId;
            public String versionName;
            public String btAddress;
        }

        public XDeviceInfo xDeviceInfo;

        /**
         * On a nonzero response code nothing more is read and xDeviceInfo stays null.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            if (rspCode == 0) {
                xDeviceInfo = new XDeviceInfo();
                xDeviceInfo.deviceId = getString(buffer);
                xDeviceInfo.versionName = getString(buffer);
                xDeviceInfo.btAddress = getString(buffer);
            }
            return buffer;
        }
    }

    /** the clock's sleep (display off) period (message 97) */
    public static class ClockDormancyRsp extends BaseRspPack {
        public ClockDormancyBean clockDormancyBean;

        /**
         * After a zero code, five single bytes: flag, start hour, start minute, end hour, end
         * minute. On any other code the bean stays null.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            if (rspCode == 0) {
                clockDormancyBean = new ClockDormancyBean();
                clockDormancyBean.setFlag(buffer.get());
                clockDormancyBean.setStartHour(buffer.get());
                clockDormancyBean.setStartMin(buffer.get());
                clockDormancyBean.setEndHour(buffer.get());
                clockDormancyBean.setEndMin(buffer.get());
            }
            return buffer;
        }

        @Override
        public String toString() {
            return "ClockDormancyRsp{" + clockDormancyBean + "}";
        }
    }

    /**
     * The albums a lamp plays on its gestures (message 42): a request without albums asks for the
     * list, with albums sets it; the answer carries the list.
     */
    public static class GestureAlbumListReq extends BaseRspPack {
        /**
         * Null in the query form; after parseBuffer it is always a list, possibly empty.
         */
        public List<Music> albums;

        public GestureAlbumListReq() {
        }

        public GestureAlbumListReq(List<Music> albums) {
            this.albums = albums;
        }

        /**
         * A null or empty list sends only count 0, which is the query form. Otherwise each album's
         * own bytes follow the count.
         */
        @Override
        public ByteBuffer fillBuffer(ByteBuffer buffer) {
            int count = albums == null ? 0 : albums.size();
            buffer.put((byte) count);
            for (int i = 0; i < count; i++) {
                albums.get(i).fillBuffer(buffer);
            }
            return buffer;
        }

        /**
         * remaining() > 8 asks for at least one byte before the 8-byte CRC and trailer. An error
         * code, or a reply with only a code, leaves albums empty, never null.
         */
        @Override
        public ByteBuffer parseBuffer(ByteBuffer buffer) {
            rspCode = buffer.get();
            albums = new ArrayList<>();
            if (rspCode == 0 && buffer.remaining() > 8) {
                int count = buffer.get() & 0xff;
                for (int i = 0; i < count; i++) {
                    albums.add(parseMusic(buffer));
                }
            }
            return buffer;
        }

        /** type, source, circle, sound-light flag and the source id, as Music.fillBuffer writes */
        static Music parseMusic(ByteBuffer buffer) {
            // Consumes 8 bytes: four single bytes, then a 4-byte big-endian id.
            Music music = new Music();
            byte type = buffer.get();
            // A linear scan for the matching code; a byte with no match leaves musicType as new
            // Music() set it, and the same holds for musicFrom below.
            for (Music.MusicType t : Music.MusicType.values()) {
                if (t.value == type) {
                    music.musicType = t;
                }
            }
            byte from = buffer.get();
            for (Music.MusicFrom f : Music.MusicFrom.values()) {
                if (f.value == from) {
                    music.musicFrom = f;
                }
            }
            music.circle = buffer.get();
            music.setSoundLightFlag(buffer.get());
            // The id is always wrapped as a config-album source, whatever musicFrom was decoded.
            Music.MusicFromConfigAlbum config = new Music.MusicFromConfigAlbum();
            config.id = buffer.getInt();
            music.musicFromConfig = config;
            return music;
        }

        @Override
        public String toString() {
            return "GestureAlbumListReq{rspCode=" + rspCode + ", albums=" + albums + "}";
        }

        /** head of a Nox 2 packet */
        public static class Nox2PacketHead extends PacketHead {
            /**
             * Used for parsing; parseBuffer fills every field.
             */
            public Nox2PacketHead() {
            }

            /**
             * Sending form: count 1 and index 0 mark an unfragmented packet. version and
             * deviceType are not set here, so they keep the values PacketHead gives them.
             */
            public Nox2PacketHead(byte type, byte senquence) {
                this.type = type;
                this.senquence = senquence;
                this.btCount = 1;
                this.btIndex = 0;
            }

            /**
             * 7 bytes: version, type, count, index, sequence, then the 2-byte model. The
             * message-type byte follows at index 7.
             */
            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.put(version);
                buffer.put(type);
                buffer.put(btCount);
                buffer.put(btIndex);
                buffer.put(senquence);
                buffer.putShort(deviceType);
                return buffer;
            }

            @Override
            public ByteBuffer parseBuffer(ByteBuffer buffer) {
                // Rewinds first, so the head is always read from index 0 whatever the position on
                // entry.
                buffer.position(0);
                version = buffer.get();
                type = buffer.get();
                btCount = buffer.get();
                btIndex = buffer.get();
                senquence = buffer.get();
                deviceType = buffer.getShort();
                return buffer;
            }
        }

        /** body of a Nox 2 packet: the content is chosen by the message type */
        public static class Nox2PacketBody extends PacketBody {
            public Nox2PacketBody() {
            }

            public Nox2PacketBody(byte type, BasePacket content) {
                super(type, content);
            }

            @Override
            public ByteBuffer parseBuffer(PacketHead head, ByteBuffer buffer) {
                // Reads the message-type byte at index 7 and picks the class that reads that
                // content. Types not listed fall back to BaseRspPack.
                type = buffer.get();
                switch (type) {
                    case 17:
                        content = new DeviceInfoRsp();
                        break;
                    case 41:
                        content = new MusicOutputTypeReq();
                        break;
                    case 42:
                        content = new GestureAlbumListReq();
                        break;
                    // A head type of 1 marks a pushed message; WorkModeRsp and MusicPlayStateRsp
                    // then read it without a leading response code. An incoming 81 is read as a
                    // work mode, even though an outgoing 81 carries a firmware upgrade request.
                    case 65:
                    case 81:
                        content = new WorkModeRsp(head.type == 1);
                        break;
                    case 67:
                        content = new WifiStatusGetRsp();
                        break;
                    case 69:
                        content = new MusicPlayStateRsp(head.type == 1);
                        break;
                    case 78:
                        content = new WifiIpGetRsp();
                        break;
                    case 95:
                        content = new LogGetRsp();
                        break;
                    case 97:
                        content = new ClockDormancyRsp();
                        break;
                    default:
                        content = new BaseRspPack();
                        break;
                }
                // Any runtime error from a reader, such as BufferUnderflowException on a short
                // packet, becomes null, so parse returns false instead of throwing.
                try {
                    content.parseBuffer(buffer);
                } catch (RuntimeException e) {
                    return null;
                }
                return buffer;
            }
        }

        /** time and time zone (message 16) */
        public static class TimeSyncReq extends BasePacket {
            final int timestamp;
            final int timezone;
            final byte special;
            final int specialOffset;

            public TimeSyncReq(int timestamp, int timezone, byte special, int specialOffset) {
                this.timestamp = timestamp;
                this.timezone = timezone;
                this.special = special;
                this.specialOffset = specialOffset;
            }

            /**
             * 13 bytes: 4-byte timestamp, 4-byte zone, the special byte, then a 4-byte offset.
             */
            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.putInt(timestamp);
                buffer.putInt(timezone);
                buffer.put(special);
                buffer.putInt(specialOffset);
                return buffer;
            }
        }

        /** the user and the language of the lamp's voice (message 32) */
        public static class UserCfgReq extends BasePacket {
            final int userId;
            final byte language;

            public UserCfgReq(int userId, byte language) {
                this.userId = userId;
                this.language = language;
            }

            /**
             * 6 bytes: a constant 1, the 4-byte user id and the language byte.
             */
            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.put((byte) 1);
                buffer.putInt(userId);
                buffer.put(language);
                return buffer;
            }
        }

        /** what each gesture does (message 36) */
        public static class GestureConfigReq extends BasePacket {
            final List<Nox2GestureItem> items;

            public GestureConfigReq(List<Nox2GestureItem> items) {
                // Never null; a null list sends count 0, and at most 255 items fit the count.
                this.items = items == null ? new ArrayList<Nox2GestureItem>() : items;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.put((byte) items.size());
                for (Nox2GestureItem item : items) {
                    item.fillBuffer(buffer);
                }
                return buffer;
            }
        }

        /** the colours a gesture steps through (message 40) */
        public static class GestureColorListReq extends BasePacket {
            final List<NoxLight> lights;

            public GestureColorListReq(List<NoxLight> lights) {
                this.lights = lights == null ? new ArrayList<NoxLight>() : lights;
            }

            /**
             * Each light writes 10 bytes through NoxLight.fillBuffer, so n colours take 1 + 10n
             * bytes; 3 colours take 31.
             */
            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.put((byte) lights.size());
                for (NoxLight light : lights) {
                    light.fillBuffer(buffer);
                }
                return buffer;
            }
        }

        /** start, stop, pause, resume or delete a scene (message 50) */
        public static class SceneOperationReq extends BasePacket {
            final byte operation;
            final long sceneId;
            final SceneConfig config;

            public SceneOperationReq(byte operation, long sceneId) {
                // With no config, the presence byte goes out as 0 and nothing follows it.
                this(operation, sceneId, null);
            }

            public SceneOperationReq(byte operation, long sceneId, SceneConfig config) {
                this.operation = operation;
                this.sceneId = sceneId;
                this.config = config;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.put(operation);
                buffer.putLong(sceneId);
                // After the operation and the 8-byte id, 1 or 0 tells the reader whether config
                // bytes follow.
                buffer.put((byte) (config == null ? 0 : 1));
                if (config != null) {
                    config.fillBuffer(buffer);
                }
                return buffer;
            }
        }

        /** scene configurations (message 33) */
        public static class SceneConfigReq extends BasePacket {
            final List<SceneConfig> configs;

            public SceneConfigReq(List<SceneConfig> configs) {
                // Never null; at most 255 configs fit the count byte.
                this.configs = configs == null ? new ArrayList<SceneConfig>() : configs;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.put((byte) configs.size());
                for (SceneConfig config : configs) {
                    config.fillBuffer(buffer);
                }
                return buffer;
            }
        }

        /** the album the lamp plays (message 39; the cloud relay's 815) */
        public static class MusicListReq extends BasePacket {
            final Music music;
            final boolean play;

            public MusicListReq(Music music, boolean play) {
                this.music = music;
                this.play = play;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // music must not be null, because it is written without a check. The leading byte
                // is 1 to play, otherwise 0.
                buffer.put((byte) (play ? 1 : 0));
                music.fillBuffer(buffer);
                return buffer;
            }
        }

        /** play, pause, stop, volume … of a music (message 49) */
        public static class MusicOperationReq extends BasePacket {
            final byte operation;
            final Music music;

            public MusicOperationReq(byte operation, Music music) {
                this.operation = operation;
                this.music = music;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // Without music only the operation byte goes out; with it, the volume byte comes
                // before the music's own bytes.
                buffer.put(operation);
                if (music != null) {
                    buffer.put(music.voloume);
                    music.fillBuffer(buffer);
                }
                return buffer;
            }
        }

        /** what the lamp is playing and where (message 69, also pushed) */
        public static class MusicPlayStateRsp extends BaseRspPack {
            /**
             * True when the message was pushed (head type 1), whose content has no leading
             * response code.
             */
            private final boolean pushed;
            public Music music;

            public MusicPlayStateRsp(boolean pushed) {
                this.pushed = pushed;
            }

            @Override
            public ByteBuffer parseBuffer(ByteBuffer buffer) {
                // For a pushed message the code byte is skipped, so the test below uses whatever
                // value rspCode already holds.
                if (!pushed) {
                    rspCode = buffer.get();
                }
                // remaining() > 12 asks for at least 5 bytes ahead of the 8-byte tail; with fewer,
                // music stays null.
                if (rspCode == 0 && buffer.remaining() > 12) {
                    // Wire order: play flag, the 8 bytes parseMusic reads, then a 4-byte seek
                    // position.
                    byte playing = buffer.get();
                    music = parseMusic(buffer);
                    music.musicOpenFlag = playing;
                    music.seek = buffer.getInt();
                }
                return buffer;
            }
        }

        /** whether the lamp plays through its speaker over Bluetooth or Wi-Fi (message 41) */
        public static class MusicOutputTypeReq extends BaseRspPack {
            public Music.MusicOutputType type;

            public MusicOutputTypeReq() {
            }

            public MusicOutputTypeReq(Music.MusicOutputType type) {
                this.type = type;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // 0 alone is a query; 1 followed by the type byte sets the type.
                buffer.put((byte) (type == null ? 0 : 1));
                if (type != null) {
                    buffer.put(type.value);
                }
                return buffer;
            }

            @Override
            public ByteBuffer parseBuffer(ByteBuffer buffer) {
                rspCode = buffer.get();
                // At least one byte must come before the 8-byte tail for the type to be read;
                // otherwise type keeps its previous value.
                if (rspCode == 0 && buffer.remaining() > 8) {
                    type = Music.MusicOutputType.valueOf(buffer.get());
                }
                return buffer;
            }
        }

        /** the lamp's work mode (message 65; pushed as 65 and 81) */
        public static class WorkModeRsp extends BaseRspPack {
            private final boolean pushed;
            public NoxWorkMode workMode;

            public WorkModeRsp(boolean pushed) {
                this.pushed = pushed;
            }

            @Override
            public ByteBuffer parseBuffer(ByteBuffer buffer) {
                // A pushed message starts directly with the work mode. Otherwise a zero code must
                // come first, or workMode stays null.
                if (!pushed) {
                    rspCode = buffer.get();
                }
                if (rspCode == 0) {
                    workMode = new NoxWorkMode();
                    workMode.parseWorkmode(buffer);
                }
                return buffer;
            }
        }

        /** a light command: open, brightness … (message 48) */
        public static class LightOperationReq extends BasePacket {
            final byte operation;
            final NoxLight light;

            public LightOperationReq(byte operation, NoxLight light) {
                this.operation = operation;
                this.light = light;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                buffer.put(operation);
                (light != null ? light : new NoxLight()).fillBuffer(buffer);
                return buffer;
            }
        }

        /** the night light (message 38) */
        public static class LightNightReq extends BasePacket {
            final NoxLight light;

            public LightNightReq(NoxLight light) {
                this.light = light;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // light must not be null; its 10 bytes are the whole content.
                light.fillBuffer(buffer);
                return buffer;
            }
        }

        /** preview of a wake-up light (message 53) */
        public static class LightPreviewReq extends BasePacket {
            final byte operation;
            final byte wakeAfterExit;
            final byte restart;

            public LightPreviewReq(byte operation, byte wakeAfterExit, byte restart) {
                this.operation = operation;
                this.wakeAfterExit = wakeAfterExit;
                this.restart = restart;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // Three single bytes in constructor order.
                buffer.put(operation);
                buffer.put(wakeAfterExit);
                buffer.put(restart);
                return buffer;
            }
        }

        /** where the lamp fetches its sound-and-light tutorials (message 43) */
        public static class LightSoundTutrorailReq extends BasePacket {
            final String config;

            public LightSoundTutrorailReq(String config) {
                this.config = config;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // One length-prefixed string; null sends length 0.
                putString(buffer, config);
                return buffer;
            }
        }

        /** start, stop, pause or resume the sleep aid (message 51) */
        public static class SleepAidOperationReq extends BasePacket {
            final byte operation;
            final byte brightness;
            final byte color;

            public SleepAidOperationReq(byte operation, byte brightness, byte color) {
                this.operation = operation;
                this.brightness = brightness;
                this.color = color;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // Three bytes: operation, brightness, colour.
                buffer.put(operation);
                buffer.put(brightness);
                buffer.put(color);
                return buffer;
            }
        }

        /** query (query true) or set the pin switch (message 46) */
        public static class PinStatusReq extends BaseRspPack {
            final boolean query;
            public byte status;

            public PinStatusReq(boolean query, byte status) {
                this.query = query;
                this.status = status;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // The status byte is sent in both forms, so a query (leading 0) still carries it;
                // a leading 1 sets it.
                buffer.put((byte) (query ? 0 : 1));
                buffer.put(status);
                return buffer;
            }
        }

        /** one page of the lamp's log (message 95) */
        public static class LogGetReq extends BasePacket {
            final short index;

            public LogGetReq(short index) {
                this.index = index;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // 2-byte big-endian page index.
                buffer.putShort(index);
                return buffer;
            }
        }

        /**
         * Reply to message 95. After a zero code it holds one length-prefixed string, so a page is
         * at most 255 UTF-8 bytes; on any other code msg stays null.
         */
        public static class LogGetRsp extends BaseRspPack {
            public String msg;

            @Override
            public ByteBuffer parseBuffer(ByteBuffer buffer) {
                rspCode = buffer.get();
                if (rspCode == 0) {
                    msg = getString(buffer);
                }
                return buffer;
            }
        }

        /** restore network or factory settings (message 19) */
        public static class RecoveryModeReq extends BasePacket {
            final RecoveryMode mode;

            public RecoveryModeReq(RecoveryMode mode) {
                this.mode = mode;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // mode must not be null; its value is the single content byte.
                buffer.put(mode.value);
                return buffer;
            }
        }

        /** firmware upgrade from a URL (message 81) */
        public static class Nox2WUpdateFirewareReq extends BasePacket {
            final short version;
            final short hardwareVersion;
            final byte updateType;
            final String url;

            public Nox2WUpdateFirewareReq(short version, short hardwareVersion, byte updateType, String url) {
                this.version = version;
                this.hardwareVersion = hardwareVersion;
                this.updateType = updateType;
                this.url = url;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // 2-byte version, 2-byte hardware version, the update type, then the URL, whose
                // UTF-8 form must fit in 255 bytes.
                buffer.putShort(version);
                buffer.putShort(hardwareVersion);
                buffer.put(updateType);
                putString(buffer, url);
                return buffer;
            }
        }

        /** the Wi-Fi the lamp joins (message 37) */
        public static class WifiInfo extends BasePacket {
            final String ssid;
            final String pwd;

            public WifiInfo(String ssid, String pwd) {
                this.ssid = ssid;
                this.pwd = pwd;
            }

            @Override
            public ByteBuffer fillBuffer(ByteBuffer buffer) {
                // SSID, then password, each length-prefixed; a null value sends an empty string.
                putString(buffer, ssid);
                putString(buffer, pwd);
                return buffer;
            }
        }

        /** the lamp's LAN address, "ip:port" (message 78) */
        public static class WifiIpGetRsp extends BaseRspPack {
            public String ipPort;

            @Override
            public ByteBuffer parseBuffer(ByteBuffer buffer) {
                // ipPort stays null unless the code is 0.
                rspCode = buffer.get();
                if (rspCode == 0) {
                    ipPort = getString(buffer);
                }
                return buffer;
            }
        }

        /** the lamp's Wi-Fi state, 2 when joined (message 67) */
        public static class WifiStatusGetRsp extends BaseRspPack {
            public byte status;

            @Override
            public ByteBuffer parseBuffer(ByteBuffer buffer) {
                // status keeps its default 0 unless the code is 0, so only a successful reply can
                // show 2.
                rspCode = buffer.get();
                if (rspCode == 0) {
                    status = buffer.get();
                }
                return buffer;
            }

            @Override
            public String toString() {
                return "WifiStatusGetRsp{status=" + status + "}";
            }
        }
    }
}
