/*
 * Two-way contract: callers read the hour, minute and notification switch from the implementer and
 * set them back, prompt to save, or finish.
 */
package com.talrovia.patient.MVP.view;

public interface EditBedTimeView {

    abstract void setClockNotificationEnabled(boolean enabled);

    abstract boolean isClockNotificationEnabled();

    abstract String getHour();

    abstract String getMinute();

    abstract void finish();

    abstract void showSaveTimePrompt();

    abstract void setBedTime(String hour, String minute);
}
