// Stand-in written for this project, replacing the outside rule-based XML parser library
// (its rule base class).
package com.a.a.a;

/**
 * A parsing rule for the elements at one path. A path is "/step/step/..." from the document root;
 * a step is a local name, optionally led by "[namespace-uri]". A step without brackets matches
 * only an element in no namespace. Attribute names use the same form, e.g. "url" or
 * "[http://www.w3.org/XML/1998/namespace]base" for xml:base.
 * Subclasses override the callback of their type; the others do nothing.
 */
public class a {
	final c type;
	final String path;
	final String[] attributeNames;

	public a(c type, String path, String... attributeNames) {
		this.type = type;
		this.path = path;
		this.attributeNames = attributeNames;
	}

	/**
	 * ATTRIBUTE rules: called at the start tag once per listed attribute, in list order. value is
	 * null when the attribute is absent.
	 */
	public void a(int index, String value, Object state) {
	}

	/**
	 * CHARACTER rules: called at the end tag with all character data between the start and end
	 * tag, descendants' text included.
	 */
	public void a(String text, Object state) {
	}

	/**
	 * TAG rules: called with true at the start tag and false at the end tag.
	 */
	public void a(boolean start, Object state) {
	}
}
