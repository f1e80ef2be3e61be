/*
 * Builds the cocos2d animate action that plays a sprite-frame animation on the owner's node.
 * configureActionNode reads the frame count, animation name, optional loop flag and optional list
 * of frame names from actionParameters. If the first frame is not yet in the shared
 * CCSpriteFrameCache, it loads "<name>.plist" into the cache, either straight from assets or from
 * the filesystem together with its png texture. It then fetches each frame from the cache into a
 * CCAnimation and stores the resulting action in cc2dAction.
 */
package com.gi.touchybooksmotor.actions;

import android.graphics.Bitmap;
import android.util.Log;

import com.gi.cocos2dgenera.actions.factory.CCActionFactory;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.graphics.TextureLoader;
import com.gi.touchybooksmotor.managers.cocos.DirectorManager;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.PlistParser;

/**
 * Animate sprite frames into current node
 * Action duration parameter: animation duration
 * Action parameter 0: number of frames
 * Action parameter 1: animation name
 * Action parameter 2: boolean flag passed to the animate action
 * Action parameter 3: frame names
 */
public class GIActionAnimate extends GIActionWrapper{

	public GIActionAnimate(String name, HashMap<String, Object> actionParams, Actor action) {
		super(name, actionParams, action);
	}

	@Override
	public void configureActionNode() {
		Integer numberOfFrames = 0;
		try {
			// A bad number is only logged and leaves the count at 0, so without a name list in
			// parameter 3 the animation gets no frames.
			numberOfFrames = Integer.parseInt((String) actionParameters.get(0));
		} catch (NumberFormatException e) {
			Log.e(GIActionAnimate.class.getSimpleName(), e.getMessage());
		}
		String animationName = (String) actionParameters.get(1);
		// Change the pixel format for the textures loaded with this action
        if ( owner.getNode().getCocosNode() instanceof GISprite ) {
            Bitmap.Config pixelFormat = owner.getNode().getPixelFormat();
            // This is set before any plist or texture is loaded below, so those png textures take
            // the owner's pixel format.
            DirectorManager.getInstance().setDefaultPixelFormat(pixelFormat, "*.png");
        }
		Boolean loop = true;
		if ( actionParameters.size() > 2 ) {
			try {
				// Parameter 2 may arrive as a Boolean or as a String; a String is parsed, where
				// "true" in any case gives true and anything else false.
				loop = (Boolean) actionParameters.get(2);
			} catch (ClassCastException e) {
				loop = Boolean.parseBoolean((String) actionParameters.get(2));
			}
		}
		ArrayList<String> namesArray = null;
		if ( actionParameters.size() > 3 ) {
			namesArray = (ArrayList<String>) actionParameters.get(3);
			// An explicit name list overrides the count from parameter 0.
			numberOfFrames = namesArray.size();
		}
		// For example, animation "walk" with no name list probes "walk-frame-0.png".
		String spriteFrameName = (namesArray != null && !namesArray.isEmpty()) ? namesArray.get(0) : String.format("%s-frame-0.png", animationName);
		// Only the first frame is checked; if it is cached, the whole set is taken as already
		// loaded and no plist is read.
		if ( CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(spriteFrameName) == null ) {
			String spriteFrameFileName = String.format("%s.plist", animationName);
			String pathFrameFile = GameState.getInstance().resolvePath(spriteFrameFileName, Facade.ResourceType.TBMFacadeResourceTypeData);
			if ( GameManager.getInstance().getResourceLocation() == Facade.ResourceLocation.In_assets) {
				// Load frames directly in assets
				CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(pathFrameFile);
			}
			else {
				try {
					// Load texture in memory
					CCTexture2D texture = TextureLoader.loadTexture(GameState.getInstance().resolveTexturePath(pathFrameFile, "png"));
					// Load frames from filesystem
					File plistFrameFile = new File(pathFrameFile);
					InputStream in = new FileInputStream(plistFrameFile);
					HashMap<String, Object> frameDict;
					try {
						frameDict = PlistParser.parse(in);
					} finally {
						// Closing in finally releases the stream even when parsing throws.
						in.close();
					}
					CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(frameDict, texture);
				}
				catch (FileNotFoundException e) {
					// On a read failure the frames are not added, and the loop below still asks
					// the cache for every frame name.
					e.printStackTrace();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        CCAnimation cc2dAnimation = CCAnimation.animation(animationName);
		for (int i = 0; i < numberOfFrames; i++) {
			// Generated names are zero-based: 3 frames of "walk" give walk-frame-0.png,
			// walk-frame-1.png and walk-frame-2.png.
			String spriteFrameName2 = (namesArray != null) ? (String) namesArray.get(i) : String.format("%s-frame-%d.png", animationName, i);
            cc2dAnimation.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(spriteFrameName2));
		}
        this.cc2dAction = CCActionFactory.createAnimateAction(actionDuration, cc2dAnimation, loop);
	}
}
