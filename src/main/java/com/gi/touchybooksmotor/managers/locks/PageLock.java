package com.gi.touchybooksmotor.managers.locks;

/**
 * Can hold the reader on the current page (SceneManager.addPageLock).
 */
public interface PageLock {
	boolean canChangePage();
}
