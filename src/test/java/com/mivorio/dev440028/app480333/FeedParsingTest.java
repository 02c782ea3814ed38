/*
 * Each test either feeds XML through the same rule list RssService builds, or drives RssEntry,
 * EntryInserter, the provider or DateFormatter directly. The results are checked on values read
 * back by guid with stored(), or read off the objects themselves.
 */
package com.mivorio.dev440028.app480333;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parsing rules, dates, entry fallbacks and provider dedupe that a refresh rests on. */
@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Reads one column of the first row with that guid. If no row matches, getString throws and
	 * the test fails.
	 */
	private String stored(String column, String guid) {
		Cursor cursor = resolver.query(RssEntryContract.ENTRIES_URI, new String[] {column}, "guid=?", new String[] {guid}, null);
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}

	@Test
	public void atomRulesResetTheEntryBeforeItsXmlBaseAndMatchNamespacedSteps() throws Exception {
		String xml = "<feed xmlns='http://www.w3.org/2005/Atom' xml:base='http://h/a/feed.xml'><entry xml:base='p/'>"
				+ "<id>e1</id><title>T</title><x:title xmlns:x='urn:x'>X</x:title><link href='one.html'/></entry></feed>";
		ArrayList rules = new ArrayList();
		// These are the arguments RssService passes for an Atom feed with media group and
		// thumbnails off.
		new RssRuleBuilder().addItemRules(rules, new ElementHandler(), true, false, false);
		new com.a.a.a.b(rules).a(new ByteArrayInputStream(xml.getBytes("UTF-8")), new RssEntry(resolver, 1, false, false));
		assertEquals("T", stored("title", "e1"));
		assertEquals("http://h/a/p/one.html", stored("link", "e1"));
	}

	@Test
	public void absoluteLinksKeepTheirOwnSchemeUnderAnXmlBase() {
		RssEntry entry = new RssEntry(resolver, 1, false, false);
		// Relative links would resolve against this base, but the absolute https links must stay
		// unchanged.
		entry.set("xmlbase", "http://h/a/");
		entry.set("link", "https://s/one.html");
		entry.set("media_link", "https://s/one.mp3");
		assertEquals("https://s/one.html", entry.link);
		assertEquals("https://s/one.mp3", entry.mediaLink);
	}

	@Test
	public void fallbacksFillOnlyWhatTheItemLacks() {
		// Thumbnails on, but URLs without a scheme, so nothing is downloaded; not high-res.
		RssEntry entry = new RssEntry(resolver, 1, true, false);
		EntryInserter inserter = new EntryInserter(null, com.a.a.a.c.TAG, "/item");
		entry.channelImage = "img/c.png";
		entry.guid = "a";
		entry.description = "D";
		entry.encoded = "<p>E</p>";
		entry.thumb = "img/192x/p.png";
		inserter.a(false, entry);
		// Description and encoded content were both given, so neither is replaced by a fallback.
		assertEquals("D", stored("description", "a"));
		assertEquals("<p>E</p>", stored("content", "a"));
		// With no media link in the item, media_link is stored as empty text rather than null.
		assertEquals("", stored("media_link", "a"));

		// reset starts item b from cleared fields; b has content but no description.
		entry.reset();
		entry.guid = "b";
		entry.content = "<b>C</b>";
		inserter.a(false, entry);
		// The summary is the content without its markup: <b>C</b> gives C.
		assertEquals("C", stored("summary", "b"));
		// b had no thumbnail of its own, and after the insert the entry's thumb is empty text.
		assertEquals("", entry.thumb);
	}

	private Uri insert(long channel, String guid, String link) {
		ContentValues values = new ContentValues();
		values.put("channel_id", channel);
		values.put("guid", guid);
		values.put("link", link);
		return resolver.insert(RssEntryContract.ENTRIES_URI, values);
	}

	@Test
	public void providerKeepsOneRowPerGuidElseLinkInEachChannel() {
		// The same channel and guid return the first row's URI even though the link differs, while
		// channel 2 with the same guid gets its own row.
		Uri first = insert(1, "g", "l1");
		assertEquals(first, insert(1, "g", "l2"));
		assertTrue(!first.equals(insert(2, "g", "l1")));
		// With an empty guid the link decides: l3 twice gives one row, and l4 gives another.
		Uri noGuid = insert(1, "", "l3");
		assertEquals(noGuid, insert(1, "", "l3"));
		assertTrue(!noGuid.equals(insert(1, "", "l4")));
	}

	@Test
	public void datesAreStoredAsUtcTextThatSortsByTime() {
		// Each input becomes UTC text as yyyy-MM-dd HH:mm:ss. For example, 09:00 at +0100 gives
		// 08:00, and 10:30:00.250+01:00 gives 09:30:00, with the milliseconds dropped and the
		// surrounding whitespace trimmed.
		assertEquals("2014-03-07 09:00:00", DateFormatter.format("Fri, 07 Mar 2014 09:00:00 GMT"));
		assertEquals("2014-03-07 08:00:00", DateFormatter.format("7 Mar 14 09:00 +0100"));
		assertEquals("2014-03-07 09:30:00", DateFormatter.format(" 2014-03-07T10:30:00.250+01:00\n"));
		// Later in time, though its local time of day is earlier.
		assertTrue(DateFormatter.format("Fri, 07 Mar 2014 02:00:00 -0800").compareTo(DateFormatter.format("2014-03-07T09:30:00Z")) > 0);
		// parseStored reads stored text back, giving equal values for the same instant however it
		// was first written.
		assertEquals(DateFormatter.parseStored("2014-03-07 09:00:00"), DateFormatter.parseStored(DateFormatter.format("2014-03-07T09:00:00Z")));
	}

	@Test
	public void unreadableDatesAreKeptAsGivenAndNotReadBack() {
		// Text that no pattern reads is returned as given. parseStored returns null for it, and
		// also for stored-style text followed by a zone suffix.
		assertEquals("soon", DateFormatter.format("soon"));
		assertNull(DateFormatter.parseStored("soon"));
		assertNull(DateFormatter.parseStored("2014-03-07 09:00:00 GMT"));
	}
}
