/*
 * capture walks the activity's decor view depth first and gathers the visible non-empty texts. It
 * prints them with the screen name and activity class, draws the view into an ARGB bitmap and
 * writes it to target/screens/<name>.png. It returns the gathered texts.
 */
package com.galnovik.tbook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs the screen an activity shows (its class and visible texts) and writes it as a PNG under
 * target/screens/.
 */
public class Screens {

	public static List<String> capture(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		System.out.println("screen " + name + ": " + activity.getClass().getName() + " " + texts);
		// Bitmap.createBitmap rejects a zero width or height, so a root that is not laid out
		// yields a 1×1 image instead of an exception.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// mkdirs creates any missing parent folders and does nothing when the folder already
		// exists.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return texts;
	}

	public static void collect(View view, List<String> texts) {
		// A view that is not VISIBLE ends the walk for its whole subtree, so children of a hidden
		// group are never listed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views with empty text are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
