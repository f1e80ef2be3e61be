/*
 * Background music is one looping player tied to currentBgMusic. Sound effects are players keyed
 * by path, so a path sounds once at a time and replaying it restarts it. The pause calls record
 * what they paused so the resume calls restart only those players. end releases everything and
 * drops the singleton.
 */
package com.gi.touchybooksmotor.managers;

import android.media.MediaPlayer;
import android.util.Log;

import com.gi.touchybooksmotor.facade.GameManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background music (one looping MediaPlayer) and sound effects (a MediaPlayer each, dropped when
 * it ends), from file paths. Effects play only while GameManager's sound effects are on.
 */
public class GISoundManager {
	private static GISoundManager instance;

	private MediaPlayer bgPlayer;
	private String currentBgMusic;
	private boolean bgMusicPaused;
	/**
	 * The completion listener removes an entry when its sound ends.
	 */
	private final HashMap<String, MediaPlayer> sounds = new HashMap<String, MediaPlayer>();
	/**
	 * These are only the players that pauseAllSounds stopped mid-play.
	 */
	private final ArrayList<MediaPlayer> pausedSounds = new ArrayList<MediaPlayer>();

	public static GISoundManager sharedSoundManager() {
		if (instance == null) {
			instance = new GISoundManager();
		}
		return instance;
	}

	/** Stops and frees every player. */
	public static void end() {
		if (instance != null) {
			instance.stopAllSounds();
			instance.stopBgMusic();
			// The next sharedSoundManager call then starts with no players and no current music.
			instance = null;
		}
	}

	/** Changes the music; the same music keeps playing, and null stops it. */
	public void setBgMusic(String path, float fadeDuration) {
		// The same path with a live player keeps playing rather than restarting. A new path, or a
		// player that failed to start (null), falls through and reloads.
		if (path != null && path.equals(currentBgMusic) && bgPlayer != null) {
			return;
		}
		stopBgMusic();
		// This is set even to null, so a later playBGMusicWithFadeInInterval then plays nothing.
		currentBgMusic = path;
		if (path != null) {
			playBGMusicWithFadeInInterval(fadeDuration);
		}
	}

	/** Starts the current music from its beginning. */
	public void playBGMusicWithFadeInInterval(float fadeDuration) {
		stopBgMusic();
		if (currentBgMusic != null) {
			bgPlayer = start(currentBgMusic, true);
		}
	}

	public void restartBgMusicWithFadeInterval(Float fadeDuration) {
		playBGMusicWithFadeInInterval(fadeDuration);
	}

	public void pauseBgMusic() {
		// The flag is set only when something was playing, so resumeBgMusic won't start music that
		// was stopped.
		if (bgPlayer != null && bgPlayer.isPlaying()) {
			bgPlayer.pause();
			bgMusicPaused = true;
		}
	}

	public void resumeBgMusic() {
		if (bgPlayer != null && bgMusicPaused) {
			bgPlayer.start();
		}
		bgMusicPaused = false;
	}

	public boolean isBgMusicPaused() {
		return bgMusicPaused;
	}

	public String getCurrentBgMusic() {
		return currentBgMusic;
	}

	public void playSound(String path) {
		if (path == null || !GameManager.getInstance().isSoundEffectsOn()) {
			return;
		}
		stopSound(path);
		final MediaPlayer player = start(path, false);
		if (player != null) {
			sounds.put(path, player);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					sounds.values().remove(mp);
					mp.release();
				}
			});
		}
	}

	public void stopSound(String path) {
		MediaPlayer player = sounds.remove(path);
		if (player != null) {
			// It is also dropped from the paused list so resumeAllSounds never starts a released
			// player.
			pausedSounds.remove(player);
			player.stop();
			player.release();
		}
	}

	public void stopAllSounds() {
		// This iterates a copy of the keys because stopSound removes entries from sounds.
		for (String path : new ArrayList<String>(sounds.keySet())) {
			stopSound(path);
		}
	}

	public void pauseAllSounds() {
		for (MediaPlayer player : sounds.values()) {
			if (player.isPlaying()) {
				player.pause();
				pausedSounds.add(player);
			}
		}
	}

	public void resumeAllSounds() {
		for (MediaPlayer player : pausedSounds) {
			player.start();
		}
		pausedSounds.clear();
	}

	/** Books made for iOS name .caf sounds; their Android copies are AAC files of the same name. */
	public String changeSoundsAac(String name) {
		// For example, "bark.caf" loses its last 4 characters and becomes "bark.aac".
		return name != null && name.endsWith(".caf") ? name.substring(0, name.length() - 4) + ".aac" : name;
	}

	private void stopBgMusic() {
		if (bgPlayer != null) {
			bgPlayer.stop();
			bgPlayer.release();
			bgPlayer = null;
		}
		// Reset so a stale flag can't make resumeBgMusic call start on a newer player.
		bgMusicPaused = false;
	}

	private MediaPlayer start(String path, boolean loop) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.setLooping(loop);
			// prepare is synchronous and blocks the caller until the file is ready.
			player.prepare();
			player.start();
			return player;
		} catch (IOException | RuntimeException e) {
			Log.e(GISoundManager.class.getSimpleName(), "Can't play " + path, e);
			player.release();
			return null;
		}
	}
}
