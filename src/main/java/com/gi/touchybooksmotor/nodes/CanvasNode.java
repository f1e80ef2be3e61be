package com.gi.touchybooksmotor.nodes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import com.gi.touchybooksmotor.actors.CanvasActor;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.graphics.TextureLoader;

import java.util.HashMap;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * The colouring surface. It starts with its "image" (cleared back to it), takes brush strokes
 * (the brush image stamped in the colour at each point) and filled regions, and in reveal mode
 * strokes clear it to show what lies beneath.
 */
public class CanvasNode extends RenderTextureNode {
	private final String image;

	public CanvasNode(HashMap<String, Object> data) {
		super(data);
		image = data != null ? (String) data.get("image") : null;
		clear();
	}

	public void clear() {
		getCCNode().clear(0, 0, 0, 0);
		CCTexture2D texture = TextureLoader.loadTexture(GameState.getInstance().resolvePath(image, Facade.ResourceType.TBMFacadeResourceTypeImage));
		if (texture != null) {
			stamp(getCCNode().getCanvas(), texture.getBitmap(), texture.getWidth() / 2, texture.getHeight() / 2, 1, null);
		}
	}

	/** The brush stamped at each point of the director's space, size times its own size. */
	public void drawStroke(String brushImage, List<CGPoint> points, ccColor3B color, Float size, CanvasActor.DrawingMode mode) {
		CCTexture2D brush = TextureLoader.loadTexture(GameState.getInstance().resolvePath(brushImage, Facade.ResourceType.TBMFacadeResourceTypeImage));
		if (brush == null) {
			return;
		}
		Paint paint = paint(color, mode);
		paint.setColorFilter(new PorterDuffColorFilter(paint.getColor(), PorterDuff.Mode.SRC_IN));
		for (CGPoint p : points) {
			CGPoint local = getCCNode().convertToNodeSpace(p);
			stamp(getCCNode().getCanvas(), brush.getBitmap(), local.x, local.y, size, paint);
		}
	}

	/** Paints the region whose outline the points of this canvas give. */
	public void fillRegion(CGPoint[] region, ccColor3B color, CanvasActor.DrawingMode mode) {
		Path path = new Path();
		path.moveTo(region[0].x, region[0].y);
		for (CGPoint p : region) {
			path.lineTo(p.x, p.y);
		}
		path.close();
		getCCNode().getCanvas().drawPath(path, paint(color, mode));
	}

	// Draws a bitmap upright, centred on a point of the y-up canvas.
	private static void stamp(Canvas canvas, Bitmap bitmap, float x, float y, float scale, Paint paint) {
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(scale, -scale);
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
		canvas.restore();
	}

	private static Paint paint(ccColor3B color, CanvasActor.DrawingMode mode) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(color.r, color.g, color.b));
		if (mode == CanvasActor.DrawingMode.TBMActorCanvasDrawingModeReveal) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		}
		return paint;
	}
}
