/*
 * Supplies the member center's tab pages, one fragment per tab, titled from the second column of
 * each tabValue row.
 */
package com.fenrero.sdk.ui.membercenter.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterTabAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private String[][] tabValue;
	
	public MemberCenterTabAdapter(FragmentManager fm,String[][] value,List<Fragment> fragmentList) {
		super(fm);
		this.tabValue = value;
		this.fragmentList = fragmentList;
	}

	@Override  
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}
	
	@Override
	public int getCount() {
		// The page count comes from tabValue, not fragmentList, so both need the same length or
		// getItem throws for the extra positions.
		return tabValue == null?0:tabValue.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return (tabValue != null && position < tabValue.length)?tabValue[position][1]:"";
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only position 0 goes to the superclass; every other page skips the detach and keeps its
		// fragment when swiped away.
		if(position == 0)
		super.destroyItem(container, position, object);
	}
	
	public Fragment getFragment(int position){
		return fragmentList.get(position);
	}
	
}
