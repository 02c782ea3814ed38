/*
 * Copies a media group content url into the entry's media link when its format attribute, handled
 * next, is exactly "5".
 */
package com.mivorio.dev440028.app480333;

final class YoutubeMediaHandler extends com.a.a.a.a 
{
	final FeedFormat parent;
	private String url = "";
	private String format = "";

	YoutubeMediaHandler(FeedFormat parent, com.a.a.a.c grouping, String elementName, String ... attributeNames)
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
			format = value;
			// The url is whatever index 0 last stored on this handler. Any other format leaves
			// media_link untouched.
			if (format != null) {
				if (format.equals("5"))
					entry.set("media_link", url);
			}
			break;
		default:
			return;
		}
	}
}
