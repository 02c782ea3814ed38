/*
 * Reads three attribute values of a link element by their index and copies the href into the
 * entry, either as its link or, for image enclosures, as its media link and thumbnail.
 */
package com.mivorio.dev440028.app480333;

// Attributes arrive in order: rel, type, href.
final class AtomLinkHandler extends com.a.a.a.a {
	final ElementHandler parent;
	private String href = "";
	private String rel = "";
	private String type = "";

	AtomLinkHandler(ElementHandler parent, com.a.a.a.c grouping, String elementName, String ... attributeNames)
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
			rel = value;
			break;
		case 1:
			type = value;
			break;
		case 2:
			href = value;
			// A type only passes if it is null or exactly "text/html", so an empty type string
			// fails. For example, rel "alternate" with type "text/html" sets link.
			if ( (type == null || type.equals("text/html")) && (rel == null || rel.equals("self") || rel.equals("alternate")) ) {
				entry.set("link", value);
			}
			if (type != null && (type.indexOf("image") != -1) && rel != null && rel.equals("enclosure")) {
				entry.set("media_link", value);
				entry.set("thumb", value);
			}
			break;
		default:
			return;
		}
	}
}
