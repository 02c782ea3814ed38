/*
 * Declares a single check that answers true or false when asked.
 */
package com.mivorio.dev440028.app480333;

interface ActionVisibilityCallback {

	boolean isVisible();
}
