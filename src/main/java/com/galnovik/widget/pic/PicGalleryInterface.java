/*
 * Callback that PicGallery runs on a confirmed single tap.
 */
package com.galnovik.widget.pic;

public interface PicGalleryInterface {
	void PicOnclick();
}
