/*
 * Plays a looping drone tone chosen from a spinner, with an optional second player that joins 1.5
 * s after the first. Selecting one of six labels releases any players through killsound, creates
 * md1 from the matching raw resource and starts it looping. If the dual button set Dual, md2 is
 * also created from the same resource and its start is posted to dualStart. The seek bar sets
 * md1's volume through onProgressChanged, and the notation button sends the selected label to the
 * Notation activity. md1, md2 and dualStart are shared by the click handlers, the selection
 * callback, killsound and onDestroy.
 */
package com.dallaLix.eletanpuratabla;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;

public class Tanpura extends Fragment implements AdapterView.OnItemSelectedListener,
		android.widget.SeekBar.OnSeekBarChangeListener{

	/**
	 * Set by the dual button and cleared by every selection that matches a tone label, so it
	 * applies only to the next matching selection.
	 */
	public Boolean Dual = false;

	/** This is the actual media player that plays the tone */
	protected MediaPlayer md1, md2;
	/** Holds md2's delayed start, so that a released md2 is never started. */
	private final Handler dualStart = new Handler();

	/**
	 * Enabled when a tone is loaded, and disabled by the stop and dual buttons and by killsound
	 * once md2 stops; its progress drives md1's volume.
	 */
	private SeekBar sb_Volm;
	/** The master volume at progress %. */
	private float masterVolume = 1.0f;
	/** The left volume. Calculated from master volume and balance. */
	private float leftVolume = 1.0f;
	/** The right volume. Calculated from master volume and balance. */
	private float rightVolume = 1.0f;
	TextView Volm_tx1;

	ImageView iv;
	/**
	 * Its selected label decides which tone plays; the stop and dual buttons reset it to the first
	 * entry.
	 */
	Spinner spi_scale;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_tanpura, container, false);
		
		spi_scale = (Spinner)view.findViewById(R.id.scale);
		// Entries come from R.array.scale; onItemSelected reacts only to labels that equal one of
		// its six strings exactly.
		ArrayAdapter<CharSequence> adapter_scale = ArrayAdapter
		.createFromResource(getActivity(), R.array.scale,
				android.R.layout.simple_spinner_item);

		spi_scale.setAdapter(adapter_scale);
		spi_scale.setOnItemSelectedListener(Tanpura.this);
		iv=(ImageView)view.findViewById(R.id.imageView1);
		sb_Volm=(SeekBar)view.findViewById(R.id.seekBar1);

		/* StopButton */
		Button stopButton = (Button)view.findViewById(R.id.stop);
		
		/* DualTanpuraButton */
		Button dualButton = (Button)view.findViewById(R.id.dual);

		/* Close DualTanpuraButton */
		Button closeDualButton = (Button)view.findViewById(R.id.dualclose);

		/* Notation Button */
		Button notationButton = (Button)view.findViewById(R.id.notn);
	
		
		// Kept disabled until a selection loads md1, since onProgressChanged applies the volume to
		// md1.
		sb_Volm.setEnabled(false);
		sb_Volm.setOnSeekBarChangeListener( this );
	
		stopButton.setOnClickListener( new Button.OnClickListener()
		{
			public void onClick(View v) {
				// If md1 was never created, stop throws, and the catch then also skips the spinner
				// reset and the slider disable.
				try
				{
					md1.stop();
					md1.release();
					spi_scale.setSelection(0);
					sb_Volm.setEnabled(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dualButton.setOnClickListener( new Button.OnClickListener()
		{
			public void onClick(View v) {
				try
				{
					md1.stop();
					md1.release();
					spi_scale.setSelection(0);
					sb_Volm.setEnabled(false);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Dual is set even when stopping md1 failed; the next matching selection consumes
				// it.
				if(Dual==false)
				{
					Dual=true;
				}
			}
		});
		closeDualButton.setOnClickListener( new Button.OnClickListener()
		{
			public void onClick(View v) {
				// The pending start is cancelled before release, so the posted runnable cannot
				// start a released md2; md1 keeps playing.
				dualStart.removeCallbacksAndMessages(null);
				try
				{
					md2.stop();
					md2.release();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		notationButton.setOnClickListener( new Button.OnClickListener()
		{
			public void onClick(View v) {

				String item ;
				// The selected label text is handed to Notation under the key item.
				item = spi_scale.getSelectedItem().toString();
				Intent i = new Intent(getActivity(), Notation.class);
				i.putExtra("item", item);
				startActivity(i);
			}
		});
		
		return view;
	}	
	
	

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows built from simple_spinner_item are TextViews, so the label can be read from the
		// selected view.
		TextView mytext1 = (TextView) view;

		// Each of the six branches compares the label text and uses its own raw resource; a label
		// that matches none leaves current playback and Dual unchanged.
		if(mytext1.getText().toString().equals("C#Pa"))
		{
			// The previous players are released first because md1 and md2 are about to be
			// reassigned, and a player that loses its reference would keep looping.
			killsound();
			md1 = MediaPlayer.create(getActivity().getApplicationContext(),
					R.raw.csp);
			sb_Volm.setEnabled(true);
			try {
				md1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			md1.setLooping(true);
			md1.start();
			// md2 is created now but is only prepared and started by the delayed runnable.
			if(Dual==true)
			{
				md2 = MediaPlayer.create(getActivity().getApplicationContext(),
						R.raw.csp);
				// md1 starts at once and md2 joins 1.5 s later, on the UI thread; killsound cancels
				// a start still pending.
				dualStart.postDelayed(new Runnable() {
					public void run() {
						sb_Volm.setEnabled(true);
						try {
							md2.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						md2.setLooping(true);
						md2.start();
					}
				}, 1500);
			}
			// Clearing Dual here means the next selection plays md1 alone unless the dual button
			// is pressed again.
			Dual = false;
		}

		// This and the following branches repeat the C#Pa steps and differ only in label and raw
		// resource.
		if(mytext1.getText().toString().equals("B"))
		{
			killsound();
			md1 = MediaPlayer.create(getActivity().getApplicationContext(),
					R.raw.bp);
			sb_Volm.setEnabled(true);
			try {
				md1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			md1.setLooping(true);
			md1.start();
			if(Dual==true)
			{
				md2 = MediaPlayer.create(getActivity().getApplicationContext(),
						R.raw.bp);
				dualStart.postDelayed(new Runnable() {
					public void run() {
						sb_Volm.setEnabled(true);
						try {
							md2.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						md2.setLooping(true);
						md2.start();
					}
				}, 1500);
			}
			Dual = false;
		}

		if(mytext1.getText().toString().equals("B Ma"))
		{
			killsound();
			md1 = MediaPlayer.create(getActivity().getApplicationContext(),
					R.raw.bm);
			sb_Volm.setEnabled(true);
			try {
				md1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			md1.setLooping(true);
			md1.start();
			if(Dual==true)
			{
				md2 = MediaPlayer.create(getActivity().getApplicationContext(),
						R.raw.bm);
				dualStart.postDelayed(new Runnable() {
					public void run() {
						sb_Volm.setEnabled(true);
						try {
							md2.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						md2.setLooping(true);
						md2.start();
					}
				}, 1500);
			}
			Dual = false;
		}

		if(mytext1.getText().toString().equals("C#Ma"))
		{
			killsound();
			md1 = MediaPlayer.create(getActivity().getApplicationContext(),
					R.raw.csm);
			sb_Volm.setEnabled(true);
			try {
				md1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			md1.setLooping(true);
			md1.start();
			if(Dual==true)
			{
				md2 = MediaPlayer.create(getActivity().getApplicationContext(),
						R.raw.csm);
				dualStart.postDelayed(new Runnable() {
					public void run() {
						sb_Volm.setEnabled(true);
						try {
							md2.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						md2.setLooping(true);
						md2.start(); 
					}
				}, 1500);
			}
			Dual = false;
		}

		if(mytext1.getText().toString().equals("D#Ma"))
		{
			killsound();
			md1 = MediaPlayer.create(getActivity().getApplicationContext(),
					R.raw.dsm);
			sb_Volm.setEnabled(true);
			try {
				md1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			md1.setLooping(true);
			md1.start();	
			if(Dual==true)
			{
				md2 = MediaPlayer.create(getActivity().getApplicationContext(),
						R.raw.dsm);
				dualStart.postDelayed(new Runnable() {
					public void run() {
						sb_Volm.setEnabled(true);
						try {
							md2.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						md2.setLooping(true);
						md2.start(); 
					}
				}, 1500);
			}
			Dual = false;
		}

		if(mytext1.getText().toString().equals("D#Pa"))
		{
			killsound();
			md1 = MediaPlayer.create(getActivity().getApplicationContext(),
					R.raw.dsp);
			sb_Volm.setEnabled(true);
			try {
				md1.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			md1.setLooping(true);
			md1.start();
			if(Dual==true)
			{
				md2 = MediaPlayer.create(getActivity().getApplicationContext(),
						R.raw.dsp);
				dualStart.postDelayed(new Runnable() {
					public void run() {
						sb_Volm.setEnabled(true);
						try {
							md2.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						md2.setLooping(true);
						md2.start();
					}
				}, 1500);
			}
			Dual = false;
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops both players and cancels a pending md2 start, so no tone keeps playing after the
		// fragment is gone.
		killsound();
	}



	/**
	 * Cancels md2's pending start, then stops and releases md1 and md2, each in its own try block,
	 * so that a released md1 does not leave md2 playing. The slider is disabled only if md2 stops.
	 */
	private void killsound() {
		dualStart.removeCallbacksAndMessages(null);
		try
		{
			md1.stop();
			md1.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try
		{
			md2.stop();
			md2.release();
			sb_Volm.setEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Balance the left and right volume depending on balance. Below 1 the right channel is scaled
	 * by balance, otherwise the left channel is scaled by (2 - balance).
	 */
	private float balance = 0.5f;
	public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
	{	
		try
		{
			// With progress 80, masterVolume becomes 0.8; balance 0.5 is below 1, so left stays
			// 0.8 and right becomes 0.4.
			masterVolume = progress / 100.0f;

			if ( balance < 1.0f )
			{
				leftVolume = masterVolume;
				rightVolume = masterVolume * balance;
			}
			else
			{
				rightVolume = masterVolume;
				leftVolume = masterVolume * ( 2.0f - balance );
			}
			// Only md1's volume follows the slider, and md2 keeps its own level; a null md1 throws
			// here and the exception is caught.
			md1.setVolume(leftVolume, rightVolume);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onStartTrackingTouch( SeekBar seekBar )
	{
	}

	public void onStopTrackingTouch( SeekBar seekBar )
	{
	}

}
