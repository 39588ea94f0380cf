/*
 * Callbacks for editing three times, each with an init and a set method taking hour and minute as
 * ints, plus times from an EditTimeModel, edit success and a cannot-edit notice.
 */
package com.talrovia.patient.MVP.view;

import com.talrovia.patient.MVP.model.EditTimeModel;

public interface EditTimeView {

    abstract void initTime();

    abstract void initSleepTime();

    abstract void initBedTime();

    abstract void initHttpTime(EditTimeModel model);

    abstract void setTime(int houre, int min);

    abstract void setSleepTime(int houre, int min);

    abstract void setBedTime(int houre, int min);

    abstract void initData();

    abstract void editSucceed();

    abstract void showCanNotEdit();
}
