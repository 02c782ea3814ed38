/*
 * Builds shared parsing rules for a feed format and appends them, as handler objects, to a list
 * owned by the caller. Subclasses supply the item element path and a map of field paths.
 * addCommonRules registers thumbnail, enclosure, media and Atom link rules for single items.
 * addGroupRules registers similar rules under the media group element below each item. Every path
 * is built from getEntryPath, so a subclass changes that one string to move all rules. Namespaced
 * path segments carry their namespace URI in brackets before the local name.
 */
package com.mivorio.dev440028.app480333;

import java.util.ArrayList;
import java.util.Map;

// a class to encapsulate/build the parsing rules for different feed formats
abstract class FeedFormat {
	public FeedFormat() {
	}

	// provide the contract for implementing classes
	public abstract Map<String, String> getFieldPaths();

	/**
	 * The default hook does nothing; Rss20Format overrides it to add channel-level rules.
	 */
	public void addExtraRules(ArrayList rules) {
	}

	public void addCommonRules(ArrayList rules, boolean addItemThumbnail, boolean isRss20) {
		// Rules that pull the item thumbnail URL from the places it may be stored in the feed.
		MediaThumbnailHandler mediaThumbnailHandler = new MediaThumbnailHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url");
		rules.add(mediaThumbnailHandler);

		// Matches the same thumbnail element as the rule above, but under the namespace written
		// without its trailing slash.
		MrssThumbnailHandler mrssThumbnailHandler = new MrssThumbnailHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/[http://search.yahoo.com/mrss]thumbnail", "url");
		rules.add(mrssThumbnailHandler);

		MediaContentThumbnailHandler mediaContentThumbnailHandler = new MediaContentThumbnailHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", "url");
		rules.add(mediaContentThumbnailHandler);

		EnclosureHandler enclosureHandler = new EnclosureHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/enclosure", "type", "url", "length");
		rules.add(enclosureHandler);

		// Extract the Media:Content node
		if (isRss20) {
			EntryMediaContentHandler mediaContentHandler = new EntryMediaContentHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/[http://search.yahoo.com/mrss/]content", "url", "type");
			rules.add(mediaContentHandler);
		}

		EntryAtomLinkHandler atomLinkHandler = new EntryAtomLinkHandler(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/[http://www.w3.org/2005/Atom]link", "type", "rel", "href");
		rules.add(atomLinkHandler);

		// Two text rules fill thumb: one from image/url and one from the image element's own text.
		RssRuleBuilder.addRule(rules, "thumb", getEntryPath() + "/image/url");
		RssRuleBuilder.addRule(rules, "thumb", getEntryPath() + "/image");

		// This rule is built on the media group path, the same path that addGroupRules uses for
		// its thumbnail rule.
		if (addItemThumbnail) {
			ThumbnailHandler thumbnailHandler = new ThumbnailHandler(this, com.a.a.a.c.ATTRIBUTE, getGroupRuleLead() + "/[http://search.yahoo.com/mrss/]thumbnail", "url");
			rules.add(thumbnailHandler);
		}
	}

	public abstract String getEntryPath();

	public void addGroupRules(ArrayList rules) {
		// this loads thumbs in media:group (youtube)
		ThumbnailFallbackHandler thumbnailFallbackHandler = new ThumbnailFallbackHandler(this, com.a.a.a.c.ATTRIBUTE, getGroupRuleLead() + "/[http://search.yahoo.com/mrss/]thumbnail", "url");
		rules.add(thumbnailFallbackHandler);

		YoutubeMediaHandler youtubeMediaHandler = new YoutubeMediaHandler(this, com.a.a.a.c.ATTRIBUTE, getGroupRuleLead() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format");
		rules.add(youtubeMediaHandler);
		RssRuleBuilder.addRule(rules, "updated", getGroupRuleLead() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
		RssRuleBuilder.addRule(rules, "description", getGroupRuleLead() + "/[http://search.yahoo.com/mrss/]description");
	}

	public String getGroupRuleLead() {
		return getEntryPath() + "/[http://search.yahoo.com/mrss/]group";
	}
}
