/*
 * Hosts three pages in a ViewPager fed by MyAdapter and mirrors them as action-bar tabs, so
 * pressing a tab moves the pager and swiping the pager selects the matching tab. The options menu
 * ends the process, opens List_Activity only when the recordings folder on external storage
 * already exists, or starts Dropbox. Page and tab callbacks otherwise only write debug logs under
 * the tags "MACS" and "abc".
 */
package com.dallaLix.eletanpuratabla;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.File;

public class MainActivity extends FragmentActivity implements
		android.app.ActionBar.TabListener {
	/**
	 * Assigned in onCreate before addTabs runs, because adding the first tab can select it at
	 * once, and onTabSelected then calls setCurrentItem on this field.
	 */
	ViewPager viewPager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		this.viewPager = (ViewPager) findViewById(R.id.pager);

		final ActionBar actionBar = getActionBar();
		actionBar.setTitle("E Tanpura Tabla");

		// Tab navigation must be on before addTabs, or the tabs added there are not shown as a tab
		// bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		addTabs(actionBar);
		viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		// With three pages, a limit of 3 keeps the other two pages' fragments and views alive, so
		// leaving the Recording page does not tear down its buttons.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.d("MACS", "onPageScrolled " + position + " " + positionOffset + " "
						+ positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				// Keep the selected tab in step with the swiped page
				actionBar.setSelectedNavigationItem(position);
				Log.d("MACS", "onPageSelected " + position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The state is one of the three SCROLL_STATE constants, so at most one of these
				// checks matches per call.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					Log.d("MACS", "onPageScrollStateChanged scroll state idle "
							+ state);
				}

				if (state == ViewPager.SCROLL_STATE_DRAGGING) {

					Log.d("MACS",
							"onPageScrollStateChanged scroll state dragging "
									+ state);
				}

				if (state == ViewPager.SCROLL_STATE_SETTLING) {
					Log.d("MACS",
							"onPageScrollStateChanged scroll state settling "
									+ state);
				}
			}
		});

	}

	@Override
	public void onBackPressed() {

		System.exit(0);
		finish();

	}

	

	/**
	 * The add order fixes the tab positions 0, 1 and 2, which onTabSelected passes straight to the
	 * pager, so this order must match MyAdapter's page order.
	 */
	private void addTabs(ActionBar actionBar) {
		Tab tab1 = actionBar.newTab();
		tab1.setText("Tanpura");
		tab1.setTabListener(this);

		Tab tab2 = actionBar.newTab();
		tab2.setText("Tabla");
		tab2.setTabListener(this);

		Tab tab3 = actionBar.newTab();
		tab3.setText("Recording");
		tab3.setTabListener(this);

		actionBar.addTab(tab1);
		actionBar.addTab(tab2);
		actionBar.addTab(tab3);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items handled here return true at the end, and unknown ids go to the superclass.
		switch (item.getItemId()) {
		case R.id.Exit:
			System.exit(0);
			finish();
			break;
		case R.id.recording:
			// This is the same folder Recording writes its takes into, so the list opens only
			// after at least one take has created the folder.
			File f = new File(Environment.getExternalStorageDirectory() + "/EleTanpuraTabla/Recordings");
			if (f.exists() && f.isDirectory()) {
				Intent i2 = new Intent(this, List_Activity.class);
				startActivity(i2);
			}

			else {
				Toast.makeText(this, "Please Record something",
						Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.connecttodb:
			Intent i1 = new Intent(this, Dropbox.class);
			startActivity(i1);
			break;

		default:
			return super.onOptionsItemSelected(item);

		}
		return true;
	}

	/**
	 * Action bar icons
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		Log.d("abc", "onTabSelected " + tab.getText());

	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// Tab position and page index are the same number, for example the "Tabla" tab at position
		// 1 shows page 1.
		viewPager.setCurrentItem(tab.getPosition());
		Log.d("abc", "onTabSelected " + tab.getText());
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
		Log.d("abc", "onTabSelected " + tab.getText());

	}

}
