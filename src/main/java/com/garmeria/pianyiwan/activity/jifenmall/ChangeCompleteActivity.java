/*
 * Shows the confirmation screen after a points-mall exchange, picking its hint text and button
 * action from the integer type passed through openActivity. openActivity packs the type and a link
 * string into the Intent, and onCreate reads them back before initView runs. onClick uses the same
 * type to choose where the complete button leads. Any type other than 11 or 12 takes the goods
 * branch: it colours part of the hint and opens the stored link with ACTION_VIEW.
 */
package com.garmeria.pianyiwan.activity.jifenmall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.mine.CoinDetailActivity;
import com.garmeria.pianyiwan.activity.mine.MyChangeActivity;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.elsania.dialogui.DialogUIUtils;

public class ChangeCompleteActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.bar_more)
    TextView barMore;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * Link opened in the goods branch; it is read only when type is neither 11 nor 12, so other
     * callers may leave it null.
     */
    private String qqUrl;
    private int type;
    //type  0商品  11游戏礼包    12钱包充值券
    public static void openActivity(int type,Context mContext,String qqUrl){
        Intent intent = new Intent(mContext,ChangeCompleteActivity.class);
        intent.putExtra("qqUrl",qqUrl);
        intent.putExtra("type",type);
        mContext.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_complete);
        ButterKnife.bind(this);
        qqUrl = getIntent().getStringExtra("qqUrl");
        // Must be read before initView, which branches on type; a missing extra gives 0, which
        // takes the goods branch.
        type = getIntent().getIntExtra("type",0);
        initView();
    }

    private void initView() {
        right_text.setText("兑换成功");
        backBtn.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        btnComplete.setOnClickListener(this);

        if (type == 11){
            tv_hint.setText("主人，您兑换游戏礼包直接在“我的兑换”中领取！");
            btnComplete.setText("前往查看");
        }else if (type == 12){
            tv_hint.setText("主人，您兑换钱包充值券已成功发放到您的账户！");
            btnComplete.setText("前往查看");
        }else {
            String  string = "主人，您兑换的商品订单已经成功提交，请立刻联系客服发货！";
            Spannable spannableString = new SpannableString(string);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8A00"));
            // Offset 18 is where "请" starts, so only "请立刻联系客服发货！" turns orange; rewording the text
            // before it means recounting this start index.
            spannableString.setSpan(colorSpan,18,string.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_hint.setText(spannableString);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.bar_more:
                break;
            case R.id.btn_complete:
                if (type == 11){
                    MyChangeActivity.openActivity(this);
                }else if (type == 12){
                    CoinDetailActivity.openActivity(this);
                }else {
                    // Uri.parse throws on a null link, and startActivity throws when no app can
                    // handle the link; both cases land in the catch, which only prints the trace
                    // and shows a toast.
                    try {
//                        指定跳转QQ的聊天界面
                        Uri uri = Uri.parse(qqUrl);//直接使用提供的链接
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                        DialogUIUtils.showToast("请检查是否安装QQ");
                    }
                        
                }
                // Runs after every branch, even a failed launch, so pressing the button always
                // leaves this screen.
                finish();
                break;
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // The paired onResume/onPause calls report this page's foreground time to the analytics
        // library.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
