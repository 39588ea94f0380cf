/*
 * Manages delivery addresses through the settings screen and the address form, checking each
 * change in the list's texts and in the server's Mall/address answer. fill() is the form's whole
 * path: name and mobile, then the region picker, then the street, then submit, so every call also
 * submits. The picker's first entry is confirmed only after the regions have loaded. The order of
 * the saved list and its status field show which address is the default.
 */
package com.talrovia.patient.market;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talrovia.patient.App.App;
import com.talrovia.patient.R;
import com.talrovia.patient.TestSupport;
import com.talrovia.patient.activity.MarketAdressActivity;
import com.talrovia.patient.activity.MarketAdressListActivity;
import com.talrovia.patient.activity.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** Fills the form (region: the first one the picker offers) and saves it. */
    static void fill(MarketAdressActivity form, String name, String mobile, String street) {
        ((EditText) form.findViewById(R.id.market_adress_add_name)).setText(name);
        ((EditText) form.findViewById(R.id.market_adress_add_number)).setText(mobile);
        TestSupport.click(form.findViewById(R.id.market_adress_add_address_click));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The regions arrive later in the form's private tempAreass field, and the picker is
        // confirmed only once that field is set.
        assertTrue(TestSupport.runUntil(() -> ReflectionHelpers.getField(form, "tempAreass") != null, 5000)); // the regions loaded
        TestSupport.click(picker.findViewById(R.id.market_adress_ok));
        ((EditText) form.findViewById(R.id.market_adress_add_address_edit)).setText(street);
        TestSupport.click(form.findViewById(R.id.btnsubmit));
    }

    /** Settings → 地址管理: add two addresses, edit one, make the second the default, delete the first. */
    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        TestSupport.signIn();
        MySettingActivity settings = TestSupport.start(MySettingActivity.class);
        TestSupport.click(settings.findViewById(R.id.rl_address));
        MarketAdressListActivity list = TestSupport.follow(MarketAdressListActivity.class);
        View rows = list.findViewById(R.id.adress_list_rcy);

        TestSupport.click(list.findViewById(R.id.market_adress_add_click));
        fill(TestSupport.follow(MarketAdressActivity.class), "王小明", "13912345678", "长安街1号院2号楼");
        // The row text joins the picked region with the street, and the first address is the
        // default without being set.
        TestSupport.await(rows, "北京市北京市东城区长安街1号院2号楼");
        assertTrue(TestSupport.texts(rows).contains("默认地址"));

        TestSupport.click(TestSupport.byText(rows, "编辑"));
        MarketAdressActivity edit = TestSupport.follow(MarketAdressActivity.class);
        // The edit form fills itself in after opening, so the name is overwritten only after it
        // has arrived.
        assertTrue(TestSupport.runUntil(() -> ((EditText) edit.findViewById(R.id.market_adress_add_name)).length() > 0, 5000));
        ((EditText) edit.findViewById(R.id.market_adress_add_name)).setText("王大明");
        TestSupport.click(edit.findViewById(R.id.btnsubmit));
        TestSupport.await(rows, "王大明");

        TestSupport.click(list.findViewById(R.id.market_adress_add_click));
        fill(TestSupport.follow(MarketAdressActivity.class), "李四", "13800001111", "西单北大街88号");
        TestSupport.await(rows, "李四");
        // The click goes to the parent view of the 设为默认 label.
        TestSupport.click((View) TestSupport.byText(rows, "设为默认").getParent());
        // The new default moves to the top of the list.
        assertTrue(TestSupport.runUntil(() -> TestSupport.texts(rows).indexOf("李四") == 0, 5000));
        assertEquals("李四", TestSupport.callAsMe("Mall/address").getJSONArray("data").getJSONObject(0).getString("name"));
        // The former default now has status "0".
        assertEquals("0", TestSupport.callAsMe("Mall/address").getJSONArray("data").getJSONObject(1).getString("status"));

        // row() climbs from the matched name to its list row, whose delete button is then pressed.
        TestSupport.click(TestSupport.row(TestSupport.byText(rows, "王大明")).findViewById(R.id.item_adress_delete));
        assertTrue(TestSupport.runUntil(() -> TestSupport.byText(rows, "王大明") == null, 5000));
        assertEquals(1, TestSupport.callAsMe("Mall/address").getJSONArray("data").size());
    }

    /** An incomplete address is refused with the form's message and not saved; a wrong phone number is refused by the server. */
    @Test
    public void anIncompleteAddressIsRefused() {
        TestSupport.signIn();
        Intent add = new Intent(App.getInstance(), MarketAdressActivity.class).putExtra("key", "0");
        MarketAdressActivity form = TestSupport.start(MarketAdressActivity.class, add);
        // Each fill submits the same form again, and each case checks only the toast it produced.
        fill(form, "", "13912345678", "长安街1号院2号楼");
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        fill(form, "王小明", "13912345678", "长安街");
        // The street 长安街 has three characters, fewer than the five the form demands.
        assertEquals("详细地址不能少于5个字", ShadowToast.getTextOfLatestToast());
        fill(form, "王小明", "1391234", "长安街1号院2号楼");
        // The short number passes the form and is refused by the server, so its toast arrives
        // later and is polled for.
        assertTrue(TestSupport.runUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // None of the three attempts reached the saved list.
        assertTrue(TestSupport.callAsMe("Mall/address").getJSONArray("data").isEmpty());
    }
}
