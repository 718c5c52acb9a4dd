/*
 * Stand-in for the Dropbox SDK's AndroidAuthSession: sign-in is not rebuilt. Starting
 * authentication approves it at once, and finishing it links the session.
 */
package com.dropbox.client2.android;

import android.content.Context;

public class AndroidAuthSession {

	private boolean approved;
	private boolean linked;

	public void startAuthentication(Context context) {
		approved = true;
	}

	public boolean authenticationSuccessful() {
		return approved;
	}

	public void finishAuthentication() {
		if (!approved) {
			throw new IllegalStateException("Authentication was not started");
		}
		linked = true;
	}

	public boolean isLinked() {
		return linked;
	}
}
