/*
 * Drives MainActivity's recordings menu item twice. With no recordings folder it toasts and starts
 * nothing. With two .amr files and a .txt file present, it opens List_Activity, which must list
 * only the two .amr names. Tapping one must leave a player that reads that file's absolute path
 * and is really playing.
 */
package com.dallaLix.eletanpuratabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

	@Test
	public void menuListsTheRecordingsOnceTheFolderExists() throws Exception {
		MainActivity activity = AppStarter.start();
		shadowOf(activity).clickMenuItem(R.id.recording);
		assertEquals("Please Record something", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		File folder = new File(Environment.getExternalStorageDirectory(), "EleTanpuraTabla/Recordings");
		folder.mkdirs();
		File take = new File(folder, "sargam1.amr");
		take.createNewFile();
		new File(folder, "sargam2.amr").createNewFile();
		new File(folder, "notes.txt").createNewFile();

		shadowOf(activity).clickMenuItem(R.id.recording);
		Intent started = shadowOf(activity).getNextStartedActivity();
		List_Activity list = Robolectric.buildActivity(List_Activity.class, started).setup().get();
		ListView files = list.findViewById(R.id.list_files);
		assertEquals(2, files.getCount());
		// File.list promises no order, so the test finds the row that holds sargam1.amr instead of
		// assuming row 0.
		int row = "sargam1.amr".equals(files.getItemAtPosition(0)) ? 0 : 1;
		assertEquals("sargam1.amr", files.getItemAtPosition(row));

		// A null view is enough because the click listener reads only the position.
		files.performItemClick(null, row, row);
		assertEquals(DataSource.toDataSource(take.getAbsolutePath()),
				shadowOf(list.player).getDataSource());
		assertTrue(shadowOf(list.player).isReallyPlaying());
	}
}
