package com.gi.touchybooksmotor.song;

import com.gi.touchybooksmotor.song.model.SongNote;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a song file: one note a line, "pitch octave time" (e.g. "C 4 0.5"); blank lines and
 * lines starting with '#' are skipped.
 */
public class SongParser {
	public List<SongNote> parse(String path) throws IOException {
		List<SongNote> notes = new ArrayList<SongNote>();
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split("\\s+");
				try {
					notes.add(new SongNote(parts[0], Integer.parseInt(parts[1]), Float.parseFloat(parts[2])));
				} catch (RuntimeException e) {
					throw new IOException("Bad note in " + path + ": " + line, e);
				}
			}
		}
		return notes;
	}
}
