/*
 * Holds one page of DiscoverMarketBottomModel entries in productlists, with the page value kept as
 * a String.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.DiscoverMarketBottomModel;

import java.util.List;

public class MarketListModel {

    public String page;
    public List<DiscoverMarketBottomModel> productlists;

    public MarketListModel() {
    }

    public MarketListModel(List<DiscoverMarketBottomModel> productlists, String page) {
        this.productlists = productlists;
        this.page = page;
    }
}
