package com.dallaLix.eletanpuratabla;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three pages of MainActivity's pager, in the order of its tabs: 0 Tanpura, 1 Tabla,
 * 2 Recording.
 */
public class MyAdapter extends FragmentPagerAdapter {

	public MyAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new Tanpura();
		case 1:
			return new Tabla();
		default:
			return new Recording();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
}
