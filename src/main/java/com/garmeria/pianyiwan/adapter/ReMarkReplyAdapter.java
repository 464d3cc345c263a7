/*
 * Lists the replies under one comment, each as a single line of the form "nickname : content" with
 * the nickname part colored. ReMarkAdapter creates one of these for each comment row, calls
 * setData and then attaches it to the row's nested RecyclerView. setData does not call
 * notifyDataSetChanged, so a list set after the adapter is attached is not redrawn by that call.
 */
package com.garmeria.pianyiwan.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.ReplyData;

import java.util.ArrayList;
import java.util.List;

public class ReMarkReplyAdapter extends BaseRecyclerViewAdapter {
    BaseActivity context;
    private final LayoutInflater inflater;
    private List<ReplyData> data = new ArrayList<>();

    public ReMarkReplyAdapter(BaseActivity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.reply_item, parent, false);
        ReMarkReplyAdapter.ViewHolder vh = new ReMarkReplyAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ReMarkReplyAdapter.ViewHolder viewHolder = (ReMarkReplyAdapter.ViewHolder) holder;
        final ReplyData replyData = data.get(position);
        Spannable spannable = new SpannableString(replyData.getNickname() + " : " + replyData.getContent());
        // The span runs from 0 to the nickname length plus 2, so it covers the nickname, the space
        // and the colon. For "Ann" that is 0 to 5, which colors "Ann :", while the trailing space
        // and the content keep the default color.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#114BAC")), 0, replyData.getNickname().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.replyNameContent.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reply_name_content)
        TextView replyNameContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the caller's list reference without redrawing.
     */
    public void setData(List<ReplyData> data) {
        this.data = data;
    }
}
