/*
 * Drives the Recording page through a whole take. Record then stop must leave one sargam*.amr
 * file, show its name and enable share and upload. Playing twice must end the first player before
 * the second plays. Share must send the file's Uri through a chooser, and upload must start
 * Dropbox with the shown name as fileName. A second test makes the take impossible to create and
 * checks the buttons afterwards.
 */
package com.dallaLix.eletanpuratabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

	@Test
	public void recordThenPlayShareAndUploadTheTake() {
		MainActivity activity = AppStarter.start();
		Recording recording = AppStarter.page(activity, 2);

		recording.rec.performClick();
		recording.srec.performClick();
		File[] takes = new File(Environment.getExternalStorageDirectory(),
				"EleTanpuraTabla/Recordings").listFiles();
		assertEquals(1, takes.length);
		File take = takes[0];
		assertTrue(take.getName().matches("sargam.*\\.amr"));
		TextView label = recording.label1;
		assertEquals(take.getName(), label.getText().toString());
		assertTrue(recording.shareButton.isEnabled() && recording.uploadButton.isEnabled());

		recording.ply.performClick();
		assertEquals(DataSource.toDataSource(take.getAbsolutePath()),
				shadowOf(recording.player).getDataSource());
		assertTrue(shadowOf(recording.player).isReallyPlaying());
		MediaPlayer first = recording.player;
		// The second play click must take the first player to State.END rather than keep two
		// players alive.
		recording.ply.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(shadowOf(recording.player).isReallyPlaying());

		recording.shareButton.performClick();
		// Share wraps the ACTION_SEND intent in a chooser, so the send intent is read from the
		// chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(take), send.getParcelableExtra(Intent.EXTRA_STREAM));

		recording.uploadButton.performClick();
		Intent upload = shadowOf(activity).getNextStartedActivity();
		assertEquals(Dropbox.class.getName(), upload.getComponent().getClassName());
		assertEquals(label.getText().toString(), upload.getStringExtra("fileName"));
	}

	@Test
	public void aTakeThatCannotBeMadeLeavesRecordReady() throws Exception {
		Recording recording = AppStarter.page(AppStarter.start(), 2);
		// A plain file where the folder should be: the take can't be created.
		new File(Environment.getExternalStorageDirectory(), "EleTanpuraTabla").createNewFile();
		recording.rec.performClick();
		// With no take created, record stays usable and stop stays off, so the page is not left
		// mid-recording.
		assertTrue(recording.rec.isEnabled());
		assertFalse(recording.srec.isEnabled());
	}
}
