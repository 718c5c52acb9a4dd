/*
 * Stand-in for the Dropbox SDK's DropboxAPI (the SDK and Dropbox's servers can't be had here).
 * Uploads are stored in a folder on this machine: the system property "dropbox.stub.dir", by
 * default "dropbox-stub" under java.io.tmpdir.
 */
package com.dropbox.client2;

import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DropboxAPI<SESS_T extends AndroidAuthSession> {

	private final SESS_T session;

	public DropboxAPI(SESS_T session) {
		this.session = session;
	}

	public SESS_T getSession() {
		return session;
	}

	/**
	 * Stores up to length bytes of the stream under path in the account's folder, replacing a
	 * file of that name. Progress is not reported, so the listener may be null.
	 */
	public void putFileOverwrite(String path, InputStream is, long length, Object listener)
			throws DropboxException {
		if (!session.isLinked()) {
			throw new DropboxException("Session is not linked");
		}
		File target = new File(System.getProperty("dropbox.stub.dir",
				System.getProperty("java.io.tmpdir") + "/dropbox-stub"), path);
		target.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int n;
			while (length > 0 && (n = is.read(buffer, 0, (int) Math.min(buffer.length, length))) != -1) {
				out.write(buffer, 0, n);
				length -= n;
			}
		} catch (IOException e) {
			throw new DropboxException(e);
		}
	}
}
