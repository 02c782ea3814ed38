package com.mivorio.dev440028.app480333;

/**
 * Which way an ad panel slides away: DOWN or UP.
 */
public enum PanelOptions {
	DOWN,
	UP
}
