// Stand-in written for this project, replacing the outside rule-based XML parser library
// (its rule type enum).
package com.a.a.a;

/**
 * What a rule reacts to: the listed attributes at the start tag, the character data at the end
 * tag, or the start and end tags themselves.
 */
public enum c {
	ATTRIBUTE,
	CHARACTER,
	TAG
}
