/*
 * Checks the Tanpura page through its fields. A key loops its drone in md1, the bar sets its
 * volume, and stop ends the drone and resets the spinner. The dual button adds a second tone in
 * md2, which is playing after the looper runs 1500 ms ahead and is ended by the next key. Notation
 * opens for the chosen key.
 */
package com.dallaLix.eletanpuratabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TanpuraTest {

	MainActivity activity;
	Tanpura tanpura;

	@Before
	public void start() {
		activity = AppStarter.start();
		tanpura = AppStarter.page(activity, 0);
	}

	private void choose(int position) {
		tanpura.spi_scale.setSelection(position);
		AppStarter.idle();
	}

	@Test
	public void keyLoopsItsDroneAtTheBarsVolumeUntilStop() {
		choose(1);
		ShadowMediaPlayer drone = shadowOf(tanpura.md1);
		assertEquals(AppStarter.raw(R.raw.csp), drone.getDataSource());
		assertTrue(tanpura.md1.isLooping());
		assertTrue(drone.isReallyPlaying());

		tanpura.getView().<android.widget.SeekBar>findViewById(R.id.seekBar1).setProgress(80);
		// At progress 80 the expected left volume is 0.8 and the right is 0.4, so the right
		// channel gets half the left.
		assertEquals(0.8f, drone.getLeftVolume(), 1e-6);
		assertEquals(0.4f, drone.getRightVolume(), 1e-6);

		tanpura.getView().findViewById(R.id.stop).performClick();
		AppStarter.idle();
		assertEquals(ShadowMediaPlayer.State.END, drone.getState());
		// Stop also puts the key spinner back on entry 0.
		assertEquals(0, tanpura.spi_scale.getSelectedItemPosition());
	}

	/** A released player throws, as on Android. */
	private static void released(MediaPlayer player) {
		// The shadow's default is silent, so with EMULATE a later call the page makes on this
		// released player fails the test instead of passing unseen.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
	}

	@Test
	public void dualPlaysTheNextKeyOnTwoPlayersUntilAnotherKey() {
		tanpura.getView().findViewById(R.id.dual).performClick();
		choose(6);
		MediaPlayer second = tanpura.md2;
		assertEquals(AppStarter.raw(R.raw.dsp), shadowOf(second).getDataSource());
		// Moves the looper's clock 1500 ms ahead so work posted after the dual key has run.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(shadowOf(second).isReallyPlaying());
		assertEquals(false, tanpura.Dual);

		// Stop lets go of md1 only; the next key still ends the second tone.
		tanpura.getView().findViewById(R.id.stop).performClick();
		released(tanpura.md1);
		choose(1);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void anotherKeyBeforeTheSecondToneJoinsCancelsIt() {
		tanpura.getView().findViewById(R.id.dual).performClick();
		choose(6);
		MediaPlayer second = tanpura.md2;
		// Choosing a new key before the 1500 ms pass must end md2 at once. released() then makes
		// any late start on it throw.
		choose(1);
		released(second);
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
	}

	@Test
	public void notationShowsTheRagasOfTheSelectedKeyAndUpClosesIt() {
		choose(2);
		tanpura.getView().findViewById(R.id.notn).performClick();
		Intent shown = shadowOf(activity).getNextStartedActivity();
		assertEquals("B", shown.getStringExtra("item"));
		Notation notation = Robolectric.buildActivity(Notation.class, shown).setup().get();
		assertTrue(((TextView) notation.findViewById(R.id.t2)).getText().toString()
				.startsWith("Raag Bhimpalas"));
		shadowOf(notation).clickMenuItem(android.R.id.home);
		assertTrue(notation.isFinishing());

		// Entry 0 picks no key, so Notation shows only its heading, and all six raga lines are
		// empty.
		choose(0);
		tanpura.getView().findViewById(R.id.notn).performClick();
		notation = Robolectric.buildActivity(Notation.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("Raga scales", ((TextView) notation.findViewById(R.id.t1)).getText().toString());
		for (int id : new int[] { R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7 }) {
			assertEquals("", ((TextView) notation.findViewById(id)).getText().toString());
		}
	}
}
