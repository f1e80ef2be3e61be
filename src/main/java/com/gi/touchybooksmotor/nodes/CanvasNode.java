package com.gi.touchybooksmotor.nodes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.gi.touchybooksmotor.actors.CanvasActor;

import java.util.HashMap;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * The colouring surface: brush strokes, filled regions, and in reveal mode strokes that clear it.
 */
public class CanvasNode extends RenderTextureNode {
	public CanvasNode(HashMap<String, Object> data) {
		super(data);
	}

	public void clear() {
		getCCNode().clear(0, 0, 0, 0);
	}

	/** A stroke through the points, size wide (the brush's shape is a round tip). */
	public void drawStroke(String brushImage, List<CGPoint> points, ccColor3B color, Float size, CanvasActor.DrawingMode mode) {
		if (points.isEmpty()) {
			return;
		}
		Paint paint = paint(color, mode);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(size);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		Path path = new Path();
		path.moveTo(points.get(0).x, points.get(0).y);
		for (CGPoint p : points) {
			path.lineTo(p.x, p.y);
		}
		getCCNode().getCanvas().drawPath(path, paint);
	}

	/** Paints the region's points. */
	public void fillRegion(CGPoint[] region, ccColor3B color, CanvasActor.DrawingMode mode) {
		Canvas canvas = getCCNode().getCanvas();
		Paint paint = paint(color, mode);
		for (CGPoint p : region) {
			canvas.drawRect(p.x, p.y, p.x + 1, p.y + 1, paint);
		}
	}

	private static Paint paint(ccColor3B color, CanvasActor.DrawingMode mode) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(color.r, color.g, color.b));
		if (mode == CanvasActor.DrawingMode.TBMActorCanvasDrawingModeReveal) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
		return paint;
	}
}
