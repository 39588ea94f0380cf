/*
 * Wallet screen callbacks for base data plus a paged list of spending items. The first page and
 * later pages report success and failure through separate methods.
 */
package com.talrovia.patient.MVP.view;

import androidx.lifecycle.LifecycleOwner;

import com.talrovia.patient.MVP.model.MyWalletModel;
import com.talrovia.patient.model.WalletSpendItemModel;

import java.util.List;

public interface MyWalletView extends LifecycleOwner {
    void onGetBaseDataSuccess(MyWalletModel myWalletModel);

    void onFirstGetConsumeSuccess(List<WalletSpendItemModel> itemModels);

    void onGetConsumeDataFailed();

    void onPageGetConsumeSuccess(List<WalletSpendItemModel> itemModels);

    void onPageGetConsumeFailed();

    /**
     * Signals that a load-more attempt has ended, apart from its success or failure callbacks.
     */
    void onLoadMoreFinish();
}
