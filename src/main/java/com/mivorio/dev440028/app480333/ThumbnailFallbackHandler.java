/*
 * Writes every value it receives, whatever the index, into the current entry's thumbnail, so the
 * last value wins.
 */
package com.mivorio.dev440028.app480333;

final class ThumbnailFallbackHandler extends com.a.a.a.a {

	final FeedFormat format;

	ThumbnailFallbackHandler(FeedFormat format,
			com.a.a.a.c grouping, String elementName, String... attributeNames) {
		super(grouping, elementName, attributeNames);
		this.format = format;
	}

	@Override
	public final void a(int index, String value, Object state) {
		// The state must be an RssEntry, or the cast throws.
		RssEntry currentEntry = (RssEntry) state;
		currentEntry.set("thumb", value);
	}
}
