/*
 * Marker contract that adds no methods to BasePresenter's view setup and data load.
 */
package com.talrovia.patient.MVP.presenter;

public interface BuyVipDetailPresenter extends BasePresenter {

}
