/*
 * Holds the mutable fields of one feed item, which the parser handlers fill through set(key,
 * value). Keys are compared with ==, so only the same interned literals match, and unknown keys
 * are ignored. Relative link and media_link values are resolved against baseUrl, which is built
 * from xmlbase values and the feed-level base. reset clears the per-item fields between items but
 * keeps fetchedDate, feedBase and channelImage.
 */
package com.mivorio.dev440028.app480333;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
	boolean valid;
	boolean hasDate;
	boolean fetchThumbs;

	boolean highRes = false;
	ContentResolver resolver;
	long id;
	String title;
	String guid;
	String link;
	String mediaLink;
	String description;
	String content;
	String pubDate;
	String updated;
	String thumb;
	String encoded;
	String fetchedDate;

	private String baseUrl;
	private String feedBase;
	String channelImage;

	RssEntry(ContentResolver resolver, long id, boolean fetchThumbs, boolean highRes) {
		this.fetchThumbs = fetchThumbs;
		this.resolver = resolver;
		this.id = id;
		this.highRes = highRes;
		fetchedDate = "";
		fetchedDate = DateFormatter.currentDate();
		reset();
		feedBase = "";
		channelImage = "";
	}

	public final void reset() {
		title = "";
		guid = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		// An item with no date of its own shows the fetch time, and hasDate stays false.
		pubDate = fetchedDate;
		updated = "";
		encoded = "";
		baseUrl = "";
		valid = true;
		hasDate = false;
	}

	public final void set(String key, String value) {
		if(key == "title") {
			title = value;
		}

		else if(key == "guid") {
			guid = value;
		}

		else if(key == "link") {
			if(value.startsWith("/"))
				value = value.substring(1);

			if (value != null) {
				if (!baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1)
					link = baseUrl + "/" + value;
				else {
					link = value;
				}
			}

			link = link.replaceAll("\0", "");
			link = link.trim();
		}

		else if(key == "media_link") {
			if(value.startsWith("/"))
				value = value.substring(1);
			if (value != null) {
				if (!baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1)
					mediaLink = baseUrl + "/" + value;
				else {
					mediaLink = value;
				}
			}

			mediaLink = mediaLink.replaceAll("\0", "");
		}

		else if(key == "description") {
			// Repeated values are joined with a space, so "a" and then "b" gives "a b".
			if(!description.equals("")) {
				description = description + " ";
			}

			description = description + value;
		}

		else if(key == "content") {
			if(!content.equals("")) {
				content = content + " ";
			}

			content = content + value;
		}

		else if(key == "pubdate") {
			// Either date key marks the entry as dated and stores the DateFormatter form of the
			// value.
			hasDate = true;
			pubDate = DateFormatter.format(value);
		}

		else if(key == "updated") {
			hasDate = true;
			updated = DateFormatter.format(value);
		}

		else if(key == "thumb") {
			thumb = value;
		}

		else if(key == "encoded") {
			encoded = value;
		}

		else if(key == "xmlbase") {
			if(value.startsWith("/"))
				value = value.substring(1);


			if(value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}

			if (!baseUrl.equals("")) {
				baseUrl = baseUrl + "/" + value;
			} else if (!feedBase.equals("")) {
				baseUrl = feedBase + "/" + value;
			} else {
				baseUrl = value;
			}
		}

		else if (key == "feed_xmlbase") {
			int slashLocation = value.lastIndexOf("/");
			if (slashLocation != -1) {
				if (value.indexOf(".", slashLocation) != -1) {
					value = value.substring(0, slashLocation);
				}
			}

			if (value.endsWith("/")) {
				feedBase = value.substring(0, value.length() - 1);
			} else {
				feedBase = value;
			}
		}

		else if (key == "channel_image") {
			channelImage = value;
		}
	}

	/**
	 * True for a non-empty string.
	 */
	final boolean isSet(String value) {
		return value != null && !value.equals("");
	}

	/**
	 * Acts only when no thumbnail is set, taking the src of the first img in the HTML. It returns
	 * true only when this call left a non-empty thumbnail.
	 */
	final boolean extractThumb(String html) {
		boolean result = false;

		if (thumb == null || thumb.equals("")) {
			Document doc = Jsoup.parse(html);

			if (doc == null) {
				doc = Jsoup.parseBodyFragment(html);
			}

			if (doc != null) {
				Element e = doc.select("img").first();
				if (e != null) {
					thumb = e.attr("src");
				}
			}

			if (thumb != null && !thumb.equals("")) {
				result = true;
			}
		}

		return result;
	}
}
