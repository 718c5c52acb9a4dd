package com.dallaLix.eletanpuratabla;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;

/**
 * Fragment that loops one taal recording per spinner entry. The first entry plays nothing.
 */
public class Tabla extends Fragment implements AdapterView.OnItemSelectedListener,
		android.widget.SeekBar.OnSeekBarChangeListener {

	/** The recordings in the order of R.array.tal after its first entry. */
	private static final int[] TAALS = { R.raw.teentaal, R.raw.ektaalcsharp, R.raw.zaptaal,
			R.raw.roopaksharp, R.raw.dadra, R.raw.kervasharp, R.raw.bhajani, R.raw.chautalcsharp };

	/** The player of the taal that plays, or null. */
	protected MediaPlayer md1;

	private SeekBar sb_Volm;
	Spinner spi_tal;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tabla, container, false);

		spi_tal = (Spinner) view.findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter_tal = ArrayAdapter
		.createFromResource(getActivity(), R.array.tal,
				android.R.layout.simple_spinner_item);

		spi_tal.setAdapter(adapter_tal);
		spi_tal.setOnItemSelectedListener(Tabla.this);
		sb_Volm = (SeekBar) view.findViewById(R.id.seekBar1);
		sb_Volm.setOnSeekBarChangeListener(this);

		return view;
	}

	/** Stops the taal that plays, then loops the chosen one at the bar's volume. */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (md1 != null) {
			md1.stop();
			md1.release();
			md1 = null;
		}
		if (position > 0) {
			md1 = MediaPlayer.create(getActivity().getApplicationContext(),
					TAALS[position - 1]);
			md1.setLooping(true);
			onProgressChanged(sb_Volm, sb_Volm.getProgress(), false);
			md1.start();
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}

	/** Maps progress 0..100 to a volume of 0.0..1.0 on both channels. */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (md1 != null) {
			md1.setVolume(progress / 100.0f, progress / 100.0f);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
