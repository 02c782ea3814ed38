/*
 * Passes every attribute value it receives, ignoring the index, to the entry as the thumbnail.
 * FeedFormat registers it for the url of an item-level media thumbnail.
 */
package com.mivorio.dev440028.app480333;

final class MediaThumbnailHandler extends com.a.a.a.a {
	final FeedFormat parent;

	MediaThumbnailHandler(FeedFormat parent, com.a.a.a.c grouping, String elementName, String ... attributeNames)
	{
		super(grouping, elementName, attributeNames);
		this.parent = parent;
	}

	@Override
	public final void a(int index, String value, Object state)
	{
		RssEntry entry = (RssEntry)state;
		entry.set("thumb", value);

	}
}
