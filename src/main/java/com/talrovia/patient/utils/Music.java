/*
 * Describes one piece of music and serialises it for a sleep-aid device. fillBuffer writes a fixed
 * header of type, source, circle and sound-light flag. It then delegates to the MusicFromConfig
 * subclass matching musicFrom, which writes the id and, for albums, the play state and every
 * track. The enum byte values and ordinals written here form the wire layout, so reordering
 * constants or writes changes what the device reads.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.bean.BaseBean;
import com.talrovia.patient.bean.SleepMusic;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Music played by a sleep-aid device or the phone: where it comes from (musicFrom and its
 * config), what it is for (musicType) and who plays it (playWay). fillBuffer writes it in the
 * device's byte layout.
 */
public class Music extends BaseBean {

    public enum MusicType {
        SLEEP_HELPER(0), SCENE(1), ALARM(2);
        /**
         * Written as the first byte in fillBuffer.
         */
        public final byte value;

        MusicType(int value) {
            this.value = (byte) value;
        }
    }

    /**
     * The byte values follow the declaration order, 0 to 5, and it is these values that go into
     * the buffer.
     */
    public enum MusicFrom {
        LOCAL(0), PELREREX_ALBUM(1), XMLY_ALBUM(2), XMLY_SINGLE(3), CUSTOMIZED_LOCAL(4), CUSTOMIZED_XMLY_ALBUM(5);
        public final byte value;

        MusicFrom(int value) {
            this.value = (byte) value;
        }
    }

    public enum PlayWay {
        PHONE, DEVICE
    }

    public enum GestureAlbumListType {
        APP_INIT, USER_SET
    }

    public enum MusicOutputType {
        BLUETOOTH(1), WIFI(2);
        public final byte value;

        MusicOutputType(int value) {
            this.value = (byte) value;
        }

        /**
         * Reads the device's byte: 2 means WIFI, and any other value, including unknown ones,
         * means BLUETOOTH.
         */
        public static MusicOutputType valueOf(byte value) {
            return value == 2 ? WIFI : BLUETOOTH;
        }
    }

    /**
     * Where the device finds the track: the id of a single track or of an album.
     */
    public static class MusicFromConfig extends BaseBean {
        public int id;

        /**
         * Writes four bytes in the buffer's byte order; the buffer must have room, or putInt
         * throws BufferOverflowException.
         */
        public void fillBuffer(ByteBuffer buffer) {
            buffer.putInt(id);
        }
    }

    /** a track of the device's own local list */
    public static class MusicFromConfigLocalOther extends MusicFromConfig {
        public MusicFromConfigLocalOther(int id) {
            this.id = id;
        }
    }

    /** a single streamed (Ximalaya) track */
    public static class MusicFromConfigXMLASingle extends MusicFromConfig {
        public MusicFromConfigXMLASingle(int id) {
            this.id = id;
        }
    }

    /** a track of a user-built album */
    public static class MusicFromConfigCustomizedAlbumSingle extends MusicFromConfig {
        public MusicFromConfigCustomizedAlbumSingle(int id) {
            this.id = id;
        }
    }

    /** a track of the device maker's album, stored locally or streamed */
    public static class MusicFromConfigPelrerexSingle extends MusicFromConfig {
        public enum MusicFromConfigPelrerexSingleType {
            LOCAL, XMLA_STREAM
        }

        public MusicFromConfigPelrerexSingleType type;

        public MusicFromConfigPelrerexSingle(MusicFromConfigPelrerexSingleType type, int id) {
            this.type = type;
            this.id = id;
        }

        @Override
        public void fillBuffer(ByteBuffer buffer) {
            // Five bytes per track: the type ordinal (LOCAL 0, XMLA_STREAM 1), then the id.
            buffer.put((byte) type.ordinal());
            buffer.putInt(id);
        }
    }

    /**
     * An album: the current track and position, the play mode, and its tracks (list for the maker's
     * albums, customizedAlbumSingleTypeList for user-built ones).
     */
    public static class MusicFromConfigAlbum extends MusicFromConfig {
        /**
         * Written by ordinal: SEQUENCE 0, SINGLE 1, RANDOM 2.
         */
        public enum MusicFromConfigAlbumPlayMode {
            SEQUENCE, SINGLE, RANDOM
        }

        public MusicFromConfigAlbumPlayMode playMode = MusicFromConfigAlbumPlayMode.SEQUENCE;
        public short curPosition;
        private int curMusicId;
        public List<MusicFromConfigPelrerexSingle> list;
        public List<MusicFromConfigCustomizedAlbumSingle> customizedAlbumSingleTypeList;

        public int getCurMusicId() {
            return curMusicId;
        }

        public void setCurMusicId(int curMusicId) {
            this.curMusicId = curMusicId;
        }

        @Override
        public void fillBuffer(ByteBuffer buffer) {
            buffer.putInt(id);
            buffer.put((byte) playMode.ordinal());
            buffer.putInt(curMusicId);
            buffer.putShort(curPosition);
            // list wins when both lists are set; maker tracks write five bytes each, user-built
            // tracks only their four-byte id.
            List<? extends MusicFromConfig> tracks = list != null ? list : customizedAlbumSingleTypeList;
            int count = tracks == null ? 0 : tracks.size();
            // Missing tracks give a count of 0; an album with two maker tracks writes 4 + 1 + 4 +
            // 2 + 2 + 2 × 5 = 23 bytes.
            buffer.putShort((short) count);
            for (int i = 0; i < count; i++) {
                tracks.get(i).fillBuffer(buffer);
            }
        }
    }

    public GestureAlbumListType getstureAlbumListType;
    /**
     * With these defaults a new Music is a sleep-helper track from the local list, played by the
     * device.
     */
    public MusicType musicType = MusicType.SLEEP_HELPER;
    public MusicFrom musicFrom = MusicFrom.LOCAL;
    public MusicFromConfig musicFromConfig;
    public PlayWay playWay = PlayWay.DEVICE;
    public int playPostion;
    public byte musicOpenFlag;
    public byte voloume;
    public byte circle;
    private byte soundLightFlag;
    /** play position reported by the device */
    public int seek;
    public boolean isLoading;
    public boolean isCourseXimalaYaMusic;
    public String albumName;
    public String albumImgUrl;
    public String trackImgUrl;
    public List<SleepMusic> sleepMusicList = new ArrayList<>();

    public byte getSoundLightFlag() {
        return soundLightFlag;
    }

    public void setSoundLightFlag(byte soundLightFlag) {
        this.soundLightFlag = soundLightFlag;
    }

    /** streamed (Ximalaya) music, which the device plays from the network */
    public boolean isXMLYMusic() {
        // Must agree with the static isXMLYMusic below, which tests the same three sources.
        return musicFrom == MusicFrom.XMLY_ALBUM || musicFrom == MusicFrom.XMLY_SINGLE
                || musicFrom == MusicFrom.CUSTOMIZED_XMLY_ALBUM;
    }

    /** music from this source is streamed (Ximalaya) */
    public static boolean isXMLYMusic(MusicFrom from) {
        return from == MusicFrom.XMLY_ALBUM || from == MusicFrom.XMLY_SINGLE || from == MusicFrom.CUSTOMIZED_XMLY_ALBUM;
    }

    /**
     * Type, source, circle and sound-light flag, then the source's own bytes.
     */
    public void fillBuffer(ByteBuffer buffer) {
        // The header is four single bytes; with the default big-endian order, a sleep-helper local
        // track with id 7 writes 0, 0, circle, flag, then 0, 0, 0, 7.
        buffer.put(musicType.value);
        buffer.put(musicFrom.value);
        buffer.put(circle);
        buffer.put(soundLightFlag);
        if (musicFromConfig != null) {
            musicFromConfig.fillBuffer(buffer);
        } else {
            // Without a config an id of 0 is written, so the header is always followed by at least
            // four bytes.
            buffer.putInt(0);
        }
    }

    @Override
    public String toString() {
        // The id prints as null when no config is set.
        return "Music{musicType=" + musicType + ", musicFrom=" + musicFrom + ", id="
                + (musicFromConfig == null ? null : musicFromConfig.id) + ", playWay=" + playWay
                + ", voloume=" + voloume + ", musicOpenFlag=" + musicOpenFlag + "}";
    }
}
