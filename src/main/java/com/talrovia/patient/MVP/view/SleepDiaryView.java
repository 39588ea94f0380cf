/*
 * Sleep diary screen callbacks. They report loading, failure or success of diary data, set up the
 * question list, fill in answers and show the count of unfinished questions.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.PickerViewHelper;
import com.talrovia.patient.model.DiaryAnswer;
import com.talrovia.patient.model.SleepDiaryModel;
import com.talrovia.patient.model.SleepDiaryQuestions;

import java.util.List;
import java.util.Map;

public interface SleepDiaryView extends LifecycleOwner {
    void onGetDiaryDataLoading();

    void onGetDiaryDataFailed();

    void onGetDiaryDataSuccess(SleepDiaryModel sleepDiaryModel);

    void initRecyclerView(List<SleepDiaryQuestions> sleepDiaryQuestions);

    /**
     * Answers are keyed by String, with one DiaryAnswer per key, so a repeated key keeps only one
     * answer.
     */
    void setAdapterAnswers(Map<String,DiaryAnswer> answers);
    void setUnFinishQuestionNum(int num);

    void showPickerView(PickerViewHelper pickerViewHelper);
}
