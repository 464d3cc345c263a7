/*
 * Shows a paged list of coupons fetched from URLConstants.URL_COUPON_LIST. With isFromCenter false
 * it acts as a picker: tapping a coupon returns it with COUPON_RESULT_CODE, and checking the
 * checkbox returns that code with no coupon. With isFromCenter true the list is read-only and the
 * checkbox layout is hidden. onCreate loads page 1; pull-to-refresh resets currentPage to 1 and
 * load-more increments it before requesting. The response handlers append pages to coupons, or
 * step currentPage back on error, and enable load-more only while full pages arrive.
 */
package com.fenrero.sdk.ui.pay.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.fenrero.sdk.base.BaseActivity;
import com.fenrero.sdk.base.BaseEntity;
import com.fenrero.sdk.common.URLConstants;
import com.fenrero.sdk.network.TRequest;
import com.fenrero.sdk.ui.pay.coupon.adapter.CouponListAdapter;
import com.fenrero.sdk.ui.pay.coupon.entity.Coupon;
import com.fenrero.sdk.util.TSYResourceUtil;
import com.fenrero.sdk.view.xListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <功能描述> 优惠券列表
 */
public class CouponListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Holds every page loaded so far; it is cleared only when a page-1 response with a list
     * arrives.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private XListView listView;
    private CouponListAdapter adapter;
    /**
     * Page numbers start at 1, and this value is sent as currentPage.
     */
    private int currentPage = 1;
    /**
     * Also the threshold in complete: a page shorter than this ends load-more.
     */
    private int pageSize = 10;
    private LinearLayout is_user_coupon_layout;
    private CheckBox coupon_checkbox;

    public static int COUPON_REQUEST_CODE = 1111;
    public static int COUPON_RESULT_CODE = 2222;

    public static void launch(Context context, boolean isFromCenter, String total_fee) {
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("isFromCenter", isFromCenter);
        intent.putExtra("total_fee", total_fee);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TSYResourceUtil.getLayoutId(this, "tsy_sdk_activity_coupon_list_layout"));
        setTitle(true, "优惠券");
        Intent intent = getIntent();
        // The coupon already chosen, passed to the adapter with the data. launch never adds this
        // extra, so it is null when started through launch.
        coupon = (Coupon) intent.getSerializableExtra("coupon");
        isFromCenter = intent.getBooleanExtra("isFromCenter", false);
        total_fee = intent.getStringExtra("total_fee");
        initView();
        requestCouponList();
    }

    private Coupon coupon;
    private boolean isFromCenter;
    private String total_fee;

    private void initView() {
        is_user_coupon_layout = (LinearLayout) findViewById(TSYResourceUtil.getId(this, "is_user_coupon_layout"));
        coupon_checkbox = (CheckBox) findViewById(TSYResourceUtil.getId(this, "coupon_checkbox"));
        coupon_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only checking the box acts. The result has no intent, so the caller sees
                // COUPON_RESULT_CODE without a "coupon" extra.
                if (b) {
                    setResult(COUPON_RESULT_CODE);
                    finish();
                }
            }
        });
        listView = (XListView) findViewById(TSYResourceUtil.getId(this, "pull_to_refresh_list_view"));
        listView.setXListViewListener(this);
        if (!isFromCenter) {
            adapter = new CouponListAdapter(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Casts the clicked view's tag, so the adapter must tag each clickable item
                    // view with its Coupon.
                    intent.putExtra("coupon", (Coupon) view.getTag());
                    setResult(COUPON_RESULT_CODE, intent);
                    finish();
                }
            }, false);
        } else {
            is_user_coupon_layout.setVisibility(View.GONE);
            // No click listener in read-only mode; the true flag is the adapter's display mode for
            // this case.
            adapter = new CouponListAdapter(this, null, true);
        }
        // Uses two columns in landscape. The column count is set only when the screen is created.
        if (!isScreenOriatationPortrait(this)) {
            adapter.setColumns(2);
        }
        listView.setAdapter(adapter);
    }

    // 分页请求优惠券列表
    private void requestCouponList() {
        Map<String, String> map = new HashMap<>();
        // A missing total_fee is sent as an empty string rather than being left out.
        map.put("total_fee", total_fee == null ? "" : total_fee);
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        // Tag "couponList"; the response arrives in requestDidSuccess or requestDidFailed below.
        TRequest.get(this, this, "couponList", URLConstants.URL_COUPON_LIST, map, this);
    }

    @Override
    public void requestDidSuccess(String requestTag, JSONObject response) {
        super.requestDidSuccess(requestTag, response);
        // A response with no errcode is treated as success.
        if (response.has("errcode")) {
            int errcode = response.optInt("errcode");
            if (errcode != 0) {
                toast(response.optString("errmsg"));
                // Steps back so the next load-more asks for the same page again. For example, an
                // error on page 3 leaves currentPage at 2, and the next load-more requests page 3.
                if (currentPage > 1) {
                    currentPage--;
                }
                listView.stopRefresh();
                listView.stopLoadMore();
                return;
            }
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        try {
            // Reads the array under data.list and maps each element to a Coupon.
            List<Coupon> list = BaseEntity.getListByReflect(response.optJSONObject("data"), "list", Coupon.class);
            if (list != null) {
                // Pages accumulate; the list is cleared when page 1 arrives. The
                // whole list is handed to the adapter each time.
                if (currentPage == 1) {
                    coupons.clear();
                }
                coupons.addAll(list);
                adapter.setData(coupons, coupon);
                // The size of this page alone, not of the whole list, decides whether more pages
                // may exist.
                complete(list.size());
            } else {
                // A null list disables load-more but leaves coupons and the adapter unchanged,
                // even on a refresh.
                complete(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestDidFailed(String requestTag, Throwable e, int errCode, String msg) {
        super.requestDidFailed(requestTag, e, errCode, msg);
        // Same rollback as for an errcode, so a failed load-more can be retried.
        if (currentPage > 1) {
            currentPage--;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void complete(int size) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // With pageSize 10, a page of 7 disables load-more. An exact 10 keeps it on, and if the
        // next page returns 0 items it is turned off then.
        if (size < pageSize) {//当前大小小于每页大小
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onRefresh() {
        // The old items stay on screen until the page-1 response clears them.
        currentPage = 1;
        requestCouponList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the failure paths undo it.
        currentPage++;
        requestCouponList();
    }

    @Override
    protected void handleTitleBarEvent(int eventId) {
        super.handleTitleBarEvent(eventId);
        // Event 1 closes without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (eventId == 1) {
            finish();
        }
    }
}
