/*
 * Home screen contract. Most of its methods open one feature each. The rest fill views from a
 * MainNewModel, offer a version update, show or hide a gift ball and a top message, list
 * activities, and end a refresh.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.ActivityListModel;
import com.talrovia.patient.MVP.model.MainNewModel;
import com.talrovia.patient.model.MainVersionModel;

import java.util.List;

public interface NewMainFragmentView extends LifecycleOwner{
    void initData();

    void showAllMenu();

    void hideGiftBall();

    void playVideo(String url);

    void closeVideo();

    void intoService(String serverId);

    void intoAskDoctor();

    void intoGift();

    void intoEvaluateView(String evaluateId);

    void showEvaluateView(String name, String id);

    void intoBedTime();

    void intoMusic();

    void intoCBT();

    void intoSleepDiary();

    void intoMyDoctorSpeak();

    void setViewData(MainNewModel mainNewModel);
    /**
     * Takes the same MainNewModel type as setViewData, as a separate entry point.
     */
    void setViewAllData(MainNewModel mainNewModel);

    void showVersionUpdata(MainVersionModel model);

    /**
     * Takes one ActivityListModel, the same type that showActivityList receives as a list.
     */
    void intoTopMessage(ActivityListModel activityListModel);
    void freshFinish();

    /**
     * The gift ball is given a long time value when it is shown.
     */
    void showGiftBall(long reTime);

    void showTopMessage();

    void hideTopMessage();

    void showActivityList(List<ActivityListModel> list);
}
