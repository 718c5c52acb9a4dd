/*
 * Launches MainActivity for tests once the media shadow has been told how long any source lasts.
 * Tests then reach the pager's fragments by the tag FragmentPagerAdapter gives them, so they can
 * drive each page's fields directly.
 */
package com.dallaLix.eletanpuratabla;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts MainActivity as the app does and reaches its pages; every sound lasts one second. */
class AppStarter {

	static MainActivity start() {
		// The second argument is a preparation delay of 0 ms, so prepare finishes at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.setupActivity(MainActivity.class);
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(MainActivity activity, int position) {
		// Returns null for a page the pager has not created yet.
		return (T) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static DataSource raw(int id) {
		return DataSource.toDataSource("android.resource://com.dallaLix.eletanpuratabla/" + id);
	}
}
