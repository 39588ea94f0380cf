/*
 * Web view fragment that loads an evaluation's graph page, giving BaseWebViewFragment its base
 * address plus the evaid and evatime request parameters. newInstance stores both values as
 * arguments, and getParamMap reads them back into a new map on each call.
 */
package com.talrovia.patient.fragment;

import android.os.Bundle;

import java.util.HashMap;

public class SleepEvaGraphDataFragment extends BaseWebViewFragment {

    private static final String EXTRA_EVA_ID = "EXTRA_EVA_ID";
    private static final String EXTRA_EVA_TIME = "EXTRA_EVA_TIME";

    /**
     * The only method in this class that sets the arguments getParamMap relies on; a fragment
     * created any other way has null arguments there.
     */
    public static SleepEvaGraphDataFragment newInstance(String evaid, String evatime) {
        SleepEvaGraphDataFragment fragment = new SleepEvaGraphDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_EVA_ID, evaid);
        bundle.putString(EXTRA_EVA_TIME, evatime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HashMap<String, String> getParamMap() {
        HashMap<String, String> paramMap = new HashMap<>();
        Bundle bundle = getArguments();
        // A missing key puts a null value into the map under that name.
        paramMap.put("evaid", bundle.getString(EXTRA_EVA_ID));
        paramMap.put("evatime", bundle.getString(EXTRA_EVA_TIME));
        return paramMap;
    }

    @Override
    protected String getBaseUrl() {
        return "https://api.sleepcare.example:8080/patient/Sleepdata/evagraphdata";
    }
}
