/*
 * Displays the benefits tab of a game detail screen: welfare text, rebate text with a highlighted
 * notice, an expandable game introduction, a horizontal row of game pictures and a horizontal row
 * of related games. onCreateView binds the views and prepares both horizontal lists; nothing is
 * filled until the host calls setData with the game detail result. setData shows or hides each
 * section depending on whether its data is present, and onViewClicked expands collapsed sections
 * when their show controls are tapped. The rebate-apply link is wired in setData, not through
 * onViewClicked.
 */
package com.garmeria.pianyiwan.fragment.game;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmeria.pianyiwan.Config;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.adapter.GuessGameAdapter;
import com.garmeria.pianyiwan.adapter.ImgHorAdapter;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseFragment;
import com.garmeria.pianyiwan.model.GameDetailBean;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.tools.TextViewUtils;
import com.elsania.dialogui.DialogUIUtils;

public class BenefitFragment extends BaseFragment {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_benefit)
    TextView tvBenefit;
    @BindView(R.id.tv_bt_intr)
    TextView tv_bt_intr;
    @BindView(R.id.ll_benefit_show)
    LinearLayout llBenefitShow;
    @BindView(R.id.rl_bt_benefit)
    RelativeLayout rlBtBenefit;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_apply_rebate)
    TextView tvApplyRebate;
    @BindView(R.id.tv_rebate_intr)
    TextView tv_rebate_intr;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.ll_rebate_show)
    LinearLayout llRebateShow;
    @BindView(R.id.rl_rebate)
    RelativeLayout rlRebate;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iamge_horListView)
    RecyclerView iamgeHorListView;
    @BindView(R.id.tv_instruction)
    TextView tvInstruction;
    @BindView(R.id.ll_detail_show)
    LinearLayout llDetailShow;
    @BindView(R.id.rl_instructions)
    RelativeLayout rlInstructions;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_bottom_line)
    TextView tv_bottom_line;
    @BindView(R.id.recycler_guess)
    RecyclerView recyclerGuess;
    @BindView(R.id.rl_guess)
    RelativeLayout rlGuess;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    private GuessGameAdapter guessGameAdapter;
    private ImgHorAdapter horAdapter;


    /**
     * Set by setData from the result's data and its gameinfo entry.
     */
    private GameDetailBean gameDetailData;
    private GamelistBean gameinfo;

    private BaseActivity activity;

    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.benefit_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initView();
        return view;
    }

    private void initView() {
        guessGameAdapter = new GuessGameAdapter(getActivity());
        recyclerGuess.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerGuess.setAdapter(guessGameAdapter);

        horAdapter = new ImgHorAdapter(getActivity());
        iamgeHorListView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        // OVER_SCROLL_NEVER removes the edge effect when the picture row reaches either end.
        iamgeHorListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        iamgeHorListView.setAdapter(horAdapter);
        // Nested scrolling is turned off on both horizontal lists so vertical flings go to the
        // enclosing NestedScrollView instead of being taken by the lists.
        recyclerGuess.setNestedScrollingEnabled(false);
        iamgeHorListView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The tvApplyRebate null check means nothing happens unless the views are bound, that is
     * between onCreateView and onDestroyView. getData() and its gameinfo must be non-null, and so
     * must introduce, since its length is read.
     */
    public void setData(Result<GameDetailBean> gameDetail) {
        if (tvApplyRebate != null) {
            // This listener replaces the debouncing one installed by the binding, so later taps on
            // the apply-rebate text open the intent instead of reaching onViewClicked.
            tvApplyRebate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The URI is Config.TOQQURL followed by the service number; if no app
                        // handles ACTION_VIEW for it, startActivity throws
                        // ActivityNotFoundException and the catch shows a toast instead of
                        // crashing.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.TOQQURL + gameDetail.getData().getService_qq()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUIUtils.showToast("请检查是否安装QQ");
                    }
                }
            });

            gameDetailData = gameDetail.getData();
            gameinfo = gameDetail.getData().getGameinfo();
            // The welfare and rebate sections are each shown only when their text is non-empty; a
            // null or empty string hides the whole block with GONE.
            if (!TextUtils.isEmpty(gameinfo.getWelfare())) {
                tv_bt_intr.setText("专属手游变态福利， 具体福利，以游戏内实际发放为准。");
                rlBtBenefit.setVisibility(View.VISIBLE);
                tvBenefit.setText(gameinfo.getWelfare());
            } else {
                rlBtBenefit.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gameinfo.getRebate())) {
                rlRebate.setVisibility(View.VISIBLE);
                tvRebate.setText(gameinfo.getRebate());

                String s = "专属返利活动，除支持自动发放返利游戏外，请在充值后48小时内尽快提交返利申请(通常返利为:元宝、钻石、仙玉、金币等，部分返利还绑元、绑钻，具体以游戏内实物为准，更多充值返利活动请咨询客服)。";
                Spannable textSpan = new SpannableString(s);
                //设置文字颜色
                int x = s.length();
                int y = x - 2;
                // Colors characters from index 39 up to, but not including, index L-2 for a text
                // of length L, so the last two characters keep the default color. These indexes
                // fit only this exact text and must be changed if the text changes.
                textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#5277CA")), 39, y, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_rebate_intr.setText(textSpan);
            } else {
                rlRebate.setVisibility(View.GONE);
            }

            // fromHtml turns the markup into plain text; the doubled line breaks that paragraph
            // tags produce are merged into single ones and outer whitespace is trimmed.
            tvInstruction.setText(Html.fromHtml(gameinfo.getIntroduce()).toString().replace("\n\n", "\n").trim());

            // The 100-character test is on the raw HTML string, tags included, not on the
            // displayed text; above it the text is cut to three lines and the expand control
            // appears.
            if (gameinfo.getIntroduce().length() > 100) {
                llDetailShow.setVisibility(View.VISIBLE);
                tvInstruction.setMaxLines(3);
            } else {
                llDetailShow.setVisibility(View.GONE);
            }
            //游戏原画
            if (gameinfo.getGamepic() != null && gameinfo.getGamepic().size() > 0) {
                horAdapter.setData(gameinfo.getGamepic());
                iamgeHorListView.setVisibility(View.VISIBLE);
            } else {
                iamgeHorListView.setVisibility(View.GONE);
            }
            //猜你喜欢
            if (gameDetail.getData().getGamelist() != null && gameDetail.getData().getGamelist().size() > 0) {
                rlGuess.setVisibility(View.VISIBLE);
                guessGameAdapter.setData(gameDetail.getData().getGamelist());
            } else {
                rlGuess.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.ll_benefit_show, R.id.tv_apply_rebate, R.id.ll_rebate_show, R.id.ll_detail_show})
    public void onViewClicked(View view) {
        // tv_apply_rebate is listed in @OnClick but has no case here, so a tap on it does nothing
        // until setData replaces its listener.
        switch (view.getId()) {
            case R.id.ll_benefit_show: {
                llBenefitShow.setVisibility(View.GONE);
                tvBenefit.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.ll_rebate_show: {
                tvRebate.setVisibility(View.VISIBLE);
                llRebateShow.setVisibility(View.GONE);
                break;
            }
            case R.id.ll_detail_show: {
                llDetailShow.setVisibility(View.GONE);
                // Integer.MAX_VALUE as the limit lifts the three-line cap set in setData and shows
                // the whole introduction.
                TextViewUtils.setMaxLinesWithAnimation(tvInstruction, Integer.MAX_VALUE);
                break;
            }
        }
    }
}
