/*
 * Turns an SRT file into Subtitle entries, with times in seconds, by walking its lines as a small
 * state machine. A blank line ends a block, and the next line opens one as its id. The first "-->"
 * line sets the times and adds the entry, and further lines are appended as text.
 */
package com.gi.touchybooksmotor.subtitles;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an SRT file: blocks of an id, "hh:mm:ss,mmm --> hh:mm:ss,mmm" and text lines.
 */
public class SubtitleParser {
	public static class Subtitle {
		public String id;
		public float start, end;
		public String text;
	}

	private final String path;

	public SubtitleParser(String path) {
		this.path = path;
	}

	public List<Subtitle> parse() throws Exception {
		List<Subtitle> subtitles = new ArrayList<Subtitle>();
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			Subtitle current = null;
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				line = line.trim();
				if (line.isEmpty()) {
					current = null;
				} else if (current == null) {
					current = new Subtitle();
					current.id = line;
				} else if (current.text == null && line.contains("-->")) {
					String[] times = line.split("-->");
					current.start = seconds(times[0]);
					current.end = seconds(times[1]);
					current.text = "";
					// The entry is added as soon as its times are read, so a block with only an id
					// is dropped.
					subtitles.add(current);
				} else {
					// Text lines of one block are joined with newlines.
					current.text = current.text.isEmpty() ? line : current.text + "\n" + line;
				}
			}
		}
		return subtitles;
	}

	private static float seconds(String time) {
		String[] parts = time.trim().replace(',', '.').split(":");
		// "00:01:02,500" becomes 0 + 60 + 2.5 = 62.5 seconds.
		return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]);
	}
}
