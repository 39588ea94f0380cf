/*
 * Serializable base bean; its constructor sets TAG to the runtime class's simple name, e.g.
 * EnvironBean.
 */
package com.talrovia.patient.bean;

import java.io.Serializable;

/**
 * 基础bean类
 * @File: BaseBean.java
 */
public class BaseBean implements Serializable {
    public String TAG;

    public BaseBean() {
        TAG = getClass().getSimpleName();
    }

}
