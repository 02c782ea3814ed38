/*
 * Turns a feed format's field paths into parsing rules and appends them to a list owned by the
 * caller.
 */
package com.mivorio.dev440028.app480333;

import java.util.ArrayList;
import java.util.Map;

public final class RssRuleBuilder
{
	/**
	 * The rule stores the text of the element at xpath in the entry under the given key.
	 */
	public static void addRule (ArrayList rules, String key, String xpath) {
		// No attribute names are passed, because this rule reads only the element's text.
		KeyedTextHandler keyedTextHandler = new KeyedTextHandler(com.a.a.a.c.CHARACTER, xpath, new String[0], key);
		rules.add(keyedTextHandler);
	}

	// Adds the parsing rules for the entry fields of the given feed format.
	public final void addItemRules (ArrayList rules, FeedFormat feedFormat, boolean sharedItem, boolean isMultiGroup, boolean fetchThumbs) {
		// A field gets a text rule only when the format's map has its key, so Rss20Format yields
		// no content or updated rule.
		Map<String, String> fieldPaths = feedFormat.getFieldPaths();
		String title = fieldPaths.get("title");
		if (title != null)
			addRule(rules, "title", title);
		String guid = fieldPaths.get("guid");
		if (guid != null)
			addRule(rules, "guid", guid);
		String link = fieldPaths.get("link");
		if (link != null)
			addRule(rules, "link", link);
		String description = fieldPaths.get("description");
		if (description != null)
			addRule(rules, "description", description);
		String content = fieldPaths.get("content");
		if (content != null)
			addRule(rules, "content", content);
		String pubDate = fieldPaths.get("pubdate");
		if (pubDate != null)
			addRule(rules, "pubdate", pubDate);
		String updated = fieldPaths.get("updated");
		if (updated != null)
			addRule(rules, "updated", updated);
		String encoded = fieldPaths.get("encoded");
		if (encoded != null)
			addRule(rules, "encoded", encoded);
		String itemPath = fieldPaths.get("ITEM");
		if (itemPath != null) {
			// One EntryInserter per item path is added after the field rules, and it resets and
			// inserts each entry.
			EntryInserter entryInserter = new EntryInserter(this, com.a.a.a.c.TAG, itemPath);
			rules.add(entryInserter);
		}
		feedFormat.addExtraRules(rules);
		// Group rules take precedence over common rules, and with neither flag set no thumbnail
		// rules are added. In the else branch !isMultiGroup is always true, and fetchThumbs
		// becomes the flag that decides the media content rule.
		if (isMultiGroup) {
			feedFormat.addGroupRules(rules);
		} else if (sharedItem) {
			feedFormat.addCommonRules(rules, !isMultiGroup, fetchThumbs);
		}
	}
}
