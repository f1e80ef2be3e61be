/*
 * Background task that turns the HTML in its first parameter into styled text, downloading each
 * img source synchronously on the worker thread. The result goes to onHtmlParsed on the UI thread
 * and is stored there, so getText returns null until the task has finished.
 */
package com.gi.androidutilities.net.download;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;

import com.gi.androidutilities.utils.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class HtmlImageTask extends AsyncTask<String, Void, Spanned> {

	@Override
	protected Spanned doInBackground(String... params) {
		return parseHtml(params);
	}

	@Override
	protected void onPostExecute(Spanned result) {
		onHtmlParsed(result);
	}

	protected Spanned parseHtml(String... params) {
		Html.ImageGetter imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				Drawable d = null;
				try {
					Logger.debug("ImageDownloadAsyncTask", "ImageDownloadAsyncTask",
							"Descargando la imagen: " + source);
					InputStream is = (InputStream) (new URL(source)).getContent();
					try {
						d = Drawable.createFromStream(is, "id_" + System.currentTimeMillis());
					} finally {
						try {
							is.close();
						} catch (IOException ignored) {
						}
					}
					if (d != null) {
						// Bounds at intrinsic size give the image its width and height in the
						// text.
						d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
					}
				} catch (MalformedURLException e) {
					// A bad URL or failed download returns a null image rather than failing the
					// task.
					d = null;
				} catch (IOException e) {
					d = null;
				}
				return d;
			}
		};
		// Only params[0] is used; calling execute with no arguments fails here.
		return Html.fromHtml(params[0], imageGetter, null);
	}

	protected void onHtmlParsed(Spanned result) {
		this.setText(result);
	}

	private Spanned text;

	public void setText(Spanned text) {
		this.text = text;
	}

	public Spanned getText() {
		return text;
	}

}
