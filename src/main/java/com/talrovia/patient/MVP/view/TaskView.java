/*
 * Task screen contract that shows a loaded TaskModel or an error message.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.TaskModel;

public interface TaskView extends LifecycleOwner {
    void showHaveDataView(TaskModel model);
    void showErrorMsg(String msg);
}
