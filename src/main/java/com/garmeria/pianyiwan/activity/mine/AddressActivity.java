/*
 * Loads the user's saved addresses from the server into a list and offers a toggle for the
 * adapter's delete mode, a button that opens the add screen, and a way to send a chosen address
 * back when opened for a result. onCreate reads isChoose before initView so the adapter is built
 * with it. getData runs from onResume each time the screen becomes visible, so an address added in
 * AddAddressActivity shows up on return without any result being passed.
 */
package com.garmeria.pianyiwan.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.AddressAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.AddressDataBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.list_view)
    SuperRecyclerView listView;
    @BindView(R.id.btn_add)
    TextView btnAdd;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, AddressActivity.class));
    }

    /**
     * Request code used by both openActivityResult methods, in this class and in
     * AddAddressActivity.
     */
    public static int ADDRESSCODE = 1021;

    private AddressAdapter adapter;
    private boolean isChoose;

    public static void openActivityResult(Activity context,boolean isChoose) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("isChoose",isChoose);
        context.startActivityForResult(intent, ADDRESSCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        initView();
        // Dismissed when the first getData response or error arrives. getData runs from onResume.
        DialogUIUtils.showTie(this);
    }

    /**
     * Sends the given address back under the "address" extra with result code 1086, then closes
     * the screen.
     */
    public void setActivityResult(AddressDataBean addressDataBean) {
        Intent intent = new Intent();
        intent.putExtra("address", addressDataBean);
        setResult(1086, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * The response is parsed as a list of AddressDataBean; errcode 0 replaces the adapter's data,
     * and any other code shows the server's errmsg instead.
     */
    public void getData() {
        HttpUtils.getAddressList(getToken(), this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                DialogUIUtils.showToast("加载失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // The empty-view message, hidden in initView, is shown only after a response
                // arrives, so it does not appear while the first load is still pending.
                listView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                Result resultAddress = JsonUtil.fromJsonArray(response, AddressDataBean.class);
                if (resultAddress.getErrcode() == 0) {
                    adapter.setData((List) resultAddress.getData());
                } else {
                    DialogUIUtils.showToast(resultAddress.getErrmsg());
                }
            }
        });
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        right_text.setText("收货地址");
        right_text.setVisibility(View.VISIBLE);
        barMore.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        barMore.setOnClickListener(this);
        barMore.setText("编辑");
        btnAdd.setOnClickListener(this);
        // The adapter receives this activity and the isChoose flag.
        adapter = new AddressAdapter(this, isChoose);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        listView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((TextView) listView.getEmptyView().findViewById(R.id.no_tv)).setText("你还没有填写收货地址~");

        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                // Any label other than the edit label switches back to it; setDetele is called on
                // both changes, so the label and the adapter's mode flip together.
                if (!barMore.getText().toString().trim().equals("编辑")) {
                    barMore.setText("编辑");
                } else {
                    barMore.setText("取消");
                }
                adapter.setDetele();
                break;
            case R.id.btn_add:
                // Opened without isChoose, so no result comes back; the new address appears
                // through the reload in onResume.
                AddAddressActivity.openActivity(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate.
        getData();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
