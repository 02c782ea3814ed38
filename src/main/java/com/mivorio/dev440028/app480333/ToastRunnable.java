package com.mivorio.dev440028.app480333;

import android.widget.Toast;

/**
 * Runnable wrapper for a toast; duration 0 is Toast.LENGTH_SHORT.
 */
final class ToastRunnable implements Runnable {
	final RssService service;
	String message;

	public ToastRunnable(RssService service, String message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(service, message, 0).show();
	}
}
