/*
 * Helpers for the account tests. mineTab switches MainActivity to the personal tab and returns
 * that tab's view, found by a depth-first search that goes into each fragment's child fragment
 * manager. payButtons pulls the data-pay values out of a page's HTML and unescapes them.
 */
package com.talrovia.patient.account;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.packagelv.fragment.MyPersonalFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the account part's tests share: the Mine tab, fragments, the pay buttons of a page. */
final class AccountHelp {

    private AccountHelp() {
    }

    /** The Mine tab's view, picked as the user picks it. */
    static View mineTab(MainActivity main) {
        // Clicking the radio button runs the app's own tab switch. The fragment is looked up only
        // after click has run the looper.
        TestSupport.click(main.findViewById(R.id.rb_my));
        return fragment(main, MyPersonalFragment.class).getView();
    }

    /** The fragment of this type in the activity, also inside other fragments (the main tabs are lazy wrappers). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Searches each fragment's children before moving on to its next sibling, so a
            // fragment nested in a wrapper is found. The first match wins, and null means none.
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** What the page's buttons hand to the app's JS bridge (android.pay(this.dataset.pay)), in page order. */
    static List<String> payButtons(String html) {
        List<String> buttons = new ArrayList<>();
        // Only double-quoted data-pay attributes are matched. A value may be empty.
        Matcher m = Pattern.compile("data-pay=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            // &amp; is replaced last, so "&amp;quot;" ends as the literal "&quot;" and is never
            // decoded twice. For example, {&quot;id&quot;:1} becomes {"id":1}.
            buttons.add(m.group(1).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        }
        return buttons;
    }
}
