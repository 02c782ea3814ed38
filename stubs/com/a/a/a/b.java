// Stand-in written for this project, replacing the outside rule-based XML parser library
// (its parser).
package com.a.a.a;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a list of rules over a document with a namespace-aware SAX parser. Rules whose path equals
 * the current element path are called in list order: at a start tag TAG rules get true and
 * ATTRIBUTE rules get their attributes; at an end tag CHARACTER rules get the text and TAG rules
 * get false.
 */
public class b {
	final List rules;

	public b(List rules) {
		this.rules = rules;
	}

	public void a(InputStream in, Object state) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(in, new Handler(state));
	}

	private final class Handler extends DefaultHandler {
		private final Object state;
		// All character data of the document so far; each open element remembers where its text
		// starts.
		private final StringBuilder text = new StringBuilder();
		private final ArrayList<String> paths = new ArrayList<String>();
		private final ArrayList<Integer> textStarts = new ArrayList<Integer>();

		Handler(Object state) {
			this.state = state;
		}

		/**
		 * External DTDs and entities are read as empty, so a DOCTYPE pointing at a remote DTD
		 * (as in RSS 0.91) is not fetched.
		 */
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
			String path = parent + "/" + (uri.length() == 0 ? "" : "[" + uri + "]") + localName;
			paths.add(path);
			textStarts.add(text.length());
			for (Object o : rules) {
				a rule = (a) o;
				if (!rule.path.equals(path))
					continue;
				if (rule.type == c.TAG) {
					rule.a(true, state);
				} else if (rule.type == c.ATTRIBUTE) {
					for (int i = 0; i < rule.attributeNames.length; i++)
						rule.a(i, attributeValue(attributes, rule.attributeNames[i]), state);
				}
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			String path = paths.remove(paths.size() - 1);
			int textStart = textStarts.remove(textStarts.size() - 1);
			for (Object o : rules) {
				a rule = (a) o;
				if (!rule.path.equals(path))
					continue;
				if (rule.type == c.CHARACTER)
					rule.a(text.substring(textStart), state);
				else if (rule.type == c.TAG)
					rule.a(false, state);
			}
		}
	}

	/**
	 * name is "local" for an attribute in no namespace or "[uri]local" for a namespaced one.
	 */
	static String attributeValue(Attributes attributes, String name) {
		if (name.startsWith("[")) {
			int end = name.indexOf(']');
			return attributes.getValue(name.substring(1, end), name.substring(end + 1));
		}
		return attributes.getValue("", name);
	}
}
