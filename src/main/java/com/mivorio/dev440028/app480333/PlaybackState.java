package com.mivorio.dev440028.app480333;

/**
 * Enum used to represent the audio playback state.
 */
enum PlaybackState {
	/** Playback is stopped. */
	Stopped,
	/** Playback is being prepared. */
	Preparing,
	/** Audio is playing. */
	Playing,
	/** Playback is paused. */
	Paused;
}
