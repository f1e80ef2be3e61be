package com.gi.touchybooksmotor.data;

import com.gi.touchybooksmotor.managers.ActorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * What the book offers, from its description: "hasAutoplay", "hasReadByMyself" and "hasGames"
 * (YES unless given; games also need a game scene), the games (the "games" scenes named
 * menu__games__<game>), the books of each game mode ("gameBooks": {mode: [scene…]}) and
 * "ebookName".
 */
public class UserData {
	private static final String GAME_PREFIX = "menu__games__";
	private static UserData instance;

	public static UserData getInstance() {
		if (instance == null) {
			instance = new UserData();
		}
		return instance;
	}

	public boolean hasAutoplay() {
		return flag("hasAutoplay");
	}

	public boolean hasReadByMyself() {
		return flag("hasReadByMyself");
	}

	public boolean hasGames() {
		return flag("hasGames") && !getGameNames().isEmpty();
	}

	@SuppressWarnings("unchecked")
	public Set<String> getGameNames() {
		Set<String> names = new TreeSet<String>();
		HashMap<String, Object> games = (HashMap<String, Object>) config().get("games");
		if (games != null) {
			for (String scene : games.keySet()) {
				if (scene.startsWith(GAME_PREFIX) && !scene.equals(GAME_PREFIX + "main")) {
					names.add(scene.substring(GAME_PREFIX.length()));
				}
			}
		}
		return names;
	}

	@SuppressWarnings("unchecked")
	public List<String> getBookIds(String mode) {
		HashMap<String, Object> books = (HashMap<String, Object>) config().get("gameBooks");
		List<String> ids = new ArrayList<String>();
		if (books != null && books.get(mode) != null) {
			ids.addAll((List<String>) books.get(mode));
		}
		return ids;
	}

	public String getEbookName() {
		return (String) config().get("ebookName");
	}

	private boolean flag(String key) {
		return !Boolean.FALSE.equals(config().get(key));
	}

	private HashMap<String, Object> config() {
		return ActorManager.getInstance().getConfig();
	}
}
