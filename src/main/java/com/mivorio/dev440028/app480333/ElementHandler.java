package com.mivorio.dev440028.app480333;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Field paths for Atom entries under /feed/entry, all in the Atom namespace.
 */
public final class ElementHandler extends FeedFormat {
	private static final String ATOM = "[http://www.w3.org/2005/Atom]";
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

	@Override
	public Map<String, String> getFieldPaths() {
		// Builds a new map on each call. There is no link path: links come from AtomLinkHandler,
		// added in addExtraRules.
		Map<String, String> fieldPaths = new HashMap<String, String>();

		fieldPaths.put("title", getEntryPath() + "/" + ATOM + "title");
		fieldPaths.put("guid", getEntryPath() + "/" + ATOM + "id");
		fieldPaths.put("description", getEntryPath() + "/" + ATOM + "summary");
		fieldPaths.put("content", getEntryPath() + "/" + ATOM + "content");
		fieldPaths.put("pubdate", getEntryPath() + "/" + ATOM + "published");
		fieldPaths.put("updated", getEntryPath() + "/" + ATOM + "updated");
		fieldPaths.put("ITEM", getEntryPath());

		return fieldPaths;
	}

	@Override
	public void addExtraRules(ArrayList rules) {
		// Attributes are listed as rel, type, href, the order AtomLinkHandler reads them in.
		AtomLinkHandler atomLinkHandler = new AtomLinkHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/" + ATOM + "link", "rel", "type", "href");
		rules.add(atomLinkHandler);

		// xml:base on the entry; it runs after the entry rule has reset the entry at the same
		// start tag.
		XmlBaseHandler xmlBaseHandler = new XmlBaseHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath(), XML_BASE);
		rules.add(xmlBaseHandler);

		// xml:base on the feed element; RssEntry nests an entry's own xml:base under it.
		FeedXmlBaseHandler feedXmlBaseHandler = new FeedXmlBaseHandler(this, com.a.a.a.c.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE);
		rules.add(feedXmlBaseHandler);
	}

	@Override
	public String getEntryPath() {
		return "/" + ATOM + "feed/" + ATOM + "entry";
	}
}
