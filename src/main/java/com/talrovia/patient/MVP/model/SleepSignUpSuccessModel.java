/*
 * Serializable result of a sleep sign-up that pairs the event summary with the list of people
 * signed up. The nested Info type also implements Serializable, because Java serialization of the
 * outer object would fail on a field whose type does not implement it. The getters return the
 * stored objects as they are, so edits made through them change the model.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;
import java.util.List;

/**
 * A sign-up for a sleep event: the event (info) and the people signed up (sign).
 */
public class SleepSignUpSuccessModel implements Serializable {
    private Info info;
    /**
     * Stays null until set. Serialization works only if the concrete List and every element in it
     * can be serialized, which the element type can.
     */
    private List<SleepPersionInfoModel> sign;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public List<SleepPersionInfoModel> getSign() {
        // Returns the same list instance that is held, not a copy.
        return sign;
    }

    public void setSign(List<SleepPersionInfoModel> sign) {
        this.sign = sign;
    }

    /**
     * The event's name, time and note, and the package chosen (empty for a free event).
     */
    public static class Info implements Serializable {
        private String name;
        private String time;
        private String note;
        /**
         * The meal fields are empty for a free event, so display code must handle an empty name
         * and an empty price.
         */
        private String meal_name;
        /**
         * Price kept as text, like SleepInfoModel.money.
         */
        private String meal_money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getMeal_name() {
            return meal_name;
        }

        public void setMeal_name(String meal_name) {
            this.meal_name = meal_name;
        }

        public String getMeal_money() {
            return meal_money;
        }

        public void setMeal_money(String meal_money) {
            this.meal_money = meal_money;
        }
    }
}
