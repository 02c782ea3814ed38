/*
 * Declares an empty marker interface with no methods at all.
 */
package com.mivorio.dev440028.app480333;

public interface PullMarker {
}
