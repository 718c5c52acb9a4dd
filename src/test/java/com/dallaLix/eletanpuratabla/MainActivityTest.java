/*
 * Checks that MainActivity shows three action bar tabs named Tanpura, Tabla and Recording. It also
 * checks that tab and pager stay in step both ways: selecting a tab moves the pager, and moving
 * the pager selects the tab.
 */
package com.dallaLix.eletanpuratabla;

import static org.junit.Assert.assertEquals;

import android.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void tabsAndPagesFollowEachOther() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ActionBar bar = activity.getActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Tanpura", bar.getTabAt(0).getText());
		assertEquals("Tabla", bar.getTabAt(1).getText());
		assertEquals("Recording", bar.getTabAt(2).getText());

		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, activity.viewPager.getCurrentItem());

		activity.viewPager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());
	}
}
