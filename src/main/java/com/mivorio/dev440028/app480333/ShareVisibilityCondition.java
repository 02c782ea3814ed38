/*
 * Lets its implementor decide whether the share action may be shown.
 */
package com.mivorio.dev440028.app480333;

public interface ShareVisibilityCondition {

	boolean canShow();
}
