/*
 * Lists the server openings for one game, whose id and name come from the intent. getData requests
 * them with the user's token and fills KaiFuAdapter, or shows the empty layout. The empty layout's
 * button opens the customer service page in HtmlActivity.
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
import com.garmeria.pianyiwan.adapter.KaiFuAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.ServerData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DetOpensActivity extends BaseActivity {

    @BindView(R.id.no_iv)
    ImageView noIv;
    @BindView(R.id.no_btn)
    TextView noBtn;
    @BindView(R.id.no_rl)
    LinearLayout noRl;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.recycler_opens)
    RecyclerView recyclerOpens;
    private long gameid;
    private KaiFuAdapter kaiFuAdapter;
    @BindView(R.id.no_tv)
    TextView no_tv;
    private String gameName;

    public static void openActivity(Context context,Long gameid,String gameName){
        Intent intent = new Intent(context,DetOpensActivity.class);
        intent.putExtra("gameid",gameid);
        intent.putExtra("gameName",gameName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_det_oprns);
        ButterKnife.bind(this);
        // Falls back to 0 when the extra is absent.
        gameid=getIntent().getLongExtra("gameid",0);
        gameName = getIntent().getStringExtra("gameName");

        initView();
        getData();
    }
    private void initView(){
        // The game name is shown in the title bar's right text view.
        rightText.setText(gameName);
        kaiFuAdapter = new KaiFuAdapter(this);
        recyclerOpens.setLayoutManager(new LinearLayoutManager(this));
        recyclerOpens.setAdapter(kaiFuAdapter);
        no_tv.setText("暂时没有开服，请联系客服咨询");
        // ButterKnife.bind has already set a click listener on this view, and this call replaces
        // it; both end in finish().
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void getData(){
        // The request is sent with this activity and the token from getToken().
        HttpUtils.getService_area(this,gameid,getToken(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Result<List<ServerData>> result = JsonUtil.fromJsonArray(response,ServerData.class);
                // The adapter is filled only when the error code is 0 and data is non-null and non-empty. Every
                // other response shows the empty layout. onError leaves the screen unchanged.
                if (result.getErrcode()==0&result.getData()!=null&&!result.getData().isEmpty()){
                    kaiFuAdapter.setData(result.getData());
                }else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * back_btn and bar_more are routed here by the binding. bar_more has no case, so its clicks do
     * nothing.
     */
    @OnClick({R.id.back_btn, R.id.bar_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.back_btn:
                finish();
                break;

        }
    }
    /**
     * The empty-state button opens the customer service page.
     */
    @OnClick({R.id.no_btn})
    public void onViewClicked() {
        HtmlActivity.openHtmlActivity(this, Config.SERVICE_CONTACT,"客服与帮助");
    }
}
