/*
 * Describes the video-doctor product list as an outer type with one nested static DataBean per
 * product; the outer class declares no fields of its own, so each product is read through
 * DataBean.
 */
package com.talrovia.patient.model;

/**
 * Products of video_docter/lists; each entry is a DataBean.
 */
public class VideoDoctorListBean {

    /**
     * A video-doctor product: equities is "|"-separated, isactive 1 when the user has activated it,
     * current_type 2 for the three-person product, usertoken the video service token.
     */
    public static class DataBean {
        private String name;
        private String image;
        private String price;
        /**
         * Stored as one string and split by the caller; String.split takes a regex, so the bar
         * must be escaped, e.g. "a|b" split on "\\|" gives [a, b].
         */
        private String equities;
        private String sdkproductid;
        private String usertoken;
        /**
         * A primitive int, so a product whose isactive was never set reads 0, the same as not
         * activated.
         */
        private int isactive;
        /**
         * Also a primitive defaulting to 0, which differs from 2, so an unset current_type never
         * counts as the three-person product.
         */
        private int current_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEquities() {
            return equities;
        }

        public void setEquities(String equities) {
            this.equities = equities;
        }

        public String getSdkproductid() {
            return sdkproductid;
        }

        public void setSdkproductid(String sdkproductid) {
            this.sdkproductid = sdkproductid;
        }

        public String getUsertoken() {
            return usertoken;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }

        public int getIsactive() {
            return isactive;
        }

        public void setIsactive(int isactive) {
            this.isactive = isactive;
        }

        public int getCurrent_type() {
            return current_type;
        }

        public void setCurrent_type(int current_type) {
            this.current_type = current_type;
        }
    }
}
