/*
 * Drives the wallet screen: getHttpData loads base wallet data and getConsumeHistory requests
 * consume records one page at a time. Both results come back through LiveData observed in
 * initView, with the view as lifecycle owner. The maxid field is the paging cursor shared between
 * the request method and the detail observer. The request sends it, and the observer both uses it
 * to decide whether the response is a first page or a later one, then replaces it with the cursor
 * the response returns.
 */
package com.talrovia.patient.MVP.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.model.MyWalletModel;
import com.talrovia.patient.MVP.view.MyWalletView;
import com.talrovia.patient.MVP.viewmodel.MyWalletViewModel;
import com.talrovia.patient.activity.BaseActivity;
import com.talrovia.patient.model.MyWalletData;
import com.talrovia.patient.model.WalletSpendItemModel;

import java.util.List;

public class MyWalletPresenterImpl implements MyWalletPresenter {

    private MyWalletViewModel viewModel;
    private MyWalletView myWalletView;
    private BaseActivity baseActivity;
    /**
     * A value of "0" marks the next response as a first page; any other value is taken as the
     * point to continue from.
     */
    private String maxid = "0";

    public MyWalletPresenterImpl(MyWalletViewModel viewModel, MyWalletView myWalletView) {
        this.viewModel = viewModel;
        this.myWalletView = myWalletView;
    }

    @Override
    public void initView() {

        viewModel.getData().observe(myWalletView, new Observer<MyWalletModel>() {
            @Override
            public void onChanged(MyWalletModel myWalletModel) {
                // Only SUCCESS and FAILED reach the view or a toast; other statuses are ignored.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        myWalletView.onGetBaseDataSuccess(myWalletModel);
                        break;
                    case FAILED:
                        CommentUtil.showSingleToast(App.getInstance(), "请求失败，请检查您的网络");
                        break;
                    default:
                        break;
                }
            }
        });

        viewModel.walletDetailLiveData.observe(myWalletView, new Observer<MyWalletData>() {
            @Override
            public void onChanged(MyWalletData listBaen) {
                if (listBaen != null) {
                    List<WalletSpendItemModel> lists = listBaen.getLists();
                    // maxid still holds the cursor that was sent, so "0" here means this response
                    // answers a refresh or first load. An empty first page reports no data, while
                    // an empty later page reports that paging found nothing more.
                    if (TextUtils.equals(maxid, "0")) {
                        if (CommentUtil.isEmpty(lists)) {
                            myWalletView.onGetConsumeDataFailed();
                        } else {
                            myWalletView.onFirstGetConsumeSuccess(lists);
                        }
                    } else {
                        if (CommentUtil.isEmpty(lists)) {
                            myWalletView.onPageGetConsumeFailed();
                        } else {
                            myWalletView.onPageGetConsumeSuccess(lists);
                        }
                    }
                    // Stored after dispatch so the next non-refresh request continues from this
                    // response. For example, refresh sends "0", the response carries a new maxid,
                    // and the following load-more call sends that value.
                    maxid = listBaen.getMaxid();
                } else {
                    CommentUtil.showSingleToast(App.getInstance(), "获取详情失败");
                }

                // Runs for null and non-null responses alike, so the load-more state ends either
                // way.
                myWalletView.onLoadMoreFinish();
            }
        });
    }

    @Override
    public void getHttpData() {
        viewModel.getBaseWalletData();
    }

    @Override
    public void getConsumeHistory(boolean isRefresh, String userid) {
        // A refresh restarts paging from "0"; otherwise the cursor from the last response is
        // reused.
        if (isRefresh) {
            maxid = "0";
        }
        viewModel.getConsumeHistory(maxid, userid);
    }

}
