/*
 * Records a media content url as the entry's media link when the type value that follows it names
 * an image.
 */
package com.mivorio.dev440028.app480333;

final class MediaContentHandler extends com.a.a.a.a {
	final Rss20Format parent;
	private String url = "";
	private String type = "";

	MediaContentHandler(Rss20Format parent, com.a.a.a.c grouping, String elementName, String ... attributeNames)
	{
		super(grouping, elementName, attributeNames);
		this.parent = parent;
	}

	@Override
	public final void a(int index, String value, Object state)
	{
		RssEntry entry = (RssEntry)state;
		switch (index) {
		case 0:
			url = value;
			break;
		case 1:
			type = value;

			// The url used here is the one stored at index 0, matching the url-then-type order in
			// Rss20Format's registration.
			if (type != null && (type.indexOf("image") != -1) ) {
				entry.set(RssEntryContract.MEDIA_LINK, url);
			}
			break;
		default:
			return;
		}

	}
}
