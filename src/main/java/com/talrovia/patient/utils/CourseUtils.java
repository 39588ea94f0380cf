/*
 * Helpers for course albums: one builds a Music entry for the saved course album track from
 * SharedPreferences and hands it to CentralManager, and one sorts course type numbers into old and
 * new.
 */
package com.talrovia.patient.utils;

import android.content.SharedPreferences;

import com.talrovia.patient.manager.CentralManager;

public class CourseUtils {

    /**
     * A null music is replaced with a new instance. Absent preferences default to -1 for both ids,
     * 0 for the position and "" for the album name, and the position is narrowed to short.
     */
    public static void setSharedPreferenceCourseMusic(Music music, CentralManager mCentralManager, SharedPreferences msp){
        if(music == null){
            music = new Music();
        }
        music.isCourseXimalaYaMusic = true;
        music.setSoundLightFlag((byte) 0);
        music.musicFrom = Music.MusicFrom.XMLY_ALBUM;
        Music.MusicFromConfigAlbum musicFromConfigAlbum = new Music.MusicFromConfigAlbum();
        musicFromConfigAlbum.id = msp.getInt("course_tutoria_id", -1);
        musicFromConfigAlbum.setCurMusicId(msp.getInt("course_music_id", -1));
        musicFromConfigAlbum.curPosition = (short) msp.getInt("course_music_position", 0);
        music.musicFromConfig = musicFromConfigAlbum;

        music.musicOpenFlag = 0;
        music.albumName = msp.getString("course_album_name", "");
        mCentralManager.setCurSleepAidAlbumMusic(music);
    }

    //是不是课程专辑
    public static boolean isCouraseAlbum(long albumId) {
        return false;
    }

    // types 1 to 5 are the old course types, every other type is a new one
    public static boolean isNewCourseType(int newType) {
        // Only 1 through 5 return false; 0, negative numbers and 6 or more all return true.
        if (newType == 1 || newType == 2 || newType == 3
                || newType == 4 || newType == 5)
            return false;
        return true;
    }
}
