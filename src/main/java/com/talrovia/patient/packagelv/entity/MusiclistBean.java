/*
 * Three nested holders mirror the reply. MusiclistBean holds the category list, each MusicdataBean
 * holds one category's key, title, price and tracks, and each ListsBean holds one track. Most
 * fields are text, but playnum and isplay are primitives, so they read 0 and false when nothing
 * sets them. Tracks are reached only through their category, so code that looks a track up walks
 * musicdata and then each category's lists.
 */
package com.talrovia.patient.packagelv.entity;

import com.talrovia.patient.model.RelaxMusicGuidance;

import java.util.List;

/**
 * Reply of Relaxmusic/getRelaxMusicLists: the music categories (tabs of MusicNew2Activity), each
 * with its tracks.
 */
public class MusiclistBean {
    /**
     * Null until set, so callers have to check it before iterating.
     */
    private List<MusicdataBean> musicdata;

    public List<MusicdataBean> getMusicdata() {
        return musicdata;
    }

    public void setMusicdata(List<MusicdataBean> musicdata) {
        this.musicdata = musicdata;
    }

    public static class MusicdataBean {
        /**
         * Category key, with the same field name as on MusicSearchBean.
         */
        private String major_type;
        private String title;
        /**
         * Album price shown on the buy button.
         */
        private String price;
        /**
         * The category's tracks in the reply's order; null when the category has none.
         */
        private List<ListsBean> lists;

        public String getMajor_type() {
            return major_type;
        }

        public void setMajor_type(String major_type) {
            this.major_type = major_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {
            /**
             * Track id, with the same field name as on MusicSearchBean.
             */
            private String did;
            private String title;
            private String period;
            private String play_time;
            /**
             * Play count kept as text, with no number parsing here.
             */
            private String viewnum;
            /**
             * "Y": only for VIP members or buyers of the album, "N": free.
             */
            private String needvip;
            /**
             * Icon shown in a mix slot.
             */
            private String music_icon;
            /**
             * Plays in a row: 1 to 5, or Integer.MAX_VALUE for endless looping.
             */
            private int playnum;
            /**
             * Mix-mode state of the track: "1" playing in a slot, "2" paused or out of the slots.
             */
            private String isshow;
            /**
             * Null when the track carries no guidance.
             */
            private RelaxMusicGuidance guidance;
            /**
             * Set on the client while the track is the one playing.
             */
            private boolean isplay;

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getPlay_time() {
                return play_time;
            }

            public void setPlay_time(String play_time) {
                this.play_time = play_time;
            }

            public String getViewnum() {
                return viewnum;
            }

            public void setViewnum(String viewnum) {
                this.viewnum = viewnum;
            }

            public String getNeedvip() {
                return needvip;
            }

            public void setNeedvip(String needvip) {
                this.needvip = needvip;
            }

            public String getMusic_icon() {
                return music_icon;
            }

            public void setMusic_icon(String music_icon) {
                this.music_icon = music_icon;
            }

            public int getPlaynum() {
                return playnum;
            }

            public void setPlaynum(int playnum) {
                this.playnum = playnum;
            }

            public String getIsshow() {
                return isshow;
            }

            public void setIsshow(String isshow) {
                this.isshow = isshow;
            }

            public RelaxMusicGuidance getGuidance() {
                return guidance;
            }

            public void setGuidance(RelaxMusicGuidance guidance) {
                this.guidance = guidance;
            }

            /**
             * The getter is named isplay(), not isIsplay().
             */
            public boolean isplay() {
                return isplay;
            }

            public void setIsplay(boolean isplay) {
                this.isplay = isplay;
            }


        }

    }

}
