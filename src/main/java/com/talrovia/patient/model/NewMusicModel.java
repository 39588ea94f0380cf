/*
 * Serializable group of MusicModel items under a title and major_type. MusicModel and ArrayList
 * are both Serializable, so the whole list serializes together.
 */
package com.talrovia.patient.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewMusicModel implements Serializable {
    public String title;
    public String major_type;
    public ArrayList<MusicModel> lists;

    public NewMusicModel() {
    }

    public NewMusicModel(String title, String major_type, ArrayList<MusicModel> lists) {
        this.title = title;
        this.major_type = major_type;
        this.lists = lists;
    }
}
