/*
 * Supplies the two message tabs to a ViewPager: public messages at position 0 and personal
 * messages at position 1, with matching titles. Both fragments are created once in the
 * constructor, and getItem hands back those same instances whenever the pager asks.
 */
package com.ixrovio.universecard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixrovio.universecard.ui.my.message.CommonMessageFragment;
import com.ixrovio.universecard.ui.my.message.PersonalMessageFragment;

public class XiaoxiFragmentAdapter extends FragmentStatePagerAdapter {
	private Fragment commonFragment;//公共消息
	private Fragment personalFragment;//个人消息
	private FragmentManager fragmentManager;

	public XiaoxiFragmentAdapter(FragmentManager fm,int msgId) {
		super(fm);
		this.fragmentManager = fm;
		commonFragment = new CommonMessageFragment();
		personalFragment = new PersonalMessageFragment();

	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = commonFragment;
			break;
		case 1:
			fragment = personalFragment;
			break;

		// Positions other than 0 and 1 return null; with getCount fixed at 2, the pager asks only
		// for those two.
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// "默认" is returned for any position other than 0 and 1.
		String title = "默认";
		switch (position) {
		case 0:
			title = "公共消息";
			break;
		case 1:
			title = "个人消息";
			break;
		default:
			break;
		}
		return title;
	}
}
