/*
 * Callback contract that receives a list of PopuBean items to show, and reports the AdapterView
 * position that was clicked.
 */
package com.elsania.dialogui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.elsania.dialogui.bean.PopuBean;

import java.util.List;

public interface TdataListener {
    void initPupoData(List<PopuBean> pupoData);

    // 点击事件
    void onItemClick(AdapterView<?> parent, View view, int position);
}
