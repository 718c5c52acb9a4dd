/*
 * Stand-in for the Dropbox SDK's DropboxException: an upload that the stand-in refuses or cannot
 * store.
 */
package com.dropbox.client2.exception;

public class DropboxException extends Exception {

	public DropboxException(String message) {
		super(message);
	}

	public DropboxException(Throwable cause) {
		super(cause);
	}
}
