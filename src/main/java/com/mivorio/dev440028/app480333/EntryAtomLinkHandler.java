package com.mivorio.dev440028.app480333;

final class EntryAtomLinkHandler extends com.a.a.a.a {
	private String type = "";
	private String rel = "";
	private String href = "";
	final FeedFormat format;

	EntryAtomLinkHandler(FeedFormat format,
			com.a.a.a.c grouping, String elementName, String... attributeNames) {
		super(grouping, elementName, attributeNames);
		this.format = format;
	}

	/**
	 * Type and rel are remembered from earlier indices and used only when href (index 2) arrives,
	 * so they must come first.
	 */
	@Override
	public final void a(int index, String value, Object state) {
		RssEntry currentEntry = (RssEntry) state;

		switch (index) {
			case 0: // TYPE
				type = value;
				break;
			case 1: // REL
				rel = value;
				break;
			case 2: // HREF
				href = value;

				// An image enclosure sets both media link and thumbnail.
				if (type != null && type.indexOf("image") != -1) {
					if (rel != null && rel.equals("enclosure")) {
						currentEntry.set("media_link", href);
						currentEntry.set("thumb", href);
					}
				}

				if (type == null || type.equals("text/html")) {
					// With no type or text/html, rel missing, self or alternate makes this the
					// entry link.
					if (rel == null || rel.equals("self") || rel.equals("alternate")) {
						currentEntry.set("link", value);
					}
				}
			default:
				break;
		}
	}
}
