/*
 * Shows a short toast using the service as the context.
 */
package com.mivorio.dev440028.app480333;

import android.widget.Toast;

/**
 * Runnable wrapper for a short toast.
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
		// Toast needs a thread with a Looper, so this should be posted to the main thread.
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
	}
}
