/*
 * Shows one topic's game list, with the first three games in fixed cards at the top and every
 * later game in a scrolling list below them. onCreate reads the topic id and a "channel" value
 * from the Intent. initView uses the channel to pick the list adapter, and getData uses it again
 * to pick the card button labels. getData makes one request for the topic. Its callback fills the
 * three cards, stores their games in fields for click handling, and passes the rest of the list to
 * the adapter chosen earlier.
 */
package com.garmeria.pianyiwan.activity.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GameBTAdapter;
import com.garmeria.pianyiwan.adapter.GameMianAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.HeaderAndFooterRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.CategoryBean;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.Specialnfo;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.garmeria.pianyiwan.tools.RecyclerViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class SpecialItmeActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.tv_shadow)
    TextView tvShadow;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Topic id sent to getTopicInfo; the callbacks' own int id parameter shadows it inside them.
     */
    private String id;
    /**
     * Channel code from the Intent; it must be non-null, because initView and getData call equals
     * on it without a check.
     */
    private String channel;
    @BindView(R.id.iv1)
    RoundedImageView iv1;
    @BindView(R.id.iv2)
    RoundedImageView iv2;
    @BindView(R.id.iv3)
    RoundedImageView iv3;

    @BindView(R.id.fl_game1)
    FrameLayout flGame1;
    @BindView(R.id.fl_game2)
    FrameLayout flGame2;
    @BindView(R.id.fl_game3)
    FrameLayout flGame3;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.game_btn1)
    TextView gameBtn1;
    @BindView(R.id.game_btn2)
    TextView gameBtn2;
    @BindView(R.id.game_btn3)
    TextView gameBtn3;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.gift_tag1)
    ImageView giftTag1;
    @BindView(R.id.gift_tag2)
    ImageView giftTag2;
    @BindView(R.id.gift_tag3)
    ImageView giftTag3;
    /**
     * Games shown in the three top cards; each stays null until a successful response has at least
     * that many games, and the click handler skips null ones.
     */
    private GamelistBean gamelistBean1,gamelistBean2,gamelistBean3;


    /**
     * Declared as the base adapter type because the concrete class depends on the channel; getData
     * uses instanceof to cast it back before calling setData.
     */
    private RecyclerView.Adapter gameMianAdapter;
    private View btFootView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_itme);
        ButterKnife.bind(this);
        // These extras are read before initView, because initView branches on channel.
        id = getIntent().getStringExtra("id");
        channel=getIntent().getStringExtra("channel");
        categoryList = getIntent().getParcelableArrayListExtra("categoryBeanList");
        initView();
        // The loading dialog opened here is dismissed in both the error and the success callback
        // of getData.
        DialogUIUtils.showTie(this);
        getData();
    }

    private void initView() {
        right_text.setText("榜单");
        right_text.setVisibility(View.VISIBLE);

        // Channel "2" uses GameBTAdapter, "3" uses GameMianAdapter with mode 3, and any other
        // value uses the default GameMianAdapter; getData makes the same three-way split for
        // button labels.
        if (channel.equals("2")){
            gameMianAdapter = new GameBTAdapter(this);
        }else if(channel.equals("3")){
            gameMianAdapter=new GameMianAdapter(this,3);
        }else{
            gameMianAdapter=new GameMianAdapter(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        btFootView=LayoutInflater.from(this).inflate(R.layout.home1_footer_layout,null);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        // Turning off nested scrolling lets the enclosing NestedScrollView scroll the cards and
        // the list as one page.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setFocusable(false);



        // The chosen adapter is wrapped so that a footer view can be added after the game rows.
        HeaderAndFooterRecyclerViewAdapter mAdapterWrapper = new HeaderAndFooterRecyclerViewAdapter(gameMianAdapter);
        recycler_view.setAdapter(mAdapterWrapper);
        RecyclerViewUtils.setFooterView(recycler_view,btFootView);

        //设置进入动画
        Animation animation=AnimationUtils.loadAnimation(this,R.anim.special_scale);
        // One Animation instance is shared by all three cards, so they scale together.
        flGame1.setAnimation(animation);
        flGame2.setAnimation(animation);
        flGame3.setAnimation(animation);

    }

    private void getData() {
        channel.equals("2");
        HttpUtils.getTopicInfo(this, 3, id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();

                Result<Specialnfo> result = JsonUtil.fromJsonObject(response, Specialnfo.class);
                // Only errcode 0 updates the screen; any other code leaves the cards and list as
                // they were laid out.
                if (result.getErrcode()==0){

                    // Reports a topic-detail analytics event, using the topic title as its label.
                    MobclickAgent.onEvent(getApplicationContext(),"event_TopicDetail",result.getData().getTitle());

                    if (channel.equals("2")) {
                        gameBtn1.setText("申请福利");
                        gameBtn2.setText("申请福利");
                        gameBtn3.setText("申请福利");
                    } else if(channel.equals("3")) {
                        gameBtn1.setText("去玩");
                        gameBtn2.setText("去玩");
                        gameBtn3.setText("去玩");
                    }else{
                        gameBtn1.setText("下载");
                        gameBtn2.setText("下载");
                        gameBtn3.setText("下载");
                    }
                    // Each card is filled only if the list is long enough: with two games, cards 1
                    // and 2 are filled, card 3 keeps its layout defaults, and gamelistBean3 stays
                    // null.
                    if (result.getData().getGame_list().size()>0){
                        gamelistBean1=result.getData().getGame_list().get(0);
                        GlideUtils.loadImageView(SpecialItmeActivity.this,gamelistBean1.getPic(),iv1);
                        tvName1.setText(gamelistBean1.getName());
                        // A gift count other than the string "0" shows the gift badge; "0" hides
                        // it.
                        if (!gamelistBean1.getGift_count().equals("0")){
                            giftTag1.setVisibility(View.VISIBLE);
                        }else{
                            giftTag1.setVisibility(View.GONE);
                        }

                    }

                    if (result.getData().getGame_list().size()>1){
                        gamelistBean2=result.getData().getGame_list().get(1);
                        GlideUtils.loadImageView(SpecialItmeActivity.this,gamelistBean2.getPic(),iv2);
                        tvName2.setText(gamelistBean2.getName());
                        if (!gamelistBean2.getGift_count().equals("0")){
                            giftTag2.setVisibility(View.VISIBLE);
                        }else{
                            giftTag2.setVisibility(View.GONE);
                        }
                    }

                    if (result.getData().getGame_list().size()>2){
                        gamelistBean3=result.getData().getGame_list().get(2);
                        GlideUtils.loadImageView(SpecialItmeActivity.this,gamelistBean3.getPic(),iv3);
                        tvName3.setText(gamelistBean3.getName());
                        if (!gamelistBean3.getGift_count().equals("0")){
                            giftTag3.setVisibility(View.VISIBLE);
                        }else{
                            giftTag3.setVisibility(View.GONE);
                        }
                    }

                    // Games from index 3 onward go to the list: with 5 games, subList(3, 5) passes
                    // items 3 and 4. With 3 or fewer games, setData is not called.
                    if (gameMianAdapter instanceof GameBTAdapter){
                        if (result.getData().getGame_list().size()>3){
                            ((GameBTAdapter) gameMianAdapter).setData(result.getData().getGame_list().subList(3,result.getData().getGame_list().size()));
                        }
                    }else{
                        if (result.getData().getGame_list().size()>3){
                            ( (GameMianAdapter)gameMianAdapter).setData(result.getData().getGame_list().subList(3,result.getData().getGame_list().size()));
                        }
                    }

                }

            }
        });

    }


    /**
     * Each card opens the detail screen for its stored game's id, but only once a response has
     * filled that card.
     */
    @OnClick({R.id.fl_game1, R.id.fl_game2, R.id.fl_game3,R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_game1:
                if (gamelistBean1!=null){
                    NewBTDetailActivity.openActivity(SpecialItmeActivity.this,gamelistBean1.getGameid());
                }
                break;
            case R.id.fl_game2:
                if (gamelistBean2!=null){
                    NewBTDetailActivity.openActivity(SpecialItmeActivity.this,gamelistBean2.getGameid());
                }
                break;
            case R.id.fl_game3:
                if (gamelistBean3!=null){
                    NewBTDetailActivity.openActivity(SpecialItmeActivity.this,gamelistBean3.getGameid());
                }
                break;

            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity, so that a late response does not
        // update views after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng session tracking for this page; onPause below makes the matching end call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private ArrayList<CategoryBean> categoryList;

    /**
     * The extra keys written here must match the keys onCreate reads.
     */
    public static void openActivity(Context context, String id,String channel, ArrayList<CategoryBean> categoryBeanList) {
        Intent openIntent = new Intent(context, SpecialItmeActivity.class);
        openIntent.putExtra("id", id);
        openIntent.putParcelableArrayListExtra("categoryBeanList", categoryBeanList);
        openIntent.putExtra("channel",channel);
        context.startActivity(openIntent);
    }


}
