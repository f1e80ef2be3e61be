/*
 * Measures and draws multi-line text with one Paint. The constructor configures the Paint from the
 * data, then setText stores the text and sets the cocos node's content size from the field size or
 * the measured lines. The cocos node's draw later paints those lines with the same Paint, flipping
 * the canvas so the first line sits at the top.
 */
package com.gi.touchybooksmotor.nodes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade;

import java.util.HashMap;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

/**
 * Text: "paragraphs" (one line each), "fontName" (a font file of the book, else the system's),
 * "fontSize", "color" ("r,g,b") and "fieldSize" ("w,h", else the text's own size).
 */
public class TextLabelNode extends LabelNode {
	private Paint paint;
	private String text = "";
	private CGSize fieldSize;

	public TextLabelNode(HashMap<String, Object> data) {
		super(data);
		// The Paint is built here, after super, because createCocosNode runs during Node's
		// constructor; draw reads it only later.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		if (data == null) {
			return;
		}
		if (data.get("fontSize") != null) {
			paint.setTextSize(Float.parseFloat(data.get("fontSize").toString()));
		}
		if (data.get("color") != null) {
			String[] c = data.get("color").toString().split(",");
			// Takes three integer parts from 0 to 255, e.g. "255,0,0" for red; the colour is fully
			// opaque until drawing sets the alpha.
			paint.setColor(Color.rgb(Integer.parseInt(c[0].trim()), Integer.parseInt(c[1].trim()), Integer.parseInt(c[2].trim())));
		}
		String font = GameState.getInstance().resolvePath((String) data.get("fontName"), Facade.ResourceType.TBMFacadeResourceTypeData);
		if (font != null) {
			paint.setTypeface(Typeface.createFromFile(font));
		}
		// A field size fixes the content size, so setText stops measuring; it has to be read
		// before setText runs.
		if (data.get("fieldSize") != null) {
			fieldSize = CGSize.make(Float.parseFloat(data.get("fieldSize").toString().split(",")[0].trim()),
					Float.parseFloat(data.get("fieldSize").toString().split(",")[1].trim()));
		}
		Object paragraphs = data.get("paragraphs");
		if (paragraphs instanceof String[]) {
			setText(String.join("\n", (String[]) paragraphs));
		} else if (paragraphs instanceof List) {
			setText(String.join("\n", (List<String>) paragraphs));
		} else {
			// With no paragraphs, the empty text is set anyway, giving one line of width 0 and one
			// font spacing of height. With null data, setText is never called.
			setText(text);
		}
	}

	@Override
	protected CCNode createCocosNode(HashMap<String, Object> data) {
		return new EnteringNode() {
			@Override
			protected void draw(Canvas canvas, int alpha) {
				drawText(canvas, alpha);
			}
		};
	}

	@Override
	public void setText(String text) {
		this.text = text;
		// The -1 limit keeps trailing empty lines, so "a\n" counts as two lines; two lines at a
		// font spacing of 24 give a height of 48.
		String[] lines = text.split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		cocosNode.setContentSize(fieldSize != null ? fieldSize : CGSize.make(width, lines.length * paint.getFontSpacing()));
	}

	private void drawText(Canvas canvas, int alpha) {
		// Only the alpha changes; the colour set in the constructor stays.
		paint.setAlpha(alpha);
		float height = cocosNode.getContentSize().height;
		String[] lines = text.split("\n", -1);
		canvas.save();
		// Text is drawn y-down from the top of the label.
		canvas.translate(0, height);
		canvas.scale(1, -1);
		for (int i = 0; i < lines.length; i++) {
			// Line i's baseline sits i + 1 spacings down, raised by the descent so descenders stay
			// inside the line: with spacing 24 and descent 5, the first baseline is 19 from the
			// top.
			canvas.drawText(lines[i], 0, (i + 1) * paint.getFontSpacing() - paint.descent(), paint);
		}
		canvas.restore();
	}
}
