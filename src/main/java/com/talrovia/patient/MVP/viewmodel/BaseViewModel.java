/*
 * Base class for the screen view models. It holds a LiveData of the loaded value and a plain
 * status field, which subclasses set before publishing data.
 */
package com.talrovia.patient.MVP.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BaseViewModel<T> extends AndroidViewModel {

    private MutableLiveData<T> data = new MutableLiveData<>();
    /**
     * This field is not observable and stays null until a subclass calls setStatus.
     */
    private Status status;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<T> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(T t) {
        data.setValue(t);
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
