package com.mivorio.dev440028.app480333;

/**
 * Keeps the link from state 0 so that state 1 can use it; the type must arrive after the link.
 */
final class EntryMediaContentHandler extends com.a.a.a.a {
	private String link = "";
	private String mediaType = "";
	final FeedFormat format;

	EntryMediaContentHandler(FeedFormat aFormat,
			com.a.a.a.c callbackImpl, String methodPrefix, String... methodNames) {
		super(callbackImpl, methodPrefix, methodNames);
		format = aFormat;
	}

	@Override
	public final void a(int state, String value, Object data) {
		RssEntry currentEntry = (RssEntry) data;
		String item = value;

		switch (state) {
			case 0: // LINK
				link = item;
				break;
			case 1: // TYPE
				mediaType = item;
				if (mediaType != null) {
					if (mediaType.indexOf("image") != -1) {
						String logMessage = "Media Content link: THUMB " + link;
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
