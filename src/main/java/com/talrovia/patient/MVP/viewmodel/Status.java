package com.talrovia.patient.MVP.viewmodel;

/**
 * Request states. The view models here set LOADING, SUCCESS and FAILED.
 */
public enum Status {
    SUCCESS,
    ERROR,
    NOMORE,
    EMPTY, //无数据
    FAILED,// 请求失败
    LOADING //加载中
}
