package com.gi.touchybooksmotor.song.model;

/**
 * One note of a song: its pitch ("C", "D#"), its octave and its time in seconds from the start.
 */
public class SongNote {
	private final String pitch;
	private final int octave;
	private final float time;

	public SongNote(String pitch, int octave, float time) {
		this.pitch = pitch;
		this.octave = octave;
		this.time = time;
	}

	public String getPitch() {
		return pitch;
	}

	public int getOctave() {
		return octave;
	}

	public float getTime() {
		return time;
	}
}
