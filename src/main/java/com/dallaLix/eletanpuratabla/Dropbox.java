package com.dallaLix.eletanpuratabla;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;

/**
 * Links the Dropbox account and uploads either the whole Recordings folder or the one recording
 * named by the "fileName" extra.
 */
public class Dropbox extends Activity {

	String folder;
	DropboxAPI<AndroidAuthSession> mDBApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drop_box);

		folder = Environment.getExternalStorageDirectory() + "/EleTanpuraTabla/Recordings";
		mDBApi = new DropboxAPI<AndroidAuthSession>(new AndroidAuthSession());

		// Authentication finishes in onResume, once the user is back from approving it.
		findViewById(R.id.dropbox_login).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDBApi.getSession().startAuthentication(Dropbox.this);
			}
		});

		findViewById(R.id.upload_file).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new UploadFileToDropbox(Dropbox.this, mDBApi, folder).execute();
			}
		});

		findViewById(R.id.Upload_file_frm_rec).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new UploadFileFrmRecToDropbox(Dropbox.this, mDBApi, folder + "/"
						+ getIntent().getStringExtra("fileName")).execute();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		AndroidAuthSession session = mDBApi.getSession();
		if (session.authenticationSuccessful()) {
			session.finishAuthentication();
		}
	}
}
