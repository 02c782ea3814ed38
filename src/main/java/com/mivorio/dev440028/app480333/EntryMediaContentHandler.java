package com.mivorio.dev440028.app480333;

/**
 * Keeps the link from index 0 so that index 1 can use it; the type must arrive after the link.
 */
final class EntryMediaContentHandler extends com.a.a.a.a {
	private String link = "";
	private String mediaType = "";
	final FeedFormat format;

	EntryMediaContentHandler(FeedFormat format,
			com.a.a.a.c grouping, String elementName, String... attributeNames) {
		super(grouping, elementName, attributeNames);
		this.format = format;
	}

	@Override
	public final void a(int index, String value, Object state) {
		RssEntry currentEntry = (RssEntry) state;

		switch (index) {
			case 0: // LINK
				link = value;
				break;
			case 1: // TYPE
				mediaType = value;
				if (mediaType != null) {
					if (mediaType.indexOf("image") != -1) {
						// An existing thumbnail is kept, while the media link is overwritten on
						// every image type.
						if ("".equals(currentEntry.thumb))
							currentEntry.set("thumb", link);

						currentEntry.set("media_link", link);
					}
				}
				break;
			default:
				break;
		}
	}
}
