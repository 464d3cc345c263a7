/*
 * Drives the shipping-address screens end to end under Robolectric against the test server that
 * Run provides. The first test goes from the goods page to the address list in choose mode and
 * then to the add form. It checks the form's refusal toasts and the region picker's wheels, saves,
 * then taps the new row and hands the list's result back to the goods page. The second test
 * creates an address through HttpUtils, edits it from the list, switches the list to delete mode
 * and deletes it, then asks the server for the default address. Each screen is built by hand from
 * the intent its predecessor recorded, since Robolectric does not start activities by itself.
 */
package com.garmeria.pianyiwan.mine;

import static com.garmeria.pianyiwan.mine.MineTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.Run;
import com.garmeria.pianyiwan.activity.jifenmall.GoodsDetailActivity;
import com.garmeria.pianyiwan.activity.mine.AddAddressActivity;
import com.garmeria.pianyiwan.activity.mine.AddressActivity;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shipping addresses: added from the goods page's address row and chosen for the goods;
 * edited and deleted in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper first, so callbacks left over from the
        // test run before Glide and Prefs are reset.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
        Prefs.clear();
    }

    /**
     * Creates a fresh account on the test server and logs it in; the second test uses the returned
     * value as the token for its direct HttpUtils calls.
     */
    private static String login() {
        return Run.loginAs(Run.server().store().newAccount("", "pass123"));
    }

    /**
     * The list view is a SuperRecyclerView wrapper; rows are the children of its inner
     * RecyclerView, so the child count is the number of laid-out address rows.
     */
    private static RecyclerView rows(Activity list) {
        return ((SuperRecyclerView) list.findViewById(R.id.list_view)).getRecyclerView();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Depth-first search from v for the first TextView whose text equals s exactly, or null if
     * there is none; used to reach the picker dialog's 确定 button by its label.
     */
    private static View withText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every NumberPicker under v into found in depth-first order and returns that same
     * list; the test reads index 0, 1 and 2 as the province, city and district wheels.
     */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void addressAddedFromTheGoodsPageIsChosenForTheGoods() {
        // A new account has no address yet, so the goods page's address row should show the empty
        // prompt.
        login();
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodId", "3")).setup().get();
        Run.until(() -> text(goods.getWindow().getDecorView(), R.id.address).startsWith("你还没有填写收货信息"));
        Run.click(goods.findViewById(R.id.rl_address));
        // The address row opens the list for a result, and its intent carries isChoose=true to put
        // the list in choose mode.
        ShadowActivity.IntentForResult toList = shadowOf(goods).getNextStartedActivityForResult();
        assertTrue(toList.intent.getBooleanExtra("isChoose", false));

        // Keeps the controller rather than only the activity, so the list can be paused and
        // resumed later to make it reload.
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class, toList.intent).setup();
        Run.until(() -> Run.texts(list.get()).contains("你还没有填写收货地址~"));
        Run.click(list.get().findViewById(R.id.btn_add));
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_phone, "13712345678");
        type(add, R.id.et_detail_address, "科技路1号");
        // With name, phone and detail filled but no region picked, saving is refused with a toast
        // and the form stays open.
        Run.click(add.findViewById(R.id.btn_save));
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        Run.click(add.findViewById(R.id.ll_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        // the wheels offer every province of China; the first, 北京市, has its 市辖区 and 16 districts
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        List<String> provinces = Arrays.asList(wheels.get(0).getDisplayedValues());
        assertEquals(34, provinces.size());
        assertTrue(provinces.containsAll(Arrays.asList("北京市", "广东省", "新疆维吾尔自治区", "台湾省", "澳门特别行政区")));
        assertEquals(Arrays.asList("市辖区"), Arrays.asList(wheels.get(1).getDisplayedValues()));
        assertEquals(16, wheels.get(2).getDisplayedValues().length);
        // Confirms the picker's initial selection; the region text it writes into tv_address is
        // read back and reused below to check the list row and the goods page.
        Run.click(withText(picker.getWindow().getDecorView(), "确定"));
        String region = text(add.getWindow().getDecorView(), R.id.tv_address);
        // A seven-digit phone is refused even though a region is now set.
        type(add, R.id.et_phone, "1371234");
        Run.click(add.findViewById(R.id.btn_save));
        assertEquals("请填收货人电话号码", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13712345678");
        Run.click(add.findViewById(R.id.btn_save));
        // Saving goes through the server, so the test waits for the form to finish before reading
        // the success toast.
        Run.until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // back in the list, the new address is there; a tap chooses it for the goods
        list.pause().resume();
        Run.until(() -> rows(list.get()).getChildCount() == 1);
        assertTrue(Run.texts(list.get()).contains(region + " 科技路1号"));
        Run.click(rows(list.get()).getChildAt(0));
        assertTrue(list.get().isFinishing());
        // In choose mode the tap finishes the list with result code 1086, the same code handed to
        // the goods page below.
        assertEquals(1086, shadowOf(list.get()).getResultCode());
        // Robolectric does not route results between hand-built activities, so the list's result
        // intent is delivered to the goods page directly.
        shadowOf(goods).receiveResult(toList.intent, 1086, shadowOf(list.get()).getResultIntent());
        String shown = text(goods.getWindow().getDecorView(), R.id.address);
        // The goods page prefixes the chosen address with 送至 and two spaces; only the first three
        // characters of the region are compared.
        assertTrue(shown, shown.startsWith("送至  " + region.substring(0, 3)));
    }

    @Test
    public void addressIsEditedAndDeletedInTheList() {
        String token = login();
        // A one-element array lets the anonymous callback set a flag that the waiting lambda can
        // read.
        boolean[] added = {false};
        HttpUtils.addAddress(token, "王五", "13700000001", 0, "广东省深圳市南山区", "海天路2号", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                added[0] = true;
            }
        });
        Run.until(() -> added[0]);

        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("isChoose", true)).setup();
        Run.until(() -> rows(list.get()).getChildCount() == 1);
        View row = rows(list.get()).getChildAt(0);
        Run.click(row.findViewById(R.id.tv_edit));
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // The form opened from tv_edit is in edit mode: titled 修改地址 and prefilled with the stored
        // consignee name.
        assertEquals("修改地址", text(edit.getWindow().getDecorView(), R.id.right_text));
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        type(edit, R.id.et_detail_address, "海天路3号");
        Run.click(edit.findViewById(R.id.btn_save));
        Run.until(edit::isFinishing);

        list.pause().resume();
        // The row shows region and detail joined by one space, here with the edited detail.
        Run.until(() -> Run.texts(list.get()).contains("广东省深圳市南山区 海天路3号"));

        // delete mode: a tap on the row no longer chooses it, its delete button removes it
        Run.click(list.get().findViewById(R.id.bar_more));
        // Tapping bar_more switches the list into delete mode, and its label turns to 取消.
        assertEquals("取消", text(list.get().getWindow().getDecorView(), R.id.bar_more));
        // Fetches the row afresh rather than reusing the one read before the reload.
        row = rows(list.get()).getChildAt(0);
        Run.click(row);
        // In choose mode this tap would finish the list; in delete mode the list stays open.
        assertFalse(list.get().isFinishing());
        Run.click(row.findViewById(R.id.tv_delete));
        Run.until(() -> rows(list.get()).getChildCount() == 0);
        // the server has no address left: the goods page would find no default one
        String[] left = {null};
        HttpUtils.getDefaultAddress(token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                left[0] = response;
            }
        });
        Run.until(() -> left[0] != null);
        assertFalse(left[0], left[0].contains("王五"));
    }
}
