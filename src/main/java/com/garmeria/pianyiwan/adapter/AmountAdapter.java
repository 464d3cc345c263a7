/*
 * Shows a list of amounts as checkboxes, and the item beans themselves hold the chosen state. A
 * tap clears the choice flag on every item, reports the tapped item through OnSelectTab, sets the
 * hosting AccountActivity's isSelect flag, empties its etPrice text, marks the tapped item and
 * redraws. The redraw paints chosen rows checked with their "on" icon and all other rows unchecked
 * with the plain icon. setData and clearCheck change selection by replacing or editing those
 * beans. setOnSelectTab must be called before any chosen row is bound or any row is tapped,
 * because both paths call the listener directly.
 */
package com.garmeria.pianyiwan.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.mine.AccountActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.AccountToken;

import java.util.ArrayList;
import java.util.List;

public class AmountAdapter extends BaseRecyclerViewAdapter {
    /**
     * setData stores the caller's list itself, so the setChoice calls in this adapter also change
     * the caller's beans.
     */
    private List<AccountToken.AmountsBean> data = new ArrayList<>();

    private final LayoutInflater inflater;
    /**
     * Typed as AccountActivity because the click handler writes that activity's isSelect and
     * etPrice fields directly.
     */
    private final AccountActivity activity;

    public AmountAdapter(AccountActivity activity) {
        this.activity=activity;
        inflater = LayoutInflater.from(activity);
    }
    /**
     * Receives the item that becomes chosen. It is called both on a tap and each time a chosen row
     * is bound.
     */
    public interface OnSelectTab{
        public void selectTab(AccountToken.AmountsBean model);
    }

    private OnSelectTab onSelectTab;

    public OnSelectTab getOnSelectTab() {
        return onSelectTab;
    }

    public void setOnSelectTab(OnSelectTab onSelectTab) {
        this.onSelectTab = onSelectTab;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_money)
        CheckBox check_money;
        /**
         * Holds this holder's pending icon load so the next bind can cancel it.
         */
        SimpleTarget<Drawable> iconTarget;
         ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       View view =inflater.inflate(R.layout.amount_item,null);
         ViewHolder holder=new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         ViewHolder holder= (ViewHolder) viewHolder;
          AccountToken.AmountsBean am= data.get(position);
          holder.check_money.setText(am.getAmount());
        // Cancels the load started by this holder's previous bind. Without this, a slow image for
        // a recycled row could arrive late and overwrite the new row's background.
        Glide.with(activity).clear(holder.iconTarget);
        if (am.isChoice()) {
            // Runs on every bind of a chosen row, so the listener can hear the same item more than
            // once, for example from the tap and again from the redraw it triggers.
            onSelectTab.selectTab(am);
            holder.check_money.setChecked(true);

            // The icon becomes the checkbox background rather than an image source, so a custom
            // target takes the loaded drawable.
            SimpleTarget<Drawable> targetS = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    holder.check_money.setBackground(resource);
                }
            };
            holder.iconTarget = targetS;
            Glide.with(activity).load(am.getIcon_on()).into(targetS);


        } else {
            holder.check_money.setChecked(false);

            SimpleTarget<Drawable> targetS = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    holder.check_money.setBackground(resource);
                }
            };
            holder.iconTarget = targetS;
            Glide.with(activity).load(am.getIcon()).into(targetS);



        }

        // The row's bean is stored in the view tag so that the one shared listener can tell which
        // item was tapped.
        holder.check_money.setTag(am);
        holder.check_money.setOnClickListener(clicklistener);
    }

    private View.OnClickListener clicklistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AccountToken.AmountsBean model= (AccountToken.AmountsBean) v.getTag();
            // Example: items A, B and C with B chosen. Tapping C clears all three, marks C, and
            // the redraw shows C with getIcon_on and A and B with getIcon.
            for (AccountToken.AmountsBean mm:data){
                mm.setChoice(false);
            }
            onSelectTab.selectTab(model);
            activity.isSelect = true;
            activity.etPrice.setText("");
            model.setChoice(true);
            // A full redraw is needed because the previously chosen row, wherever it is in the
            // list, must switch back to its plain icon and unchecked state.
            notifyDataSetChanged();

        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }



    public void setData(List<AccountToken.AmountsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Deselects every item without calling the listener, then redraws so every row shows unchecked
     * with its plain icon.
     */
    public void clearCheck(){
        for (AccountToken.AmountsBean mm:data){
            mm.setChoice(false);
        }
        notifyDataSetChanged();
    }
}
