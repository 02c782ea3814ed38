/*
 * Copies an enclosure's url into the entry's thumbnail when the type value handled before it names
 * an image.
 */
package com.mivorio.dev440028.app480333;

final class EnclosureHandler extends com.a.a.a.a 
{
	final FeedFormat parent;
	private String type = "";
	private String url = "";

	EnclosureHandler(FeedFormat parent, com.a.a.a.c grouping, String elementName, String ... attributeNames)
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
			type = value;
			break;
		case 1:
			url = value;

			// Any type containing "image", such as "image/jpeg", qualifies. The length value at
			// index 2 falls to the default branch and is ignored.
			if ((type != null) && (type.indexOf("image") != -1) ) {
				entry.set("thumb", url);
			}
			break;
		default:
			return;
		}

	}
}
