package com.mivorio.dev440028.app480333;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Rule on the item element that completes an entry: it fills fallbacks, builds the row, fetches
 * the thumbnail, inserts the row and saves the image.
 */
final class EntryInserter extends com.a.a.a.a
{
	final RssRuleBuilder rules;

	EntryInserter(RssRuleBuilder rules, com.a.a.a.c grouping, String elementName, String... attributeNames)
	{
		super(grouping, elementName, attributeNames);
		this.rules = rules;
	}

	/**
	 * At the start tag the entry is only reset and nothing is inserted.
	 */
	@Override
	public final void a(boolean isStartTag, Object state)
	{
		RssEntry entry = (RssEntry) state;
		if (isStartTag)
		{
			entry.reset();
			return;
		}
		// An entry without valid is dropped without touching the provider.
		if (entry.valid)
		{
			ContentValues contentValues = new ContentValues();
			// An empty description or content falls back to content:encoded, but only when encoded
			// is non-empty.
			if ((entry.description == null || entry.description.equals(""))) {
				if (entry.encoded != null && ! entry.encoded.equals("")) {
					entry.description = entry.encoded;

				}
			}
			if ((entry.content == null || entry.content.equals(""))) {
				if (entry.encoded != null && ! entry.encoded.equals("")) {
					entry.content = entry.encoded;
				}
			}

			// A pubDate equal to fetchedDate is treated as having no date from the item. updated
			// replaces it when present; otherwise hasDate is false.
			if (entry.pubDate.equals(entry.fetchedDate)) {
				if (entry.updated == null || entry.updated.equals(""))
				{
					entry.hasDate = false;
				} else {
					entry.pubDate = entry.updated;
					entry.hasDate = true;
				}
			} else {
				entry.hasDate = true;
			}

			// With thumbnails on, an empty thumb falls back to mediaLink. It falls back to
			// channelImage only when description, content and encoded are all unset.
			if (entry.fetchThumbs)
			{
				if (entry.thumb == null || entry.thumb.equals("")) {
					entry.thumb = entry.mediaLink;
				}
			}

			if (entry.fetchThumbs &&
				(entry.thumb == null || entry.thumb.equals("")) &&
				!entry.isSet(entry.description) &&
				!entry.isSet(entry.content) &&
				!entry.isSet(entry.encoded)) {
				entry.thumb = entry.channelImage;
			}

			// Use the larger image size as media link when the thumbnail path has one.
			if (entry.highRes && entry.thumb.contains("/192x/")) {
				// Example: ".../192x/a.jpg" becomes ".../736x/a.jpg" as the media link, and a
				// non-empty title gets "..." appended.
				String hiResLink = entry.thumb.replace("/192x/", "/736x/");
				if (hiResLink != null && ! hiResLink.equals("")) {
					entry.mediaLink = hiResLink;
					if (entry.title != null && ! entry.title.equals(""))
						entry.title += "...";
				}
			}

			contentValues.put("title", entry.title);
			contentValues.put(RssEntryContract.GUID, entry.guid);
			contentValues.put(RssEntryContract.URL, entry.link);
			contentValues.put(RssEntryContract.MEDIA_LINK, entry.mediaLink);
			contentValues.put(RssEntryContract.DESCRIPTION, entry.description);
			contentValues.put(RssEntryContract.CONTENT, entry.content);
			contentValues.put(RssEntryContract.CHANNEL_ID, entry.id);
			contentValues.put(RssEntryContract.PUBLISH_DATE, entry.pubDate);
			contentValues.put(RssEntryContract.UPDATED, entry.updated);
			contentValues.put(RssEntryContract.THUMB, entry.thumb);
			// The summary comes from description, else from content. Jsoup reduces its HTML to
			// body text.
			String contentStr = entry.description;
			if (contentStr == null || contentStr.equals("")) {
				contentStr = entry.content;
			}
			Document doc = Jsoup.parse(contentStr);
			if (doc == null) {
				doc = Jsoup.parseBodyFragment(contentStr);
			}
			if (doc != null) {
				contentStr = doc.body().text();
			}

			// Example: 450 characters of text store only the first 300.
			if (contentStr.length() > 300)
				contentStr = contentStr.substring(0, 300);

			// The summary is stored pre-truncated.
			contentValues.put(RssEntryContract.SUMMARY, contentStr);

			contentValues.put(RssEntryContract.HAS_DATE, Boolean.valueOf(entry.hasDate));
			contentValues.put(RssEntryContract.LAST_UPDATE, entry.fetchedDate);

			// Preload the thumbnail before the entry is inserted.
			InputStream in = null;
			BufferedInputStream bis;
			BitmapFactory.Options options;
			Bitmap image = null;
			// Reads the URL twice, because the stream cannot be rewound. The first pass reads only
			// the bounds; the second decodes with the computed sample size.
			if (entry.fetchThumbs && entry.thumb != null && !entry.thumb.equals("")) {
				try {
					in = (InputStream)(new URL( entry.thumb ).getContent());
					bis = new BufferedInputStream(in, 4096);
					// First, decode with inJustDecodeBounds option to have bitmap size
					options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(new SkipFullyInputStream(bis), null, options);
					// If the bounds cannot be read, options is null and the second pass decodes at
					// full size.
					if (options.outWidth == -1 || options.outHeight == -1)
					{
						options = null;
					}
					else
					{
						// isHeight is true when the height is at least as far from 100 as the
						// width.
						boolean isHeight = Math.abs(options.outHeight - 100) >= Math.abs(options.outWidth - 100);
						final int MAX_HEIGHT = 100;
						final int MAX_WIDTH = 100;
						
						// Calculate the power-of-two sample size that shrinks large images towards
						// MAX_HEIGHT and MAX_WIDTH.
						int total = options.outHeight * options.outWidth;
						// Only images above 40000 pixels are downsampled. Example: 800x600 uses
						// the width (700 from 100 against 500). 800/100 = 8, so inSampleSize is 8
						// and the result is 100x75.
						if (total > 40000) {
							options.inSampleSize = (int) Math.pow(2d, Math.floor(Math.log(isHeight ? options.outHeight / MAX_HEIGHT : options.outWidth / MAX_WIDTH) / Math.log(2d)));
						}
						options.inJustDecodeBounds = false;
					}
					bis.close();
					if (in != null)
						in.close();
					// now load it
					in = (InputStream)(new URL( entry.thumb ).getContent());
					bis = new BufferedInputStream(in, 4096);
					image = BitmapFactory.decodeStream(new SkipFullyInputStream(bis), null, options);
					// A failed decode stores an empty thumb so that the row holds no image
					// reference.
					if (image == null) {
						contentValues.put(RssEntryContract.THUMB, "");
					}
					bis.close();
					if (in != null)
						in.close();

				} catch (Exception e) {
					// The image could not be downloaded, so clear the thumbnail and release the stream.
					contentValues.put(RssEntryContract.THUMB, "");
					try {
						if (in != null)
							in.close();
					} catch (Exception closeError) {}
				} 
			}

			// The row is inserted first because the image is written through the returned row URI.
			Uri uri = entry.resolver.insert(RssEntryContract.ENTRIES_URI, contentValues);
			
			// Save the image
			if (image != null) {
				try {
					// Saved as JPEG at quality 50. Write failures are ignored and the row stays.
					OutputStream fOut = entry.resolver.openOutputStream(uri, "w");
					image.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
					fOut.flush();
					fOut.close();
				} catch (Exception e) {}
			}
		}
	}
}
