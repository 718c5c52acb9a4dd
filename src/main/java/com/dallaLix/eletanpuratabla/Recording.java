/*
 * Records microphone audio into a new file in the EleTanpuraTabla/Recordings folder on external
 * storage, then lets the user play it back, share it or pass its name to Dropbox. The click
 * handlers share the fields audiofile, recorder and player: record creates the file and the
 * recorder, and stop-record ends the take and registers it with MediaStore. Play, share and upload
 * all act on the file from the latest take. Buttons are toggled so that stop-record is enabled
 * only while a take runs, and share and upload only after one has stopped. onDestroy releases
 * whichever recorder or player exists.
 */
package com.dallaLix.eletanpuratabla;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class Recording extends Fragment {

	// object for file creation
	File audiofile;
	public ImageButton ply, rec, srec, sply, shareButton;
	public TextView label1;
	public SeekBar sb;

	MediaRecorder recorder;
	MediaPlayer player;
	/**
	 * Set to the last stopped take's file name in addRecordingToMediaLibrary.
	 */
	String FileNameForSaveIns = "";
	ImageButton uploadButton;
	Intent intent;
	ContactsContract.Directory dir;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recording, container,
				false);
		rec = (ImageButton) view.findViewById(R.id.record);
		shareButton = (ImageButton) view.findViewById(R.id.shareintent);
		srec = (ImageButton) view.findViewById(R.id.stoprecord);
		ply = (ImageButton) view.findViewById(R.id.playsound);
		sply = (ImageButton) view.findViewById(R.id.stopplay);
		uploadButton = (ImageButton) view.findViewById(R.id.shreImgButton);
		label1 = (TextView) view.findViewById(R.id.name);

		// These four start disabled, so share, upload and stop-play cannot touch a null audiofile
		// or player before the first take.
		srec.setEnabled(false);
		sply.setEnabled(false);
		shareButton.setEnabled(false);
		uploadButton.setEnabled(false);

		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds the path from the storage folder plus the file name, which is where
				// createTempFile placed audiofile.
				File audio = new File(Environment.getExternalStorageDirectory() + "/EleTanpuraTabla/Recordings/"
						+ audiofile.getName());
				Intent i = new Intent(android.content.Intent.ACTION_SEND)
						.setType("audio/*");
				i.putExtra(android.content.Intent.EXTRA_STREAM,
						Uri.fromFile(audio));
				startActivity(Intent.createChooser(i, "Share to"));
			}
		});

		rec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					File storage = new File(
							Environment.getExternalStorageDirectory()
									+ "/EleTanpuraTabla/Recordings");

					storage.mkdirs();
					// createTempFile makes a name such as "sargam" plus random digits plus ".amr";
					// if it throws, the handler returns before a recorder exists and the buttons
					// stay as they were.
					audiofile = File.createTempFile("sargam", ".amr", storage);
				} catch (IOException e) {
					return;
				}
				// MediaRecorder needs this order: source, format, encoder, output file, then
				// prepare and start; a call out of order throws IllegalStateException.
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

				// AMR-NB audio inside a 3GPP container, which is why the MediaStore entry uses the
				// MIME type "audio/3gpp".
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

				recorder.setOutputFile(audiofile.getAbsolutePath());

				// The buttons show recording only once it has started; until the take is stopped,
				// share and upload stay off.
				try {
					recorder.prepare();
					recorder.start();
					rec.setEnabled(false);
					srec.setEnabled(true);
					shareButton.setEnabled(false);
					uploadButton.setEnabled(false);
					label1.setText("Recording ON");
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});

		srec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				rec.setEnabled(true);
				shareButton.setEnabled(true);
				uploadButton.setEnabled(true);
				srec.setEnabled(false);
				// After release, the recorder cannot be reused, so the next record click builds a
				// new one.
				recorder.stop();
				recorder.release();
				addRecordingToMediaLibrary();

			}

			private void addRecordingToMediaLibrary() {

				// The capacity of 4 matches the four columns put below.
				ContentValues values = new ContentValues(4);
				long current = System.currentTimeMillis();
				// attributes Name of file
				values.put(MediaStore.Audio.Media.TITLE, "audio"
						+ audiofile.getName());
				// MediaStore wants seconds, so milliseconds are divided by 1000; for example
				// 90,500 ms becomes 90.
				values.put(MediaStore.Audio.Media.DATE_ADDED,
						(int) (current / 1000));
				values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/3gpp");
				values.put(MediaStore.Audio.Media.DATA,
						audiofile.getAbsolutePath());

				ContentResolver contentResolver = getActivity()
						.getContentResolver();
				Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

				Uri newUri = contentResolver.insert(base, values);

				// Announces the newly inserted content URI so the media scanner picks up the take.
				getActivity().sendBroadcast(
						new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								newUri));
				FileNameForSaveIns = audiofile.getName();
				// The label now holds the file name, which the upload handler reads back as its
				// "fileName" extra.
				label1.setText(audiofile.getName());

			}

		});

		uploadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(getActivity().getApplicationContext(),
						Dropbox.class);

				// Upload is enabled only after a stop, and by then the label holds the take's file
				// name rather than "Recording ON".
				String fnameFrmRec = label1.getText().toString();

				intent.putExtra("fileName", fnameFrmRec);

				startActivity(intent);
			}
		});

		// Plays back the last recorded file
		ply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Enabling stop-play before playback starts means it is clickable even if
				// setDataSource or prepare fails below.
				sply.setEnabled(true);
				// Each click builds a fresh player for the most recent audiofile, after releasing
				// the one before.
				if (player != null)
					player.release();
				player = new MediaPlayer();

				try {
					player.setDataSource(audiofile.getAbsolutePath());
					player.prepare();
					player.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		sply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Any exception from stop or release is printed and otherwise ignored.
					player.stop();
					player.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Either field may still be null if its button was never used, hence each check.
		if (recorder != null)
			recorder.release();
		if (player != null)
			player.release();
	}

}
