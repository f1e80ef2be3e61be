/*
 * Stand-in for cocos2d-android (no registry serves it): plain, see README "Stand-ins".
 */
package org.cocos2d.nodes;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.opengl.CCRenderTexture;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * A node keeps its transform (position, anchor, scale, rotation), opacity, visibility, z order,
 * size and children. It is drawn with Android's Canvas in the y-up space of the director.
 */
public class CCNode {
	protected CGPoint position = CGPoint.zero();
	protected CGPoint anchorPoint = CGPoint.zero();
	protected float scaleX = 1, scaleY = 1, rotation;
	protected int opacity = 255;
	protected boolean visible = true;
	protected int zOrder;
	protected CGSize contentSize = CGSize.zero();
	protected List<CCNode> children = new ArrayList<CCNode>();
	protected CCNode parent;
	protected boolean isRunning;

	public List<CCNode> getChildren() {
		return children;
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.make(p.x, p.y);
	}

	public CGPoint getAnchorPoint() {
		return CGPoint.make(anchorPoint.x, anchorPoint.y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.make(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int o) {
		opacity = Math.max(0, Math.min(255, o));
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public int getZOrder() {
		return zOrder;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setContentSize(CGSize s) {
		contentSize = CGSize.make(s.width, s.height);
	}

	public CGRect getBoundingBox() {
		CGPoint a = nodeToParent(CGPoint.zero()), b = nodeToParent(CGPoint.make(contentSize.width, contentSize.height));
		CGPoint c = nodeToParent(CGPoint.make(contentSize.width, 0)), d = nodeToParent(CGPoint.make(0, contentSize.height));
		float minX = Math.min(Math.min(a.x, b.x), Math.min(c.x, d.x)), maxX = Math.max(Math.max(a.x, b.x), Math.max(c.x, d.x));
		float minY = Math.min(Math.min(a.y, b.y), Math.min(c.y, d.y)), maxY = Math.max(Math.max(a.y, b.y), Math.max(c.y, d.y));
		return CGRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	// Children stay sorted by z order; a child joins after those of an equal z.
	public CCNode addChild(CCNode child) {
		return addChild(child, child.zOrder);
	}

	public CCNode addChild(CCNode child, int z) {
		child.zOrder = z;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) {
			i++;
		}
		children.add(i, child);
		child.parent = this;
		if (isRunning) {
			child.onEnter();
		}
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			if (child.isRunning) {
				child.onExit();
			}
			if (cleanup) {
				child.cleanup();
			}
			child.parent = null;
		}
	}

	public void reorderChild(CCNode child, int z) {
		if (children.remove(child)) {
			child.parent = null;
			boolean running = isRunning;
			isRunning = false;
			addChild(child, z);
			isRunning = running;
		}
	}

	/**
	 * This stops only the actions of this node and of its children; cocos2d-android's cleanup also
	 * unschedules the node's scheduled selectors.
	 */
	public void cleanup() {
		stopAllActions();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	public void onEnter() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
		isRunning = true;
		CCActionManager.sharedManager().resumeAllActions(this);
	}

	public void onExit() {
		isRunning = false;
		CCActionManager.sharedManager().pauseAllActions(this);
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
	}

	public CCAction runAction(CCAction action) {
		CCActionManager.sharedManager().addAction(action, this, !isRunning);
		return action;
	}

	public void stopAction(CCAction action) {
		CCActionManager.sharedManager().removeAction(action);
	}

	public void stopAllActions() {
		CCActionManager.sharedManager().removeAllActions(this);
	}

	// Transform of this node into its parent's space: anchor, scale, clockwise rotation, position.
	public CGPoint nodeToParent(CGPoint p) {
		float x = (p.x - anchorPoint.x * contentSize.width) * scaleX;
		float y = (p.y - anchorPoint.y * contentSize.height) * scaleY;
		double r = Math.toRadians(-rotation);
		return CGPoint.make((float) (x * Math.cos(r) - y * Math.sin(r)) + position.x,
				(float) (x * Math.sin(r) + y * Math.cos(r)) + position.y);
	}

	public CGPoint parentToNode(CGPoint p) {
		float x = p.x - position.x, y = p.y - position.y;
		double r = Math.toRadians(rotation);
		float rx = (float) (x * Math.cos(r) - y * Math.sin(r)), ry = (float) (x * Math.sin(r) + y * Math.cos(r));
		return CGPoint.make(rx / scaleX + anchorPoint.x * contentSize.width, ry / scaleY + anchorPoint.y * contentSize.height);
	}

	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = CGPoint.make(x, y);
		for (CCNode n = this; n != null; n = n.parent) {
			p = n.nodeToParent(p);
		}
		return p;
	}

	public CGPoint convertToNodeSpace(CGPoint world) {
		List<CCNode> chain = new ArrayList<CCNode>();
		for (CCNode n = this; n != null; n = n.parent) {
			chain.add(0, n);
		}
		CGPoint p = world;
		for (CCNode n : chain) {
			p = n.parentToNode(p);
		}
		return p;
	}

	// Draws into the render texture that has begun.
	public void visit(GL10 gl) {
		// With no render texture begun, this draws nothing; in cocos2d-android, visit(gl) draws
		// the node with OpenGL.
		if (CCRenderTexture.current != null) {
			visit(CCRenderTexture.current.getCanvas(), 255);
		}
	}

	public void visit(Canvas canvas, int parentAlpha) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.translate(position.x, position.y);
		canvas.rotate(-rotation);
		canvas.scale(scaleX, scaleY);
		canvas.translate(-anchorPoint.x * contentSize.width, -anchorPoint.y * contentSize.height);
		// Opacity carries down to children here, with each child's alpha scaled by its parent's;
		// in cocos2d-android, a node's opacity leaves its children unchanged.
		int alpha = parentAlpha * opacity / 255;
		draw(canvas, alpha);
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.visit(canvas, alpha);
		}
		canvas.restore();
	}

	protected void draw(Canvas canvas, int alpha) {
	}
}
