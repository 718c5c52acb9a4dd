/*
 * Builds the list once, in onCreate, from the names Mp3Filter accepts in the recordings folder.
 * Each tap releases the previous player and plays the tapped name, resolved against that same
 * folder, on a new player.
 */
package com.dallaLix.eletanpuratabla;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

/**
 * Lists the recordings (the files that Mp3Filter accepts) and plays the one tapped, one player at
 * a time.
 */
public class List_Activity extends Activity {

	File folder;
	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_);

		folder = new File(Environment.getExternalStorageDirectory()
				+ "/EleTanpuraTabla/Recordings");
		ListView list = (ListView) findViewById(R.id.list_files);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.song_item, R.id.text1,
				folder.list(new Mp3Filter())));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Releasing before replacing keeps only one player alive. On the first tap player
				// is still null, so nothing is released.
				if (player != null) {
					player.release();
				}
				player = new MediaPlayer();
				try {
					player.setDataSource(new File(folder,
							(String) parent.getItemAtPosition(position)).getAbsolutePath());
					player.prepare();
					player.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
