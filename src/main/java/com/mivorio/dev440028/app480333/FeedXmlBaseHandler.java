/*
 * Stores the first attribute value of its element in the entry under feed_xmlbase. Null values are
 * skipped and any further attributes are ignored.
 */
package com.mivorio.dev440028.app480333;

final class FeedXmlBaseHandler extends com.a.a.a.a 
{
	final ElementHandler parent;

	FeedXmlBaseHandler(ElementHandler parent, com.a.a.a.c grouping, String elementName, String ... attributeNames)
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
			if (value != null)
				entry.set("feed_xmlbase", value);
			break;
		default:
			return;
		}
	}
}
