package com.mivorio.dev440028.app480333;

final class ThumbnailHandler extends com.a.a.a.a {
	final FeedFormat format;

	ThumbnailHandler(FeedFormat aFormat,
			com.a.a.a.c callbackImpl, String methodPrefix, String... methodNames) {
		super(callbackImpl, methodPrefix, methodNames);
		format = aFormat;
	}

	/**
	 * Every value overwrites the thumbnail whatever the state, so the last call wins.
	 */
	@Override
	public final void a(int state, String value, Object data) {
		RssEntry currentEntry = (RssEntry) data;
		currentEntry.set("thumb", value);
	}
}
