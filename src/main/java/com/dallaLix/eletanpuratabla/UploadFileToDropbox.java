/*
 * Uploads every regular file in the EleTanpuraTabla/Recordings folder on external storage to the
 * same path in Dropbox, overwriting existing copies, behind a non-cancelable spinner dialog.
 * onPreExecute shows the dialog, and doInBackground lists the folder on a worker thread and
 * uploads the files one by one. onPostExecute then dismisses the dialog and shows a toast chosen
 * by the returned flag.
 */
package com.dallaLix.eletanpuratabla;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UploadFileToDropbox extends AsyncTask<Void, Void, Boolean> {

	private DropboxAPI<?> dropbox;
	private String path;
	private Context mcontext;
	private ProgressDialog dialog;
	public UploadFileToDropbox(Context context, DropboxAPI<?> dropbox, String path) {
		this.dropbox = dropbox;
		this.path = path;
		this.mcontext = context.getApplicationContext();

		// The dialog is built on the caller's context, while toasts use the application context so
		// they do not depend on it.
		dialog = new ProgressDialog(context);
	}

	@Override
	protected void onPreExecute() {
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Uploading Folder" + path);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try
		{
			File yourDir = new File(Environment.getExternalStorageDirectory() + "/EleTanpuraTabla/Recordings/");
			File[] files = yourDir.listFiles();
			// Missing or unreadable folder: nothing to upload
			if (files == null)
				return false;
			// Files are uploaded one at a time; the first IOException or DropboxException ends the
			// loop, so earlier files stay uploaded, later ones are skipped and the result is
			// false.
			for (File f : files) {
				// A non-file entry is skipped
				if (!f.isFile())
					continue;
				FileInputStream fis = new FileInputStream(f);
				try
				{
					dropbox.putFileOverwrite("/EleTanpuraTabla/Recordings/" + f.getName(), fis, f.length(), null);
				} finally {
					// Closing in finally releases each stream even when its upload throws.
					fis.close();
				}

			}
			// An empty folder also returns true, since the loop has nothing that can fail.
			return true;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (DropboxException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
		Toast.makeText(mcontext, "File Uploading please wait" + values, Toast.LENGTH_LONG).show();

	}

	@Override
	protected void onPostExecute(Boolean result) {
		dialog.dismiss();

		if (result) {
			Toast.makeText(mcontext, "File Uploaded Sucesfully!", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(mcontext, "Failed to upload file", Toast.LENGTH_LONG).show();
		}

	}

}
