/*
 * Checks both upload buttons of the Dropbox screen against a temporary folder that receives the
 * uploads. Two recordings with known bytes are written before each test. Before linking, an upload
 * fails with a toast and stores nothing. After the login click and a pause and resume, onResume
 * finishes authentication, and the upload copies each file byte for byte.
 */
package com.dallaLix.eletanpuratabla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DropboxTest {

	@Rule
	public TemporaryFolder account = new TemporaryFolder();

	MainActivity activity;
	File folder;

	@Before
	public void start() throws Exception {
		// Uploads are written beneath this test's temporary folder, so uploaded() can read them
		// back.
		System.setProperty("dropbox.stub.dir", account.getRoot().getPath());
		// Runs each AsyncTask's background work on the calling thread, so the toast exists once
		// the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = AppStarter.start();
		folder = new File(Environment.getExternalStorageDirectory(), "EleTanpuraTabla/Recordings");
		folder.mkdirs();
		Files.write(new File(folder, "sargam1.amr").toPath(), new byte[] { 1, 2, 3 });
		Files.write(new File(folder, "sargam2.amr").toPath(), new byte[] { 4, 5 });
	}

	private Dropbox open(Intent intent) {
		ActivityController<Dropbox> screen = Robolectric.buildActivity(Dropbox.class, intent).setup();
		screen.get().findViewById(R.id.dropbox_login).performClick();
		// Pausing and resuming replays onResume, which finishes the authentication started by the
		// click and links the session.
		screen.pause().resume();
		return screen.get();
	}

	private void click(Dropbox screen, int button) {
		screen.findViewById(button).performClick();
		AppStarter.idle();
	}

	private File uploaded(String name) {
		return new File(account.getRoot(), "EleTanpuraTabla/Recordings/" + name);
	}

	@Test
	public void uploadAllNeedsALinkedAccountThenStoresEveryRecording() throws Exception {
		shadowOf(activity).clickMenuItem(R.id.connecttodb);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// This screen skips the login click, so its session is unlinked and the upload must fail.
		click(Robolectric.buildActivity(Dropbox.class, intent).setup().get(), R.id.upload_file);
		assertEquals("Failed to upload file", ShadowToast.getTextOfLatestToast());
		assertFalse(uploaded("sargam1.amr").exists());

		click(open(intent), R.id.upload_file);
		assertEquals("File Uploaded Sucesfully!", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(uploaded("sargam1.amr").toPath()));
		assertArrayEquals(new byte[] { 4, 5 }, Files.readAllBytes(uploaded("sargam2.amr").toPath()));
	}

	@Test
	public void uploadFromTheRecordingPageStoresOnlyThatRecording() throws Exception {
		Recording recording = AppStarter.page(activity, 2);
		recording.rec.performClick();
		recording.srec.performClick();
		recording.uploadButton.performClick();
		String take = recording.label1.getText().toString();
		// Overwrites the take with one known byte so the uploaded copy can be compared.
		Files.write(new File(folder, take).toPath(), new byte[] { 7 });

		click(open(shadowOf(activity).getNextStartedActivity()), R.id.Upload_file_frm_rec);
		assertEquals("File Uploaded Sucesfully!", ShadowToast.getTextOfLatestToast());
		// Only the take named by the fileName extra arrives, not sargam1.amr or sargam2.amr.
		assertEquals(1, new File(account.getRoot(), "EleTanpuraTabla/Recordings").list().length);
		assertArrayEquals(new byte[] { 7 }, Files.readAllBytes(uploaded(take).toPath()));
	}
}
