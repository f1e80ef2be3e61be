/*
 * A page scene that moves its node's original transform onto a child base actor, then resets its
 * own node to the origin. Added children, action lists and action names go to that base actor,
 * while the page buttons stay on the scene itself. The prev, next and rewind buttons are built
 * from class-wide image names set through the static setters, and onEnter or the hidden setters
 * create or remove them. A press disables every button, waits 300 ms, then asks the navigator
 * whether to go on; if the answer is no, every button is made touchable again and shown normal.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actorlisteners.ActorEventListener;
import com.gi.touchybooksmotor.actorlisteners.ActorTransitionListener;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.factory.ActorFactory;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class PagedScene extends MusicHighlightActor implements ActorEventListener {

	private Actor baseActor;
	private MenuButton prevButton;
	private MenuButton nextButton;
	private MenuButton rewindButton;
	/**
	 * Each *Hidden flag tracks the button's current state, and all start hidden with no button.
	 * The hide* flags hold the configured wish, which onEnter applies.
	 */
	private boolean prevHidden = true;
	private boolean hidePrevButton = false;
	private boolean nextHidden = true;
	private boolean hideNextButton = false;
	private boolean rewindHidden = true;
	private boolean hideRewindButton = true;
	private static String prevButtonImage = null;
	private static String nextButtonImage = null;
	private static String rewindButtonImage = null;
	private HashMap<String, Object> buttonConfigs;
	private ActorTransitionListener navigator;

	public PagedScene(String name, HashMap<String, Object> data) {
		super(name, data);

		//
		// Move the node to a new actor and add as children of itself
		//

		CGSize originalSize = node.getCocosNode().getContentSize();
		// The parameters are read before the scene's own node is reset below, so they capture the
		// original anchor, position, rotation and scale.
		HashMap<String, Object> params = nodeParams(node, originalSize);

		baseActor = ActorFactory.getInstance().createActor(String.format("%s_base", name), params);
		baseActor.getNode().setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		baseActor.getNode().setPosition(CGPoint.ccp(0.0f, 0.0f));
		baseActor.getNode().setContentSize(originalSize);

		addChild(baseActor);

		// Reset own transform

		node.setPosition(CGPoint.ccp(0.0f, 0.0f));
		node.setRotation(0.0f);
		node.setAnchorPoint(CGPoint.ccp(0.0f, 0.0f));
		node.setScale(1.0f);

		//
		// Button configurations
		//

		buttonConfigs = new HashMap<String, Object>();

		// A button gets a config only if its image was set through the static setter before
		// construction. Without one, updateButton later logs an error and creates no button.
		if (PagedScene.prevButtonImage != null)
			buttonConfigs.put("prevPageButton", buttonParams("prevPageButton", PagedScene.prevButtonImage));

		if (PagedScene.nextButtonImage != null)
			buttonConfigs.put("nextPageButton", buttonParams("nextPageButton", PagedScene.nextButtonImage));

		if (PagedScene.rewindButtonImage != null)
			buttonConfigs.put("rewindButton", buttonParams("rewindButton", PagedScene.rewindButtonImage));

		//
		// Set up button states from plist ot game state
		//

		if (Facade.ReadMode.TBMFacadeReadModeAutoplay == GameState.getInstance().getReadMode() && !ignoreAutoplay) {
			hidePrevButton = true;
			hideNextButton = true;
		} else {
			Object object = data.get("hidePrevSceneButton");
			if (object != null)
				hidePrevButton = (Boolean) object;

			object = data.get("hideNextSceneButton");
			if (object != null)
				hideNextButton = (Boolean) object;
			
			object = data.get("hideRewindButton");
			if (object != null)
				hideRewindButton = (Boolean) object;
		}

		//
		// Comment
		//

		if (data != null) {
			Object comment = data.get("comment");

			// Added only when GameState.DEBUG is set. The z-order Integer.MAX_VALUE draws it above
			// other content, and addChildAt places it under baseActor.
			if (GameState.DEBUG && comment != null) {
				CGSize winSize = DirectorManager.getInstance().getWinSize();

				HashMap<String, Object> text = new HashMap<String, Object>();

				text.put("actorType", "TBMText");
				text.put("fontName", "Arial.ttf");
				text.put("fontSize", "25");
				text.put("paragraphs", new String[] { (String) comment });
				text.put("automaticPosition", false);
				text.put("anchorPoint", "0,0");
				text.put("fieldSize", winSize.getWidth() + "," + winSize.getHeight());
				text.put("position", winSize.getWidth() / 2 + "," + winSize.getHeight() / 2);

				Object commentColor = data.get("commentColor");
				if (commentColor != null)
					text.put("color", (String) commentColor);
				else
					text.put("color", "0,0,0");

				Actor commentActor = ActorFactory.getInstance().createActor("comment", text);

				addChildAt(commentActor, Integer.MAX_VALUE);
			}
		}

	}

	/**
	 * The *Hidden fields start true, so calling a setter with false passes its change check and
	 * creates the button. A button configured as hidden is never passed to its setter.
	 */
	public void onEnter() {
		super.onEnter();
		
		if (!hidePrevButton)
			setPrevHidden(hidePrevButton);
		
		if (!hideNextButton)
			setNextHidden(hideNextButton);
		
		if (!hideRewindButton)
			setRewindHidden(hideRewindButton);
	}
	
	public HashMap<String, Object> nodeParams(Node n, CGSize originalSize) {
		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("anchor", n.getAnchorPoint().x + "," + n.getAnchorPoint().y);
		// The position is shifted by half the original size: a node at 100,50 with size 200x100
		// gives "200.0,100.0".
		params.put("position", n.getPosition().x + originalSize.width / 2 + "," + (n.getPosition().y + originalSize.height / 2));
		params.put("rotation", String.valueOf(n.getRotation()));
		params.put("scale", n.getScaleX() + "," + n.getScaleY());
		params.put("automaticPosition", false);
		params.put("touchable", false);

		return params;
	}

	public HashMap<String, Object> buttonParams(String buttonName, String imageName) {
		String anchor = null;
		String position = null;

		CGSize winSize = DirectorManager.getInstance().getWinSize();

		// Each button is pinned to a window corner: prev at bottom-left, next at bottom-right
		// through anchor 1,0 at full width, and rewind at top-left through anchor 0,1 at full
		// height. An unknown name logs an error and leaves anchor and position null.
		if (buttonName.equals("prevPageButton")) {
			anchor = "0,0";
			position = "0,0";
		} else if (buttonName.equals("nextPageButton")) {
			anchor = "1,0";
			position = winSize.width + "," + 0;
		} else if (buttonName.equals("rewindButton")) {
			anchor = "0,1";
			position = "0," + winSize.height;
		} else {
			Log.e(PagedScene.class.getSimpleName(), "Button unknow: " + buttonName);
		}

		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("actorType", "TBMMenuButon");
		params.put("anchor", anchor);
		params.put("position", position);
		params.put("image", imageName);
		params.put("texturePixelFormat", "RGBA8888");
		params.put("selectedImage", toSelectedImage(imageName));
		params.put("automaticPosition", false);

		return params;
	}

	public MenuButton updateButton(boolean hidden, String buttonName) {
		MenuButton button = null;

		// Hiding removes the child by name and returns null, and the setters store that result, so
		// the button field is null while the button is hidden.
		if (hidden) {
			removeChildByName(buttonName);
			button = null;
		} else {
			HashMap<String, Object> newButtonParams = (HashMap<String, Object>) buttonConfigs.get(buttonName);

			if (newButtonParams != null) {
				button = (MenuButton) ActorFactory.getInstance().createActor(buttonName, newButtonParams);
				button.setListener(this);

				addChildAt(button, ActionUtils.BUTTON_Z_ORDER);
			} else {
				button = null;
				Log.e(PagedScene.class.getSimpleName(), "Button unknow: " + buttonName);
			}
		}

		return button;
	}

	/**
	 * Only the first two dot-separated parts are kept: "next.png" gives "next_on.png". A name with
	 * no dot, or a null name, gives null.
	 */
	public String toSelectedImage(String imgName) {
		String selected = null;

		if (imgName != null) {
			String[] parts = imgName.split("\\.");
			if (parts.length > 1)
				selected = parts[0] + "_on." + parts[1];
		}

		return selected;
	}

	//-[ Actor event listener ]-----------

	public void onActorEvent(MenuButton button) {

		// Every button is made untouchable at once, and dispatchTouch checks that flag, so no
		// second press starts another transition during the 300 ms delay posted on the view.
		if (prevButton != null)
			prevButton.setTouchable(false);
		
		if (nextButton != null)
			nextButton.setTouchable(false);
		
		if (rewindButton != null)
			rewindButton.setTouchable(false);

		DirectorManager.getInstance().getDirector().getOpenGLView().postDelayed(new DelayedButtonRelease(button), 300);
	}

	public class DelayedButtonRelease implements Runnable {
		MenuButton button;

		public DelayedButtonRelease(MenuButton b) {
			button = b;
		}

		public void run() {
			onButtonReleased(button);
		}
	}

	public void onButtonReleased(MenuButton button) {
		boolean callMethod = true;

		// setNavigator must have been called first. For prev and next, the canEnter or canLeave
		// answer decides. Rewind calls onTransition and leaves callMethod true, as any other
		// button does, so the buttons stay disabled. Only a false answer re-enables all buttons
		// and resets them to normal.
		if (button == prevButton)
			callMethod = navigator.canEnter(this);
		else if (button == nextButton)
			callMethod = navigator.canLeave(this);
		else if (button == rewindButton)
			navigator.onTransition(this);

		if (callMethod == false) {
			if (prevButton != null) {
				prevButton.showNormal();
				prevButton.setTouchable(true);
			}

			if (nextButton != null) {
				nextButton.showNormal();
				nextButton.setTouchable(true);
			}

			if (rewindButton != null) {
				rewindButton.showNormal();
				rewindButton.setTouchable(true);
			}
		}
	}

	//-[ Overriding ]-----------

	public Actor addChildAt(Actor actor, Integer zIndex) {
		// Page buttons and the base actor itself go on the scene, and everything else goes under
		// baseActor so it follows the original transform. The baseActor check keeps the base actor
		// from being added to itself.
		return !(actor instanceof MenuButton) && actor != baseActor ? baseActor.addChildAt(actor, zIndex) : super.addChildAt(actor, zIndex);
	}

	public void removeFromParent(boolean cleanUp) {
		// With Java assertions disabled, the default, this call does nothing; with them enabled it
		// throws AssertionError.
		assert false : "A scene doesn't have a parent";
	}

	/**
	 * Both kinds of action go to baseActor, so they move the page content and not the scene node
	 * that holds the buttons.
	 */
	public void addActions(GIActionWrapper[] actions, String key) {
		baseActor.addActions(actions, key);
	}

	public void runAction(String action) {
		baseActor.runAction(action);
	}

	//-[ Getters & Setters ]-----------

	public void setPrevHidden(Boolean hidden) {
		// The Boolean argument is unboxed for the comparison, so null throws. Only a real change
		// rebuilds or removes the button, so repeated calls add no duplicates.
		if (hidden != prevHidden) {
			prevHidden = hidden;

			prevButton = updateButton(hidden, "prevPageButton");
		}
	}

	public void setNextHidden(Boolean hidden) {
		if (hidden != nextHidden) {
			nextHidden = hidden;

			nextButton = updateButton(hidden, "nextPageButton");
		}
	}

	public void setRewindHidden(Boolean hidden) {
		if (hidden != rewindHidden) {
			rewindHidden = hidden;

			rewindButton = updateButton(hidden, "rewindButton");
		}
	}

	/**
	 * These images are class-wide and read only in the constructor. They apply to every scene
	 * built afterwards until clearButtonImages resets them to null.
	 */
	public static void setPrevButtonImage(String imageName) {
		PagedScene.prevButtonImage = imageName;
	}

	public static void setNextButtonImage(String imageName) {
		PagedScene.nextButtonImage = imageName;
	}
	
	public static void setRewindButtonImage(String imageName) {
		PagedScene.rewindButtonImage = imageName;
	}

	public static void clearButtonImages() {
		PagedScene.nextButtonImage = null;
		PagedScene.prevButtonImage = null;
		PagedScene.rewindButtonImage = null;
	}
	
	public void setNavigator(ActorTransitionListener n) {
		navigator = n;
	}
}
