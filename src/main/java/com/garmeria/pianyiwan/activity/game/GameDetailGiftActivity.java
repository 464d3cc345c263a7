/*
 * Lists the gift packs of a single game. open sends the game id and name as Intent extras;
 * onCreate binds the views, shows the name in the bar, installs a GiftAdapter on the list and
 * fetches the gifts with getGDGift and the user token. A usable response goes to the adapter,
 * while failures reveal the empty-state layout. The bar-more button reaches PrizeActivity through
 * loginGoOn, and the empty-state button opens the customer-service page.
 */
package com.garmeria.pianyiwan.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.HtmlActivity;
import com.garmeria.pianyiwan.activity.mine.PrizeActivity;
import com.garmeria.pianyiwan.adapter.GiftAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.libaction.action.Action;
import com.garmeria.pianyiwan.model.GiftListData;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GameDetailGiftActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.no_iv)
    ImageView noIv;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.no_btn)
    TextView noBtn;
    @BindView(R.id.no_rl)
    LinearLayout noRl;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.recycler_gamegift)
    RecyclerView recyclerGamegift;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.barImage)
    ImageView barImage;
    @BindView(R.id.bar)
    RelativeLayout bar;

    /**
     * Comes from the Intent in onCreate and is the only game key passed to getGDGift.
     */
    private Long gameid;
    private String gamename;
    private GiftAdapter giftAdapter;


    /**
     * Entry point for other screens; the extra keys must match those read back in onCreate.
     */
    public static void open(Context c, Long gameid, String gamename) {
        Intent intent = new Intent(c, GameDetailGiftActivity.class);
        intent.putExtra("gameid", gameid);
        intent.putExtra("gamename", gamename);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_gift);
        // Has to follow setContentView, since the bound views come from that layout and initView
        // reads them straight away.
        ButterKnife.bind(this);
        gamename = getIntent().getStringExtra("gamename");
        // Without an id extra this becomes 0, which getData still sends.
        gameid = getIntent().getLongExtra("gameid", 0L);
        initView();
        // Called after initView, because the callback writes into giftAdapter.
        getData();
    }

    private void initView() {
        rightText.setText(gamename);
        giftAdapter = new GiftAdapter(this);
        recyclerGamegift.setLayoutManager(new LinearLayoutManager(this));
        recyclerGamegift.setAdapter(giftAdapter);
    }

    public void getData() {
        HttpUtils.getGDGift(this, gameid, getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the empty layout is shown; no retry is made.
                layoutEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // Parses the body as an envelope with a list of GiftListData. Example: errcode 0
                // with data present, even an empty list, reaches setData and keeps the empty
                // layout hidden; errcode 0 with null data, or any nonzero errcode, shows it.
                Result<List<GiftListData>> result = JsonUtil.fromJsonArray(response, GiftListData.class);
                if (result.getErrcode() == 0 && result.getData() != null) {
                    giftAdapter.setData(result.getData());
                } else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Shared click handler for the back, bar-more and empty-state buttons, dispatched on view id.
     */
    @OnClick({R.id.back_btn, R.id.bar_more, R.id.no_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                // The PrizeActivity launch sits inside the Action passed to loginGoOn and uses 0
                // as its second argument, where the coupon screen uses 1.
                loginGoOn(this, new Action() {
                    @Override
                    public void call() {
                        PrizeActivity.openActivity(GameDetailGiftActivity.this, 0);
                    }
                });
                break;
            case R.id.no_btn:
                // Opens HtmlActivity on Config.SERVICE_CONTACT with a fixed title string.
                HtmlActivity.openHtmlActivity(this, Config.SERVICE_CONTACT, "客服与帮助");
                break;
        }
    }

}
