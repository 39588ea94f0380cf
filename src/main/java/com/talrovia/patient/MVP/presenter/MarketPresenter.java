/*
 * Contract for the market presenter: observer setup, the initial load and loading the next page.
 */
package com.talrovia.patient.MVP.presenter;

public interface MarketPresenter extends BasePresenter {
  
  void initHttpData();
  
  @Override
  void initView();
  
  void nextPager();
}
