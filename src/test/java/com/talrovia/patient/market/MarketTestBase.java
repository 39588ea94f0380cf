package com.talrovia.patient.market;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrovia.patient.App.App;
import com.talrovia.patient.TestSupport;

import java.util.HashMap;
import java.util.Map;

/** What this part's tests share. */
abstract class MarketTestBase {

    /** The first visible view under root that shows exactly this text, or null. */
    static View byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the child of an AdapterView or RecyclerView) that holds this view. */
    static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A server call (setup or a look at the server's state) as the signed-in user. */
    static JSONObject callAsMe(String path, String... fields) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", App.getUserData().getUserid());
        map.put("utoken", App.getUserData().getUtoken());
        for (int i = 0; i < fields.length; i += 2) {
            map.put(fields[i], fields[i + 1]);
        }
        return TestSupport.call(path, map);
    }

    /** Gives the signed-in user sleep coins, as finished tasks would. */
    static void giveCoins(int num) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", App.getUserData().getUserid());
        map.put("num", String.valueOf(num));
        TestSupport.call("Test/coins", map);
    }
}
