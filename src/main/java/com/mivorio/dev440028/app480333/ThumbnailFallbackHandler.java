package com.mivorio.dev440028.app480333;

final class ThumbnailFallbackHandler extends com.a.a.a.a {

	final FeedFormat format;

	ThumbnailFallbackHandler(FeedFormat aFormat,
			com.a.a.a.c callbackImpl, String methodPrefix, String... methodNames) {
		super(callbackImpl, methodPrefix, methodNames);
		format = aFormat;
	}

	/**
	 * Sets the thumbnail unconditionally on every call, so the last value wins.
	 */
	@Override
	public final void a(int state, String value, Object data) {
		RssEntry currentEntry = (RssEntry) data;
		currentEntry.set("thumb", value);
	}
}
