/*
 * Value type whose equality also takes the slot into account through slot(), so infos with equal
 * fields in different slots still compare unequal.
 */
package com.media.universalmediaplayer;

import android.text.TextUtils;

/**
 * One track handed to MusicManager: its id, its title and how many times it plays in a row
 * (Integer.MAX_VALUE plays it endlessly). Two infos are equal when all three match, which lets
 * the manager tell an already loaded queue from a new one. MusicInfo1-3 are the tracks of the
 * other mixer slots: an info never equals one of another slot.
 */
public class MusicInfo {
    public String did;
    public String title;
    public int playnum;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // slot() is compared rather than getClass(), so a further subclass that does not override
        // it stays equal to its slot's infos.
        if (!(o instanceof MusicInfo) || ((MusicInfo) o).slot() != slot()) return false;
        MusicInfo other = (MusicInfo) o;
        return playnum == other.playnum && TextUtils.equals(did, other.did) && TextUtils.equals(title, other.title);
    }

    Class<? extends MusicInfo> slot() {
        return MusicInfo.class;
    }

    @Override
    public int hashCode() {
        // title is left out, which keeps the contract: infos that are equal always share did and
        // playnum.
        return (did == null ? 0 : did.hashCode()) * 31 + playnum;
    }
}
