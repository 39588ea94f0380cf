/*
 * Decodes a lamp's work-mode reply from a buffer into scene, sleep-aid, light and music state.
 * Fields are read in wire order, so each read starts where the last one ended.
 */
package com.talrovia.patient.socket.nox;

import com.talrovia.patient.bean.BaseBean;
import com.talrovia.patient.utils.Music;

import java.nio.ByteBuffer;

/**
 * What a lamp is doing: scene and sleep-aid state, light and the music playing.
 */
public class NoxWorkMode extends BaseBean {
    public short deviceType;
    public long sceneId;
    public byte sceneStatus;
    public byte sleepAidStatus;
    public NoxLight light = new NoxLight();
    public byte musicStatus;
    public Music music;

    /**
     * Scene id (long), scene status, sleep-aid status, light, music status, then the music type,
     * source and its id when music is playing.
     */
    public void parseWorkmode(ByteBuffer buffer) {
        sceneId = buffer.getLong();
        sceneStatus = buffer.get();
        sleepAidStatus = buffer.get();
        light.parse(buffer);
        musicStatus = buffer.get();
        // Six bytes is exactly type, source and album id. A new Music is built only when
        // musicStatus is nonzero and that much remains; otherwise music keeps whatever it held.
        if (musicStatus != 0 && buffer.remaining() >= 6) {
            music = new Music();
            byte type = buffer.get();
            // A type code with no matching enum value leaves musicType null, and the same holds
            // for musicFrom below.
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
            Music.MusicFromConfigAlbum config = new Music.MusicFromConfigAlbum();
            config.id = buffer.getInt();
            music.musicFromConfig = config;
            // The current track id is optional: it is read only when four more bytes remain, and
            // stays unset otherwise.
            if (buffer.remaining() >= 4) {
                config.setCurMusicId(buffer.getInt());
            }
        }
    }

    @Override
    public String toString() {
        return "NoxWorkMode{sceneId=" + sceneId + ", sceneStatus=" + sceneStatus + ", sleepAidStatus=" + sleepAidStatus
                + ", light=" + light + ", music=" + music + "}";
    }
}
