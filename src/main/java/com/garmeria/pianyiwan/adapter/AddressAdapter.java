/*
 * Shows the user's saved addresses in a RecyclerView and sends row taps back to AddressActivity.
 * Two flags shape every bind. isChoose is fixed at construction and lets a row tap hand its
 * address to the activity. isDelete is flipped by setDetele; it swaps each row's edit button for a
 * delete button and turns choosing off. Every tappable view carries its AddressDataBean as a tag,
 * which the three shared listeners read back. setData replaces the whole list, and a delete that
 * the server accepts removes one bean from it.
 */
package com.garmeria.pianyiwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.activity.mine.AddAddressActivity;
import com.garmeria.pianyiwan.activity.mine.AddressActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.model.AddressDataBean;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.okhttp.HttpUtils;
import com.garmeria.pianyiwan.tools.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.elsania.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Lists the saved addresses. In choose mode a tap on a row returns that address to the screen
 * that asked for one. Each row can be edited; in delete mode, switched by setDetele, each row
 * shows a delete button.
 */
public class AddressAdapter extends BaseRecyclerViewAdapter {

    /**
     * Serves as the inflater context, the launch context for the edit screen, the token source for
     * delete requests and the receiver of the chosen address.
     */
    private AddressActivity activity;
    private final LayoutInflater inflater;
    private boolean isChoose;
    private boolean isDelete;
    /**
     * Starts empty, so getItemCount returns 0 until setData runs. setData then swaps in the
     * caller's own list, and deletes remove entries from that list.
     */
    private List<AddressDataBean> data = new ArrayList<>();

    public AddressAdapter(AddressActivity activity, boolean isChoose) {
        this.activity = activity;
        this.isChoose = isChoose;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AddressDataBean bean = data.get(position);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvPhone.setText(bean.getMobile());
        // Location and street are joined by one space: location "A" and address "B" show as "A B".
        viewHolder.tvAddress.setText(bean.getLocation() + " " + bean.getAddress());
        // Only the exact string "1" shows the default badge. Any other value, null included, hides
        // it, because equals is called on the literal.
        if ("1".equals(bean.getIsdefault())) {
            viewHolder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDefault.setVisibility(View.GONE);
        }
        // Both branches set both buttons, so a recycled row never keeps the button state of the
        // position it showed before.
        if (isDelete) {
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
            viewHolder.tvEdit.setVisibility(View.GONE);
        } else {
            viewHolder.tvDelete.setVisibility(View.GONE);
            viewHolder.tvEdit.setVisibility(View.VISIBLE);
        }
        // Tags are reset on every bind because holders are recycled. The listeners are shared
        // instances and learn which address was tapped only from the tag.
        viewHolder.tvEdit.setTag(bean);
        viewHolder.tvEdit.setOnClickListener(editOnClickListener);
        viewHolder.tvDelete.setTag(bean);
        viewHolder.tvDelete.setOnClickListener(deleteOnClickListener);
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(itemOnClickListener);
    }

    /**
     * One instance serves every row. It acts only in choose mode with delete mode off, so a tap
     * made while deleting never also picks the address.
     */
    private View.OnClickListener itemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isChoose && !isDelete) {
                activity.setActivityResult((AddressDataBean) v.getTag());
            }
        }
    };

    /**
     * Opens AddAddressActivity with the tapped row's bean. The edit button is visible only outside
     * delete mode, so this runs only then.
     */
    private View.OnClickListener editOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AddAddressActivity.openActivity(activity, (AddressDataBean) v.getTag());
        }
    };

    /**
     * The row goes only once the server has deleted the address.
     */
    private View.OnClickListener deleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Final so that the response callback below can remove this same bean once the request
            // completes.
            final AddressDataBean bean = (AddressDataBean) v.getTag();
            HttpUtils.deleteAddress(activity.getToken(), bean.getId(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the row stays in the list and only a toast is shown.
                    DialogUIUtils.showToast("删除失败，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    EmptyData result = JsonUtil.getEmptyData(response);
                    // An errcode of 0 means the delete succeeded. Any other code leaves the list
                    // unchanged and shows the server's message instead.
                    if (result.getErrcode() == 0) {
                        // Removes by object rather than by position, so the right entry goes even
                        // if other rows changed while the request was in flight.
                        data.remove(bean);
                        // Refreshes every row, because the removed bean's position is not tracked.
                        notifyDataSetChanged();
                    } else {
                        DialogUIUtils.showToast(result.getMsg());
                    }
                }
            });
        }
    };

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later deletes remove entries from that
     * same list.
     */
    public void setData(List<AddressDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Switches delete mode on and off; AddressActivity flips its button label to match.
     */
    public void setDetele() {
        // Each call inverts the flag: two calls in a row return to the mode the list started in.
        // Every row is then rebound to show the matching button.
        isDelete = !isDelete;
        notifyDataSetChanged();
    }
}
