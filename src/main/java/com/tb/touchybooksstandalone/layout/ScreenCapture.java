/*
 * Renders one scene actor's node into an offscreen texture and crops the region that the node
 * occupies on screen. It then outlines each child's bounds in green and shows the result in a
 * dialog. captureNodeImage finds the actor in the scene manager's current scene and works out the
 * node's size and lower-left world corner. It converts that corner to UI coordinates before
 * reading the pixels back. openUrl hands a URL to an ACTION_VIEW intent.
 */
package com.tb.touchybooksstandalone.layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.managers.SceneManager;
import com.gi.touchybooksmotor.nodes.CanvasNode;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.nodes.cc2d.GIRenderTexture;
import com.tb.touchybooksstandalone.dialog.ImageDialog;

import java.io.File;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ScreenCapture {
	
	protected static final String imageDirectory = "playtales" + File.separator + "img"; 
	
	public static void openUrl(Activity context, String url){
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));		
	}

	public static void captureNodeImage(Activity context, float width, float height, String imgFileName, String actorString){
		MusicHighlightActor scene = SceneManager.getInstance().getScene();
		Actor actor = scene.findActor(actorString);
		Node root = scene.getNode();
		Node node = actor.getNode();
		
		CGSize capturedSize;
		// A node that reports a zero size falls back to the size of its bounding box.
		if (CGSize.equalToSize(node.getSize(), CGSize.zero())) {
			capturedSize = node.getBoundingBox().size;
		} else {
			capturedSize = node.getSize();
		}
		
		CGSize rootSize = root.getSize();
		// If the root has no size, the caller's width and height become the size of the render
		// target.
		if (rootSize.width == 0 || rootSize.height == 0) {
			rootSize = CGSize.make(width, height);
		}

		CGPoint coord;
		if (node instanceof CanvasNode) {
			CGPoint screenCoord;
			// Canvas nodes draw through a render texture. The position of that texture's sprite is
			// treated as a center, so subtracting half the captured size gives the lower-left
			// corner.
			GIRenderTexture rt = (GIRenderTexture)node.getCocosNode();
			screenCoord = rt.getSprite().getPosition();
			screenCoord = rt.convertToWorldSpace(screenCoord.x, screenCoord.y);
			coord = CGPoint.make(screenCoord.x - capturedSize.width*0.5f, screenCoord.y - capturedSize.height*0.5f);
		} else {			
			coord = root.convertToWorldSpace(node.getPosition());
			// Subtract anchor times size: anchor (0.5, 0.5) with size 100x40 at world (300, 200)
			// gives the corner (250, 180).
			coord = CGPoint.make(coord.x - node.getAnchorPoint().x*capturedSize.getWidth(), coord.y - node.getAnchorPoint().y*capturedSize.getHeight());
		}
		
		// Cocos2d world space has y pointing up, and convertToUI flips the point into the screen
		// coordinates used for the crop.
		coord = CCDirector.sharedDirector().convertToUI(coord);
		
		final GIRenderTexture rt = new GIRenderTexture(rootSize);
		// Only this node and its children are visited between begin and end, so the texture holds
		// just them.
		rt.begin();
		node.visit(CCDirector.gl);
		rt.end();
		
		List<?> children = node.getCocosNode().getChildren();
		Bitmap b = rt.getImageFromBuffer((int)coord.x, (int)coord.y, (int)capturedSize.getWidth(), (int)capturedSize.getHeight());
		ImageDialog.showBitmapDialog(context, drawNodeBounds(children, b));
	}
	
	/**
	 * Copies the crop into a new ARGB_8888 bitmap. It then strokes one rectangle per child, using
	 * the child's position directly as pixel coordinates and its content size as the extent.
	 */
	private static Bitmap drawNodeBounds(List<?> children, Bitmap bitmap) {
		Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		
		c.drawBitmap(bitmap, 0, 0, p);
		
		p.setColor(Color.WHITE);
		
		Rect rect = new Rect();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(0xFF00FF00); // Set the paint to green
		
		CCNode current;
		float x, y;
		int x2, y2;
		for (Object o : children) {
			current = (CCNode)o;
			x = current.getPosition().x;
			y = current.getPosition().y;
			
			x2 = (int)x;
			y2 = (int)y;
			// The right and bottom edges are inclusive, hence the minus 1: a 10x5 child at (3, 4)
			// gives the rect (3, 4, 12, 8).
			rect.set(x2, y2,
					x2+((int)current.getContentSize().getWidth()-1),
					y2+((int)current.getContentSize().getHeight()-1));
			c.drawRect(rect, p);
		}
		
		return b;
	}
}
