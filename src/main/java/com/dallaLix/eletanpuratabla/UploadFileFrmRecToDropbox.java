/*
 * Uploads one local file to the Dropbox folder /EleTanpuraTabla/Recordings/ under its own name,
 * overwriting any copy there, while a non-cancelable spinner dialog is shown. The constructor
 * builds the dialog and onPreExecute shows it. doInBackground performs the upload off the UI
 * thread, and onPostExecute dismisses the dialog and shows a success or failure toast from the
 * returned flag.
 */
package com.dallaLix.eletanpuratabla;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UploadFileFrmRecToDropbox extends AsyncTask<Void, Void, Boolean> {

	private DropboxAPI<?> dropbox;
	private String path;
	private Context mcontext;
	public ProgressDialog dialog;

	public UploadFileFrmRecToDropbox(Context context, DropboxAPI<?> dropbox, String path)
	{
		this.dropbox = dropbox;
		this.path = path;
		// Toasts use the application context, while the dialog needs the passed-in context, which
		// must be able to show a window.
		this.mcontext = context.getApplicationContext();

		dialog = new ProgressDialog(context);	
	}

	protected void onPreExecute()
	{
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Uploading File" + path);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		File tempFile = new File(path);

		try
		{
			FileInputStream fis = new FileInputStream(tempFile);
			try
			{
				dropbox.putFileOverwrite("/EleTanpuraTabla/Recordings/" + tempFile.getName(), fis, tempFile.length(), null);
			} finally {
				// The stream is closed whether or not the upload throws.
				fis.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (DropboxException e) {
			e.printStackTrace();
		}
		// Reached after an IOException, such as a missing file, or a DropboxException;
		// onPostExecute then shows the failure toast.
		return false;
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
