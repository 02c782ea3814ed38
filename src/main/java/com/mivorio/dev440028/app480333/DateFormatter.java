package com.mivorio.dev440028.app480333;

import android.text.format.DateUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates are stored as UTC text "yyyy-MM-dd HH:mm:ss", which sorts by time when sorted as text.
 * SimpleDateFormat is not thread-safe, so each call makes its own instances.
 */
final class DateFormatter {
	private static final String STORED_PATTERN = "yyyy-MM-dd HH:mm:ss";

	// RFC 822 dates as in RSS, with or without the weekday and the seconds. yy reads a four-digit
	// year as it is, a two-digit one within 80 years before and 20 after now. Z also reads zone
	// names such as GMT.
	private static final String[] RFC822_PATTERNS = {
		"EEE, d MMM yy HH:mm:ss Z",
		"d MMM yy HH:mm:ss Z",
		"EEE, d MMM yy HH:mm Z",
		"d MMM yy HH:mm Z",
	};

	// RFC 3339 dates as in Atom: date and time, optional fraction of a second, then Z or an offset.
	private static final Pattern RFC3339 = Pattern.compile("(\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d)(\\.\\d+)?(Z|[+-]\\d\\d:?\\d\\d)");

	private DateFormatter() {
	}

	private static SimpleDateFormat storedFormat() {
		SimpleDateFormat format = new SimpleDateFormat(STORED_PATTERN, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

	/**
	 * The current time in the stored form.
	 */
	static String currentDate() {
		return storedFormat().format(new Date());
	}

	/**
	 * Converts an RSS or Atom date to the stored form. The value is trimmed first; one that
	 * cannot be read is returned unchanged.
	 */
	static String format(String value) {
		String text = value.trim();
		Date date = null;

		Matcher m = RFC3339.matcher(text);
		if (m.matches()) {
			// The fraction is dropped and the zone rewritten as +hhmm, which Z reads.
			String zone = m.group(3).equals("Z") ? "+0000" : m.group(3).replace(":", "");
			date = parse("yyyy-MM-dd'T'HH:mm:ssZ", m.group(1) + zone);
		} else {
			for (String pattern : RFC822_PATTERNS) {
				date = parse(pattern, text);
				if (date != null)
					break;
			}
		}

		if (date == null)
			return value;
		return storedFormat().format(date);
	}

	/**
	 * Reads text with the pattern, or returns null unless the whole text matches.
	 */
	private static Date parse(String pattern, String text) {
		ParsePosition position = new ParsePosition(0);
		Date date = new SimpleDateFormat(pattern, Locale.US).parse(text, position);
		if (position.getIndex() != text.length())
			return null;
		return date;
	}

	/**
	 * Reads the stored form back, or returns null if stored is not in it.
	 */
	static Date parseStored(String stored) {
		ParsePosition position = new ParsePosition(0);
		Date date = storedFormat().parse(stored, position);
		if (position.getIndex() != stored.length())
			return null;
		return date;
	}

	/**
	 * The date as shown, relative to now, e.g. "5 minutes ago".
	 */
	static String relativeTime(Date date, Date now) {
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
	}
}
