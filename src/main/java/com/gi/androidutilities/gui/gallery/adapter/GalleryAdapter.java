package com.gi.androidutilities.gui.gallery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Adapter para realizar una gallery con imágenes rotatoria.
 *
 */
public abstract class GalleryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Drawable resource ids, cycled across the near-endless positions.
	 */
	private final int[] images;
	private int itemWidth;
	private int itemHeight;

	/**
	 * Constructor de la clase.
	 * @param cxt - Contexto.
	 * @param imgs - Vector con las imágenes a rotar.
	 * @param width - Id del recurso de dimensión con el ancho del elemento en la gallery.
	 * @param height - Id del recurso de dimensión con el alto del elemento en la gallery.
	 */
	public GalleryAdapter(Context cxt, int[] imgs, int width, int height) {
		context = cxt;
		images = imgs;
		// width and height are dimension resource ids, converted to pixels and truncated to int.
		itemWidth = (int) cxt.getResources().getDimension(width);
		itemHeight = (int) cxt.getResources().getDimension(height);
	}

	@Override
	public int getCount() {
		// Effectively endless. The real images repeat through position modulo images.length.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageView imageView;
		// With no images, each position gets an empty placeholder view.
		if (images.length == 0) {
			imageView = createImageView();
		} else {
			try {
                // With 3 images, position 1073741823 maps to index 0, since 1073741823 % 3 = 0.
                int imageResId = images[position % images.length];
                imageView = loadImage(imageResId, createImageView());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } catch (OutOfMemoryError e) {
                Log.e("InfiniteGalleryCachedAdapter", "Out of memory decoding image. Using empty view.", e);
                imageView = createImageView();
            }
		}
		return imageView;
	}

	/**
	 * convertView is never reused; every call builds a new view.
	 */
	private ImageView createImageView() {
	    ImageView imageView = new ImageView(context);
	    imageView.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
	    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	    imageView.setBackgroundResource(android.R.drawable.list_selector_background);
	    return imageView;
	}

	/**
	 * Carga la imagen en el ImageView.
	 * @param imageId id de la imagen a cargar
	 * @param imageView donde cargar la imagen
	 * @return ImageView con la imagen cargada
	 */
	protected abstract ImageView loadImage(int imageId, ImageView imageView);

}
