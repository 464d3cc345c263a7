/*
 * Shows a game's detail header and its recharge history in one list, with the header added as a
 * list header view. The "title" extra selects the mode: "我的游戏" loads the game detail, while any
 * other title calls getMyTransaction. In the first mode, initView inflates the header and creates
 * the adapter. getMyGameDetail then fetches the game and passes it to initData, which fills the
 * header and starts getExpenseDetail to load the recharge records into the adapter. The sell
 * button in the header opens a confirmation dialog that leads to an HTML page.
 */
package com.garmeria.pianyiwan.activity.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;
import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.adapter.GameExpenseAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.MyGameDetailData;
import com.garmeria.pianyiwan.model.MyGameExpense;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.List;

import okhttp3.Call;

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    /**
     * Views in the inflated header (mygame_top), found in initView; they are not bound with
     * BindView because that layout is not the activity's content view.
     */
    private TextView tvAppraisement, tvFlag, tvExpense, tvCopy;
    private TextView tvName, tvTime, tv_fuwuq;
    private ImageView iv;
    private RelativeLayout game_item, layout_empty;
    private View line;
    private LinearLayout ll_appraisement;
    /**
     * Page number for the recharge list; a value of 1 replaces the adapter data, and any other
     * value appends to it.
     */
    int page = 1;
    private String title, id;
    @BindView(R.id.recycler)
    SuperRecyclerView recycler;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        ButterKnife.bind(this);
        // title must be non-null, because both onCreate and initView call equals on it.
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        // initView has to run before either request, because the callbacks write to the header
        // views and the adapter that it creates.
        initView();
        if (title.equals("我的游戏")) {
            getMyGameDetail();
        } else {
            getMyTransaction();
        }

    }


    private GameExpenseAdapter adapter;

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void getMyTransaction() {
    }

    private void getMyGameDetail() {
        HttpUtils.getMyGameDetail(getToken(), this, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Result<MyGameDetailData> result = JsonUtil.fromJsonObject(response, MyGameDetailData.class);
                // A non-zero errcode shows the server's errmsg as a toast, and the header stays
                // empty.
                if (result.getErrcode() == 0) {
                    initData(result.getData());

                } else {
                    DialogUIUtils.showToast(result.getErrmsg());
                }

            }
        });
    }

    private void initData(final MyGameDetailData data) {

        // The listener captures this response's game, so a tap opens the detail screen for that
        // gameid.
        game_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewBTDetailActivity.openActivity(TransactionDetailActivity.this, data.getGameid());
            }
        });

        GlideUtils.loadImageView(this, data.getGamepic(), iv);
        tvName.setText(data.getGamename());
        tvTime.setText("注册时间: " + TimeUtils.getBirthTime(data.getAddtime()));
        tvAppraisement.setText(data.getSaleamount());
        tvExpense.setText(data.getTotalRecharge());

        // The publish type selects the flag: "1" is 精选 and also shows the divider and appraisement
        // row, "2" is BT, and anything else is 折扣. Only the "1" branch changes the visibility of
        // the divider and appraisement row.
        if (data.getGamepublish().equals("1")) {
            tvFlag.setBackgroundResource(R.drawable.r_green_bg62);
            tvFlag.setText("精选");
            line.setVisibility(View.VISIBLE);
            ll_appraisement.setVisibility(View.VISIBLE);
        } else if (data.getGamepublish().equals("2")) {
            tvFlag.setBackgroundResource(R.drawable.red_gray_bg);
            tvFlag.setText("BT");
        } else {
            tvFlag.setText("折扣");
            tvFlag.setBackgroundResource(R.drawable.r_blue_bg);
        }

        // The sell button appears only when the sale ratio is enabled ("1") and the sale amount is
        // at least 20. For example, "25.5" shows it and "19.9" hides it. Because &&
        // short-circuits, the amount is parsed only when the flag is "1", and it must then be a
        // numeric string or parseDouble throws.
        if (data.getIsshow_sale_ratio().equals("1") && Double.parseDouble(data.getSaleamount()) >= 20) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }
        // The label and enabled state are set even when the button is hidden: "0" means the game
        // is still for sale (出售, clickable), and any other value means it has been sold (已售,
        // disabled).
        if (data.getIs_quit_game().equals("0")) {
            tvCopy.setText("出售");
            tvCopy.setEnabled(true);
            tvCopy.setBackgroundResource(R.drawable.r_orange_bg);
        } else {
            tvCopy.setText("已售");
            tvCopy.setEnabled(false);
            tvCopy.setBackgroundResource(R.drawable.r_gray_bg);
        }


        // Recharge records are requested only after the detail succeeds, because the game id comes
        // from that response.
        getExpenseDetail(data.getGameid());

    }

    private void getExpenseDetail(long gameid) {
        // The long game id is sent as a decimal string, and the token is read directly from Prefs.
        HttpUtils.getGameExpenseDetail(Prefs.getString(Config.APPTOKEN, ""), this, gameid + "", page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Shows the list's empty placeholder, which initView hid so that it would not
                // appear before the first response.
                recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.VISIBLE);
                Result<List<MyGameExpense>> result = JsonUtil.fromJsonArray(response, MyGameExpense.class);
                if (result.getErrcode() == 0) {
                    if (result.getData().size() > 0) {
                        // The empty-state block inside the header is shown only when a successful
                        // response returns zero records.
                        layout_empty.setVisibility(View.GONE);
                    } else {
                        layout_empty.setVisibility(View.VISIBLE);
                    }

                    if (page == 1) {

                        adapter.setData(result.getData());
                    } else {

                        adapter.addData(result.getData());
                    }
                }

            }
        });
    }

    private void initView() {
        // The header is inflated without a parent, and the adapter wrapper below attaches it as
        // the list's header view.
        View top = LayoutInflater.from(this).inflate(R.layout.mygame_top, null);
        iv = top.findViewById(R.id.iv);
        game_item = top.findViewById(R.id.game_item);
        line = top.findViewById(R.id.line);
        ll_appraisement = top.findViewById(R.id.ll_appraisement);
        tvName = top.findViewById(R.id.tv_name);
        tvTime = top.findViewById(R.id.tv_time);
        tv_fuwuq = top.findViewById(R.id.tv_fuwuq);
        tvCopy = top.findViewById(R.id.tv_copy);
        tvExpense = top.findViewById(R.id.tv_expense);
        layout_empty = top.findViewById(R.id.layout_empty);
        tvAppraisement = top.findViewById(R.id.tv_appraisement);
        tvFlag = top.findViewById(R.id.tv_flag);
        right_text.setText(title);
        // Only in "我的游戏" mode is the bottom commit bar hidden and the sell button made to open the
        // dialog.
        if (title.equals("我的游戏")) {
            ll_commit.setVisibility(View.GONE);
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        // The placeholder starts hidden, and getExpenseDetail's callback makes it visible again.
        recycler.getEmptyView().findViewById(R.id.no_rl).setVisibility(View.GONE);
        ((TextView) layout_empty.findViewById(R.id.no_tv)).setText("主人，暂时没有发现您的充值记录呢~");
        layout_empty.setVisibility(View.GONE);
        recycler.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new GameExpenseAdapter(this);

        // The wrapper places the game header above the recharge rows from GameExpenseAdapter.
        HeaderAndFooterRecyclerViewAdapter mAdapterWrapper = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mAdapterWrapper.addHeaderView(top);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapterWrapper);
    }

    public static void openActivity(Context context, String title, String id) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }


    private void showDialog() {

        View inflate = View.inflate(this, R.layout.transaction_hint, null);
        // showCustomAlert is given the custom view and centre gravity, and the returned builder is
        // shown at once, so the dialog's window exists for the layout changes below.
        final Dialog dialog = DialogUIUtils.showCustomAlert(this, inflate, Gravity.CENTER, true, false).show();

        TextView btn_commit = inflate.findViewById(R.id.btn_commit);
        TextView btn_cancel = inflate.findViewById(R.id.btn_cancel);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the service-contact page with the title 出售 and then closes the
                // dialog.
                HtmlActivity.openHtmlActivity(TransactionDetailActivity.this, Config.SERVICE_CONTACT, "出售");
                DialogUIUtils.dismiss(dialog);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Adds 20 dp of horizontal padding, converted to pixels, so the dialog keeps a margin from
        // the screen edges.
        dialogWindow.getDecorView().setPadding(TimeUtils.dip2px(this, 20), 0, TimeUtils.dip2px(this, 20), 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Wrap-content width and height size the window to the hint layout instead of the full
        // screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page tracking; onPause makes the matching end call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
