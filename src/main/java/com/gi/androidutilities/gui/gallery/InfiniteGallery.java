package com.gi.androidutilities.gui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.gi.androidutilities.gui.gallery.adapter.GalleryAdapter;

/**
 * Objeto de tipo gallery básico.
 * Por defecto establece un espaciado de 10 píxeles entre sus elementos y
 * desactiva el difuminado de los bordes laterales.
 * 
 * Es importante realizar la asignación del GalleryAdapter utilizando
 * el método setGalleryAdapter, ya que esto posiciona la gallery en el centro
 * automáticamente.
 *
 */
public class InfiniteGallery extends Gallery {

	public InfiniteGallery(Context context) {
		super(context);
		configure();
	}

	public InfiniteGallery(Context context, AttributeSet attribute) {
		super(context, attribute);
		configure();
	}

	public InfiniteGallery(Context context, AttributeSet attribute, int defStyle) {
		super(context, attribute, defStyle);
		configure();
	}
	
	/**
	 * Every constructor applies this: 10 pixels of spacing and no side fading edge.
	 */
	private void configure() {
		this.setSpacing(10);
		this.setHorizontalFadingEdgeEnabled(false);
	}
	
	public void setGalleryAdapter(GalleryAdapter adapter) {
		this.setAdapter(adapter);
		// With GalleryAdapter's count of Integer.MAX_VALUE, this starts at 1073741823, so
		// scrolling either way seems endless.
		int numPosition = this.getCount() / 2;
		this.setSelection(numPosition);
	}

}
