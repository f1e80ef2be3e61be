/*
 * Wraps one cocos node built from an actor's data map: the constructor gets the cocos node from
 * createCocosNode, then applies anchor, position, rotation and scale to it. The other methods
 * forward children, actions, geometry and coordinate conversions to that cocos node, and child
 * calls pass the other wrapper's cocos node. The default cocos node calls back onEnter, which
 * hands the event to the actor set by setActor.
 */
package com.gi.touchybooksmotor.nodes;

import android.graphics.Bitmap;
import android.util.Log;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.managers.cocos.ActionChecker;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * An actor's cocos node. From the actor's map it takes "anchor" (or "anchorPoint"), "position",
 * "rotation" and "scale" ("s" or "sx,sy"); a position is a design point unless
 * "automaticPosition" is NO. When the node enters the running scene its actor's onEnter runs.
 */
public class Node {
	protected CCNode cocosNode;
	protected Actor actor;
	protected Bitmap.Config pixelFormat = Bitmap.Config.ARGB_8888;
	protected boolean touchEnabled = true;
	protected boolean active = true;

	/**
	 * createCocosNode can be overridden and runs inside this constructor, before any subclass
	 * field initializer or constructor body. An override must therefore not need subclass fields
	 * at that moment, and what it builds may use them only later, such as when drawing. With null
	 * data the node keeps the cocos defaults.
	 */
	public Node(HashMap<String, Object> data) {
		cocosNode = createCocosNode(data);
		if (data == null) {
			return;
		}
		// "anchor" wins over "anchorPoint" when both are present.
		CGPoint anchor = parsePoint(data.get("anchor") != null ? data.get("anchor") : data.get("anchorPoint"));
		if (anchor != null) {
			cocosNode.setAnchorPoint(anchor);
		}
		CGPoint position = parsePoint(data.get("position"));
		if (position != null) {
			// Only a Boolean false under "automaticPosition" keeps the position as given; any
			// other value, including a missing key or a string, sends it through PathManager's
			// adjustPosition first.
			cocosNode.setPosition(Boolean.FALSE.equals(data.get("automaticPosition")) ? position : PathManager.getInstance().adjustPosition(position));
		}
		if (data.get("rotation") != null) {
			cocosNode.setRotation(Float.parseFloat(data.get("rotation").toString()));
		}
		if (data.get("scale") != null) {
			// One value scales both axes and two give x and y: "1.5" gives 1.5 and 1.5, and
			// "2,0.5" gives x 2 and y 0.5. With more parts, the first and the last are used.
			String[] scale = data.get("scale").toString().split(",");
			cocosNode.setScaleX(Float.parseFloat(scale[0].trim()));
			cocosNode.setScaleY(Float.parseFloat(scale[scale.length - 1].trim()));
		}
	}

	/** A cocos node that tells this node's actor when it enters the running scene. */
	protected class EnteringNode extends CCNode {
		@Override
		public void onEnter() {
			super.onEnter();
			// Runs after the cocos node's own onEnter, so the actor is told last.
			Node.this.onEnter();
		}
	}

	/**
	 * An override that returns another cocos class has to forward onEnter itself, as
	 * RenderTextureNode and GISprite do, or the actor is never told of entering.
	 */
	protected CCNode createCocosNode(HashMap<String, Object> data) {
		return new EnteringNode();
	}

	public void onEnter() {
		if (actor != null) {
			actor.onEnter();
		}
	}

	public static CGPoint parsePoint(Object text) {
		if (text == null) {
			return null;
		}
		// "10, 20" gives (10, 20), and any part after the second is ignored. Text with one part
		// throws ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
		String[] parts = text.toString().split(",");
		return CGPoint.make(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
	}

	public void setActor(Actor actor) {
		this.actor = actor;
	}

	public CCNode getCocosNode() {
		return cocosNode;
	}

	public CCNode getSprite() {
		return cocosNode;
	}

	public Bitmap.Config getPixelFormat() {
		return pixelFormat;
	}

	//-[ Children ]-----------

	public void addChild(Node child, Integer z) {
		cocosNode.addChild(child.cocosNode, z);
	}

	public void removeChild(Node child, boolean cleanup) {
		cocosNode.removeChild(child.cocosNode, cleanup);
	}

	public void reorderChild(Node child, Integer z) {
		cocosNode.reorderChild(child.cocosNode, z);
	}

	//-[ Actions ]-----------

	public void runAction(GIActionWrapper action) {
		// The action itself must not be null, unlike in removeAction; a wrapper with no action
		// node is ignored.
		if (action.getActionNode() != null) {
			cocosNode.runAction(action.getActionNode());
		}
	}

	public void removeAction(GIActionWrapper action) {
		if (action != null && action.getActionNode() != null) {
			cocosNode.stopAction(action.getActionNode());
		}
	}

	public boolean canRunAction(GIActionWrapper action) {
		// False when there is no action node, or when ActionChecker reports that action already
		// running on this cocos node.
		return action.getActionNode() != null && !ActionChecker.isActionRunning(action.getActionNode(), cocosNode);
	}

	public boolean areActionsFinished(GIActionWrapper[] actions) {
		// Null entries and wrappers without an action node count as finished, so an empty array
		// gives true; the array itself must not be null.
		for (GIActionWrapper action : actions) {
			if (action != null && action.getActionNode() != null && ActionChecker.isActionRunning(action.getActionNode(), cocosNode)) {
				return false;
			}
		}
		return true;
	}

	public void stopAllActions() {
		cocosNode.stopAllActions();
	}

	/** Shows the named image (buttons and cards show their states this way). */
	public void stopAction(String image) {
		setImage(image);
	}

	public void setImage(String image) {
		// Only logs a warning; node types that show images, such as SpriteNode, override it.
		Log.w(Node.class.getSimpleName(), "A " + getClass().getSimpleName() + " shows no image " + image);
	}

	//-[ Geometry ]-----------

	/** Whether a point of the director's space lies on the node. */
	public boolean containsPoint(CGPoint point) {
		// The conversion undoes position, rotation and scale, so the test is a plain bounds check.
		// Edges count: with a 100 by 50 content size, the local point (100, 50) is inside.
		CGPoint local = cocosNode.convertToNodeSpace(point);
		CGSize size = cocosNode.getContentSize();
		return local.x >= 0 && local.y >= 0 && local.x <= size.width && local.y <= size.height;
	}

	public boolean containsLocation(CGPoint point) {
		return containsPoint(point);
	}

	public boolean intersects(Node other) {
		return CGRect.intersects(worldBox(), other.worldBox());
	}

	private CGRect worldBox() {
		CGSize s = cocosNode.getContentSize();
		// All four corners are taken because rotation can move any of them to the extreme; a 10 by
		// 10 node turned 45 degrees gives a box about 14.1 wide, larger than the node itself.
		CGPoint[] corners = { cocosNode.convertToWorldSpace(0, 0), cocosNode.convertToWorldSpace(s.width, 0),
				cocosNode.convertToWorldSpace(0, s.height), cocosNode.convertToWorldSpace(s.width, s.height) };
		float minX = corners[0].x, minY = corners[0].y, maxX = minX, maxY = minY;
		for (CGPoint c : corners) {
			minX = Math.min(minX, c.x);
			minY = Math.min(minY, c.y);
			maxX = Math.max(maxX, c.x);
			maxY = Math.max(maxY, c.y);
		}
		return CGRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	public CGPoint getPosition() {
		return cocosNode.getPosition();
	}

	public void setPosition(CGPoint p) {
		cocosNode.setPosition(p);
	}

	public CGPoint getAnchorPoint() {
		return cocosNode.getAnchorPoint();
	}

	public void setAnchorPoint(CGPoint p) {
		cocosNode.setAnchorPoint(p);
	}

	public float getRotation() {
		return cocosNode.getRotation();
	}

	public void setRotation(float degrees) {
		cocosNode.setRotation(degrees);
	}

	public float getScaleX() {
		return cocosNode.getScaleX();
	}

	public float getScaleY() {
		return cocosNode.getScaleY();
	}

	public void setScale(float scale) {
		cocosNode.setScale(scale);
	}

	public int getZOrder() {
		return cocosNode.getZOrder();
	}

	public CGSize getContentSize() {
		return cocosNode.getContentSize();
	}

	public void setContentSize(CGSize size) {
		cocosNode.setContentSize(size);
	}

	public CGSize getSize() {
		return cocosNode.getContentSize();
	}

	public CGRect getBoundingBox() {
		return cocosNode.getBoundingBox();
	}

	/** Cocos opacity, 0 to 255. */
	public void setOpacity(float opacity) {
		// Rounds without clamping: setAlpha(0.5) passes 127.5, which becomes 128.
		cocosNode.setOpacity(Math.round(opacity));
	}

	/** Opacity from 0 to 1. */
	public void setAlpha(float alpha) {
		setOpacity(alpha * 255);
	}

	public void setVisible(boolean visible) {
		cocosNode.setVisible(visible);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	//-[ Coordinates ]-----------

	/** A point of the director's space in this node's space. */
	public CGPoint convertToLocal(CGPoint world) {
		return cocosNode.convertToNodeSpace(world);
	}

	public CGPoint convertFromWorld(CGPoint world) {
		return cocosNode.convertToNodeSpace(world);
	}

	/** A point of this node's space in the director's space. */
	public CGPoint convertToWorldSpace(CGPoint local) {
		return cocosNode.convertToWorldSpace(local.x, local.y);
	}

	public CGPoint convertPoint(CGPoint local) {
		return cocosNode.convertToWorldSpace(local.x, local.y);
	}

	public void visit(GL10 gl) {
		cocosNode.visit(gl);
	}
}
