package com.gi.touchybooksmotor.managers;

import java.util.List;

/**
 * Page order and the scenes opened outside it. A null transition class and a duration of -1 mean
 * the defaults.
 */
public interface PageNavigator {
	List<String> getSceneNames();

	Integer getCurrentIndex();

	void goTo(String name, String transitionClass, Float transitionDuration);

	void goToIndex(Integer index, String transitionClass, Float transitionDuration);

	boolean next(String transitionClass, Float transitionDuration);

	boolean previous(String transitionClass, Float transitionDuration);

	void openScene(String name, String transitionClass, Float transitionDuration);

	void back(String transitionClass, Float transitionDuration);

	void backToStart(String transitionClass, Float transitionDuration);
}
