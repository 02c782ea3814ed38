/*
 * Choices for when an action runs: before or after showing, on close, on close or failure, or left
 * to a subclass.
 */
package com.mivorio.dev440028.app480333;

public enum RunPolicy {
	RUN_BEFORE_SHOWING,

	RUN_AFTER_SHOWING,

	RUN_ON_CLOSED,

	RUN_ON_CLOSED_OR_FAILED,

	HANDLED_BY_SUBCLASS;
}
