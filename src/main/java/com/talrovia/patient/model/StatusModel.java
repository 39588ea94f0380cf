/*
 * Keeps two process-wide flags, dead and login, on one eagerly created instance, which
 * getAnalysissingle and getInstance both return. dead starts true and login starts false.
 */
package com.talrovia.patient.model;

import java.io.Serializable;

/**
 * 单例模式的实现
 */
public class StatusModel implements Serializable {

    private StatusModel() {
    }

    /**
     * Created when the class loads, so every caller of either getter receives this same object.
     */
    private static final StatusModel analysissingle = new StatusModel();

    /**
     * Reads true until some caller passes false to setDead.
     */
    private boolean dead = true;

    public static StatusModel getAnalysissingle() {
        return analysissingle;
    }

    public static StatusModel getInstance() {
        return analysissingle;
    }


    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    /**
     * Set once MainActivity opens for a logged-in user; App counts foreground switches only then.
     */
    private boolean login = false;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }


}
