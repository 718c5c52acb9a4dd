/*
 * Steps Tabla's spinner through entries 1, 2 and 0 and checks the player held in md1 at each step.
 * Entry 1 loops teentaal. Entry 2 ends it and plays ektaalcsharp. Entry 0 ends that and leaves md1
 * null.
 */
package com.dallaLix.eletanpuratabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TablaTest {

	@Test
	public void taalLoopsUntilAnotherOrTheFirstEntryIsChosen() {
		Tabla tabla = AppStarter.page(AppStarter.start(), 1);

		tabla.spi_tal.setSelection(1);
		// The spinner reports a selection through a posted callback, so the looper is idled after
		// each change before md1 is read.
		AppStarter.idle();
		ShadowMediaPlayer teentaal = shadowOf(tabla.md1);
		assertEquals(AppStarter.raw(R.raw.teentaal), teentaal.getDataSource());
		assertTrue(tabla.md1.isLooping());
		assertTrue(teentaal.isReallyPlaying());

		tabla.spi_tal.setSelection(2);
		AppStarter.idle();
		assertEquals(ShadowMediaPlayer.State.END, teentaal.getState());
		ShadowMediaPlayer ektaal = shadowOf(tabla.md1);
		assertEquals(AppStarter.raw(R.raw.ektaalcsharp), ektaal.getDataSource());
		assertTrue(ektaal.isReallyPlaying());

		tabla.getView().<SeekBar>findViewById(R.id.seekBar1).setProgress(30);
		// Progress 30 gives 30 / 100.0f = 0.3 on both channels, and the delta absorbs float
		// rounding.
		assertEquals(0.3f, ektaal.getLeftVolume(), 1e-6);
		assertEquals(0.3f, ektaal.getRightVolume(), 1e-6);

		tabla.spi_tal.setSelection(0);
		AppStarter.idle();
		assertEquals(ShadowMediaPlayer.State.END, ektaal.getState());
		assertNull(tabla.md1);
	}
}
