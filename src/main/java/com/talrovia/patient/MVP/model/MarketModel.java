/*
 * Groups a MarketBannerModel list with three DiscoverMarketBottomModel lists; banner, smblists,
 * goodlists and featurelists are separate public fields.
 */
package com.talrovia.patient.MVP.model;

import com.talrovia.patient.model.DiscoverMarketBottomModel;
import com.talrovia.patient.model.MarketBannerModel;

import java.util.List;

public class MarketModel {
    public List<MarketBannerModel> banner;
    public List<DiscoverMarketBottomModel> smblists;
    public List<DiscoverMarketBottomModel> goodlists;
    public List<DiscoverMarketBottomModel> featurelists;

    /**
     * Stores each list reference as given without copying, so later changes to a caller's list
     * show through this object.
     */
    public MarketModel(List<MarketBannerModel> banner, List<DiscoverMarketBottomModel> smblists, List<DiscoverMarketBottomModel> goodlists, List<DiscoverMarketBottomModel> featurelists) {
        this.banner = banner;
        this.smblists = smblists;
        this.goodlists = goodlists;
        this.featurelists = featurelists;
    }

    public MarketModel() {
    }
}
