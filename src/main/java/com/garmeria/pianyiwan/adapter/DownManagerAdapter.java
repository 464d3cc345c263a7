/*
 * Lists games in one of two modes fixed at construction. Download mode shows GamelistBean rows
 * with a progress, pause, resume and install button; installed mode shows InstallPackageName rows
 * with a launch button. In download mode, clicks toggle a download through the DownloadService
 * binder and save the bean. Progress events arrive through setProgress, which updates and saves
 * the matching bean and rewrites the button text of whichever bound holder sits at that position.
 * The button label doubles as state: the text "安装" is what makes a click install instead of
 * toggle.
 */
package com.garmeria.pianyiwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmeria.pianyiwan.R;
import com.garmeria.pianyiwan.base.BaseActivity;
import com.garmeria.pianyiwan.base.BaseRecyclerViewAdapter;
import com.garmeria.pianyiwan.downfile.DownloadService;
import com.garmeria.pianyiwan.event.DownProgress;
import com.garmeria.pianyiwan.model.GamelistBean;
import com.garmeria.pianyiwan.model.InstallPackageName;
import com.garmeria.pianyiwan.tools.FileUtil;
import com.garmeria.pianyiwan.tools.GlideUtils;
import com.garmeria.pianyiwan.tools.NetworkUtil;
import com.garmeria.pianyiwan.tools.Utils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DownManagerAdapter extends BaseRecyclerViewAdapter {

    private List<GamelistBean> data = new ArrayList<>();
    private List<InstallPackageName> installedData = new ArrayList<>();
    /**
     * A holder is added here once, the first time it is bound, and is never removed. setDownText
     * uses this list to reach rows without a full redraw.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * May be null. Until setDownloadBinder supplies a binder, clicks that are not installs do
     * nothing.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private Context context;

    /**
     * False for the download constructor and set by the installed constructor. It selects which
     * list getItemCount and onBindViewHolder use.
     */
    private boolean installed;

    /**
     * Download-mode constructor; installed stays false. A null list keeps the empty default. A
     * non-null list is used directly, so setProgress updates the caller's bean objects.
     */
    public DownManagerAdapter(Context context, List<GamelistBean> data, DownloadService.DownloadBinder downloadBinder) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.downloadBinder = downloadBinder;
        if (data != null) {
            this.data = data;
        }

    }

    /**
     * Installed-mode constructor. No binder is set, because only the download branch uses one.
     */
    public DownManagerAdapter(Context context, List<InstallPackageName> data, boolean installed) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        if (data != null) {
            this.installedData = data;
        }
        this.installed = installed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.down_manager_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Registers the holder so setDownText can later find it by adapter position.
        if (!viewHolders.contains(viewHolder)) {
            viewHolders.add(viewHolder);
        }
        if (installed) {
            if (position == installedData.size() - 1) {
                viewHolder.bottom_line.setVisibility(View.GONE);
            } else {
                viewHolder.bottom_line.setVisibility(View.VISIBLE);
            }
            InstallPackageName installPackageName = installedData.get(position);
            viewHolder.go_play.setVisibility(View.VISIBLE);
            viewHolder.tvDown.setVisibility(View.GONE);
            viewHolder.go_play.setTag(installPackageName);
            viewHolder.go_play.setOnClickListener(playClickListener);

            viewHolder.tvName.setText(installPackageName.getName());
            // The size is shown in megabytes; for example, a size of 25 renders "25M ".
            viewHolder.tvSize.setText(installPackageName.getSize() + "M ");
            viewHolder.tvType.setText(" " + installPackageName.getCategory());
            GlideUtils.loadImageView(context, installPackageName.getPic(), viewHolder.iv);
        } else {
            if (position == data.size() - 1) {
                viewHolder.bottom_line.setVisibility(View.GONE);
            } else {
                viewHolder.bottom_line.setVisibility(View.VISIBLE);
            }
            final GamelistBean gamelistBean = data.get(position);
            viewHolder.tvDown.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(gamelistBean.getName());
            viewHolder.tvSize.setText(gamelistBean.getSize() + "M");
            viewHolder.tvType.setText(gamelistBean.getCategory());
            // Unless the flag is "0", the ratio is shown divided by ten. For example, "85" becomes
            // "8.5  折". A non-numeric ratio makes parseDouble throw.
            if (!gamelistBean.getIsshow_discount_ratio().equals("0")) {
                viewHolder.tvZhe.setText(Double.parseDouble(gamelistBean.getDiscountratio()) / 10.0 + "  折");
                viewHolder.tvZhe.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvZhe.setVisibility(View.GONE);
            }


            // A new TagAdapter is built on each bind so the flow layout shows this game's attrs.
            viewHolder.flayout.setAdapter(new TagAdapter<GamelistBean.AttrsBean>(gamelistBean.getAttrs()) {
                @Override
                public View getView(FlowLayout parent, int position, GamelistBean.AttrsBean item) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    TextView tv = (TextView) inflater.inflate(R.layout.flag_item, parent, false);
                    tv.setText(item.getName());
                    return tv;
                }
            });
            // Label order: a paused item shows "继续", and a downloading item with no progress shows
            // "0%". Progress text "100.0" shows "安装". Otherwise the progress gets a percent sign,
            // so "42.5" becomes "42.5%".
            if (!gamelistBean.isdowning()) {
                viewHolder.tvDown.setText("继续");
            } else if (gamelistBean.getProgress() == null) {
                viewHolder.tvDown.setText("0%");
            } else if (gamelistBean.getProgress().equals("100.0")) {
                viewHolder.tvDown.setText("安装");
            } else {
                viewHolder.tvDown.setText(gamelistBean.getProgress() + "%");
            }

            GlideUtils.loadImageView(context, gamelistBean.getPic(), viewHolder.iv);
            // The bean travels on the button so downOnClickListener can read it.
            viewHolder.tvDown.setTag(gamelistBean);
            viewHolder.tvDown.setOnClickListener(downOnClickListener);
        }
    }

    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InstallPackageName installPackageName = (InstallPackageName) v.getTag();


            // Null comes back when the package is not installed or has no launch activity, and the
            // click then does nothing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(installPackageName.getAndroid_package_name());
            if (intent != null) {
                context.startActivity(intent);
            }

        }
    };


    private View.OnClickListener downOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final GamelistBean gamelistBean = (GamelistBean) v.getTag();
            final TextView tvDown = (TextView) v;
            // The check reads the label, not the bean, so the text set during bind or by
            // setDownText decides whether a click installs. The APK path is derived from the
            // download URL by FileUtil.getFileName.
            if (tvDown.getText().equals("安装")) {
                Utils.installApk(context, FileUtil.getFileName(gamelistBean.getDownloadurl()).getAbsolutePath());
                return;
            }
            // Without a binder, pause and resume are ignored and nothing is saved.
            if (downloadBinder == null) {
                return;
            }

            if (!gamelistBean.isdowning()) {
                //判断当前网络状态
                if (NetworkUtil.isWifi(context)) {
                    if (TextUtils.isEmpty(gamelistBean.getProgress())) {
                        tvDown.setText("0%");
                    } else {
                        tvDown.setText(gamelistBean.getProgress() + "%");
                    }
                    gamelistBean.setIsdowning(true);
                    downloadBinder.startDownload(gamelistBean.getDownloadurl());
                } else {
                    ((BaseActivity) context).showNetWorkHint((Activity) context, new BaseActivity.NetWorkhintListener() {
                        @Override
                        public void netWorkHintListener() {
                            if (TextUtils.isEmpty(gamelistBean.getProgress())) {
                                tvDown.setText("0%");
                            } else {
                                tvDown.setText(gamelistBean.getProgress() + "%");
                            }
                            gamelistBean.setIsdowning(true);
                            downloadBinder.startDownload(gamelistBean.getDownloadurl());
                        }
                    });
                }
            } else {
                // Pausing sets the label right away instead of waiting for a paused DownProgress
                // event.
                gamelistBean.setIsdowning(false);
                downloadBinder.pauseDownload(gamelistBean.getDownloadurl());
                tvDown.setText("继续");
            }
            // Persists isdowning. On the non-Wi-Fi path this runs before the user answers the
            // hint, so the saved flag is still false at that point.
            gamelistBean.saveThrows();
        }
    };


    @Override
    public int getItemCount() {
        // The count follows the mode flag, so installedData is ignored in download mode and data
        // is ignored in installed mode.
        int size;
        if (!installed) {
            size = data.size();
        } else {
            size = installedData.size();
        }
        return size;
    }

    /**
     * Updates the first bean whose download URL equals the event's URL; events for unknown URLs
     * are ignored. A paused event marks the bean as not downloading and shows "继续", leaving its
     * progress unchanged. Otherwise the progress is stored as its string form, and only the exact
     * text "100.0" counts as complete; for example, "37.5" shows "37.5%".
     */
    public void setProgress(DownProgress downProgress) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getDownloadurl().equals(downProgress.getUrl())) {
                if (downProgress.isPaused()) {
                    data.get(i).setIsdowning(false);
                    data.get(i).save();
                    setDownText(i, "继续");
                    return;
                }

                data.get(i).setProgress(downProgress.getProgress() + "");
                data.get(i).setIsdowning(true);
                data.get(i).save();
                if (data.get(i).getProgress().equals("100.0")) {
                    setDownText(i, "安装");
                } else {
                    setDownText(i, data.get(i).getProgress() + "%");
                }

                return;
            }
        }
    }

    /**
     * Changes only holders whose current adapter position equals position. The bean already holds
     * the new state for any later bind.
     */
    private void setDownText(int position, String text) {
        for (ViewHolder holder : viewHolders) {
            if (holder.getAdapterPosition() == position) {
                holder.tvDown.setText(text);
            }
        }
    }

    public void setDownloadBinder(DownloadService.DownloadBinder downloadBinder) {
        this.downloadBinder = downloadBinder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_zhe)
        TextView tvZhe;

        @BindView(R.id.tv_size)
        TextView tvSize;

        @BindView(R.id.tv_type)
        TextView tvType;

        @BindView(R.id.flayout)
        TagFlowLayout flayout;

        @BindView(R.id.tv_down)
        TextView tvDown;

        @BindView(R.id.go_play)
        TextView go_play;

        @BindView(R.id.bottom_line)
        TextView bottom_line;

        ViewHolder(View view) {
            super(view);
            // Fills the nine annotated fields through DownManagerAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }


}
