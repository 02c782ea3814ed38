package com.mivorio.dev440028.app480333;

final class ThumbnailHandler extends com.a.a.a.a {
	final FeedFormat format;

	ThumbnailHandler(FeedFormat format,
			com.a.a.a.c grouping, String elementName, String... attributeNames) {
		super(grouping, elementName, attributeNames);
		this.format = format;
	}

	/**
	 * Every value overwrites the thumbnail whatever the index, so the last call wins.
	 */
	@Override
	public final void a(int index, String value, Object state) {
		RssEntry currentEntry = (RssEntry) state;
		currentEntry.set("thumb", value);
	}
}
