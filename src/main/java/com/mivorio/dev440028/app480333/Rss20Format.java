/*
 * Describes where RSS 2.0 items and their fields sit, for use by RssRuleBuilder, and can
 * optionally add a media content rule.
 */
package com.mivorio.dev440028.app480333;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20Format extends FeedFormat {
	private boolean extraRulesEnabled = false;

	public Rss20Format(boolean extraRulesEnabled) {
		this.extraRulesEnabled = extraRulesEnabled;
	}

	/**
	 * The map has no content or updated key, so RssRuleBuilder adds no rules for those fields.
	 * EntryInserter later fills an empty description or content from encoded.
	 */
	@Override
	public Map<String, String> getFieldPaths() {
		Map<String, String> fieldPaths = new HashMap<String, String>();

		fieldPaths.put("title", getEntryPath() + "/title");
		fieldPaths.put("link", getEntryPath() + "/link");
		fieldPaths.put("guid", getEntryPath() + "/guid");
		fieldPaths.put("description", getEntryPath() + "/description");
		fieldPaths.put("pubdate", getEntryPath() + "/pubDate");
		fieldPaths.put("encoded", getEntryPath() + "/[http://purl.org/rss/1.0/modules/content/]encoded");
		fieldPaths.put("ITEM", getEntryPath());

		return fieldPaths;
	}

	@Override
	public void addExtraRules(ArrayList rules) {

		// channel_image comes from the channel rather than an item, so its path is absolute
		// instead of built from getEntryPath.
		RssRuleBuilder.addRule(rules, "channel_image", "/rss/channel/image/url");

		// Extract the Media:Content node
		if (extraRulesEnabled) {
			MediaContentHandler mediaContentHandler = new MediaContentHandler(this, com.a.a.a.c.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url", "type");
			rules.add(mediaContentHandler);
		}
	}

	@Override
	public String getEntryPath() {
		return "/rss/channel/item";
	}
}
