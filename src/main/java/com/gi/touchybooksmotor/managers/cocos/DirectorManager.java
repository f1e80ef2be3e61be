/*
 * Wraps the shared cocos2d CCDirector and holds the default transition class and duration plus two
 * bitmap formats for textures. Scene changes arrive through replaceScene, which runs the first
 * scene directly and afterwards wraps each new scene in a transition chosen from its arguments or
 * from these defaults. attachTo builds the GL surface view the director draws into, and pause,
 * resume and release drive GISoundManager alongside the director. Texture formats come in as
 * strings and are turned into Bitmap.Config values by parseFormat and chooseFormat.
 */
package com.gi.touchybooksmotor.managers.cocos;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.events.TouchDispatcher;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.facade.GameManager;
import com.gi.touchybooksmotor.managers.GISoundManager;
import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.utils.TransitionUtils;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCPageTurnTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class DirectorManager {
	
	private CCDirector director;
	/**
	 * Default used by replaceScene; it starts as the page turn and is replaced through
	 * setTransitionClass.
	 */
	private Class<?> transitionClass;
	private float transitionDuration;
	/**
	 * Format for opaque images; chooseFormat picks alphaTextureFormat for other files.
	 */
	private Bitmap.Config textureFormat;
	private Bitmap.Config alphaTextureFormat;

	private static DirectorManager instance;
	
	public static DirectorManager getInstance(){
		if(instance == null){
			instance = new DirectorManager();
		}
		return instance;
	}
	
	
	CCGLSurfaceView glView; 
	
	public DirectorManager(){
		// GameManager's activity must already exist when getInstance is first called.
		CCDirector.theApp = GameManager.getInstance().getActivity();
        Log.i(DirectorManager.class.getSimpleName(), "Initializing singleton instance");
        director = CCDirector.sharedDirector();
        transitionClass = (Class) CCPageTurnTransition.class;
        // 1/25 of a second per frame, i.e. 25 frames per second.
        director.setAnimationInterval(1/25f);
        director.setDisplayFPS(false);
        // 2 = landscape
        director.setDeviceOrientation(2);
        director.resume();
        transitionDuration = ActionUtils.DEFAULT_TRANSITION_DURATION;
        textureFormat = Bitmap.Config.RGB_565;
        alphaTextureFormat = Bitmap.Config.ARGB_8888;
	}
	
	public void setTextureFormat(String format){
		Bitmap.Config newform = parseFormat(format);
		// Unknown or null strings parse back to the current textureFormat, which leaves it
		// unchanged.
		if(textureFormat != newform){
			textureFormat = newform;
		}
	}
	public void setAlphaTextureFormat(String format){
		Bitmap.Config newform = parseFormat(format);
		if(alphaTextureFormat != newform){
			alphaTextureFormat = newform;
		}
	}
	
	
	public void setDefaultPixelFormat(Bitmap.Config pixelFormat, String file){
		// file is not used; the chosen format becomes the default alpha pixel format of
		// CCTexture2D.
		CCTexture2D.setDefaultAlphaPixelFormat(pixelFormat);
	}
	
	public void applyTextureFormat(String format, String file){
		Bitmap.Config pixelFormat = chooseFormat(format,file);
		setDefaultPixelFormat(pixelFormat, file);
	}
	
	public void setDisplayStats(Boolean display){
	}
	
	
	public void onConfigurationChanged(Configuration newConfig){
		Integer orientation;
		// director orientation: 2 = landscape, 1 = portrait
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			orientation = 2;
		}else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			orientation = 1;
		}else{
			// Square or undefined orientations leave the director unchanged.
			return;
		}
		director.setDeviceOrientation(orientation);
	}
	
	public void attachTo(ViewGroup layout){
		
		
		CCDirector.sharedDirector().setDisplayFPS(false);
		
		glView = new CCGLSurfaceView(GameManager.getInstance().getActivity());
		// Sized by scaling the design size into the layout's current width and height, which
		// Android reports as 0 before the layout has been measured.
		glView.setLayoutParams(PathManager.getInstance().getLayoutParams(PathManager.getInstance().getDesignSize(),layout.getWidth(),layout.getHeight()));
		CGSize glsize = CGSize.make(glView.getLayoutParams().width, glView.getLayoutParams().height);
		// Index 0 places the GL view beneath the layout's other children.
		layout.addView(glView,0);
		glView.setOnTouchListener(new TouchDispatcher());
		
		director.attachInView(glView);
		CCDirector.sharedDirector().setScreenSize(PathManager.getScreenSize().getWidth(), PathManager.getScreenSize().getHeight());
	}
	
	
	public void setTransitionClass(String className){
		try {
			transitionClass = TransitionUtils.getTransitionClass(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void setTransitionDuration(float seconds){
		transitionDuration = seconds;
	}
	
	
	public void setAnimationEnabled(Boolean enable){
	}
	
	public CGSize getWinSize(){
		return director.winSize();
	}
	
	
	public void runScene(MusicHighlightActor mha){
		director.runWithScene(PathManager.createScene(mha.getNode().getCocosNode()));
	}
	
	
	public void pause(){
		director.pause();
		GISoundManager.sharedSoundManager().pauseAllSounds();
		GISoundManager.sharedSoundManager().pauseBgMusic();
	}
	
	public void purgeSpriteCache(){
		CCSpriteFrameCache.purgeSharedSpriteFrameCache();
	}
	
	public void purgeTexture(CCTexture2D texture){
		if(texture!=null){
			Log.d(getClass().getSimpleName(), "Purging texture with id " + texture.name());
			CCTextureCache.sharedTextureCache().removeTexture(texture);
		}else{
			Log.e(getClass().getSimpleName(), "Can't purge a null texture");
		}
	}
	
	
	public void replaceScene(MusicHighlightActor scene, String transitionClassName, Float duration, Boolean useTransition, Boolean forward){
		// The first scene ever shown runs directly with no transition, whatever the arguments.
		if(director.getRunningScene() == null){
			runScene(scene);
		}else{
			CCScene newScene;
			Class transClass;
			if(useTransition){
				transClass = transitionClass;
				
				if(transitionClassName!=null){
					try {
						// Class.forName needs a fully qualified name, unlike setTransitionClass,
						// which goes through TransitionUtils; if the lookup fails, the default
						// class is kept.
						transClass = Class.forName(transitionClassName);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				
				float transDuration = transitionDuration;
				// -1f means use the default duration: 0.5f overrides it, while -1f keeps
				// transitionDuration.
				if(duration != -1f){
					transDuration = duration;
				}
				
				newScene = PathManager.createScene(scene.getNode().getCocosNode());
				if(transClass == CCPageTurnTransition.class){
					// Only the page turn uses forward, turning backward when it is false.
					newScene = CCPageTurnTransition.transition(transDuration, newScene, forward);
				}else if(transClass==null){
					// A null class falls back to a fade.
					newScene = CCFadeTransition.transition(transDuration, newScene);
				}else{
					newScene = TransitionUtils.createTransition(transDuration, newScene, transClass);
				}
			}else{
				// Without a transition, the node is placed in a bare scene and swapped in
				// immediately.
				newScene = CCScene.node();
				newScene.addChild(scene.getNode().getCocosNode());
			}
			director.replaceScene(newScene);
		}
		
	}
	
	public void resume(){
		director.resume();
		GISoundManager.sharedSoundManager().resumeAllSounds();
		// Music restarts with a one second fade-in unless a current track is paused, in which case
		// it resumes where it stopped.
		if(GISoundManager.sharedSoundManager().getCurrentBgMusic()==null || !GISoundManager.sharedSoundManager().isBgMusicPaused()){
			GISoundManager.sharedSoundManager().playBGMusicWithFadeInInterval(1f);
		}else{
			GISoundManager.sharedSoundManager().resumeBgMusic();
		}
	}
	
	public CGPoint convertToGL(CGPoint point){		
		return director.convertToGL(point);
	}
	
	public static void release(){
		// The next getInstance builds a new wrapper and runs the director setup in the constructor
		// again.
		instance = null;
		GISoundManager.end();
	}
	
	public CCDirector getDirector(){
		return director;
	}
	
	
	private Bitmap.Config chooseFormat(String format, String file){
		Bitmap.Config base = parseFormat(format);
		// The file name decides only when the requested format equals textureFormat: names
		// containing jpg or jpeg keep it, and all others get alphaTextureFormat. With the
		// defaults, a null format gives RGB_565, so "bg.png" gets ARGB_8888 and "bg.jpg" gets
		// RGB_565, while "RGBA4444" gives ARGB_4444 for any file.
		if(textureFormat == base){
			if(file.contains("jpg") || file.contains("jpeg")){
				base = textureFormat;
			}else{
				base = alphaTextureFormat;
			}
		}
		return base;
	}
	
	private Bitmap.Config parseFormat(String format){
		// Matching ignores case; null returns textureFormat without a log entry, and any other
		// unknown string is logged and also returns textureFormat.
		Bitmap.Config base = textureFormat;
        if("RGBA4444".equalsIgnoreCase(format)) {
        	base = Bitmap.Config.ARGB_4444;
        }
        else if("RGBA8888".equalsIgnoreCase(format)) {
        	base = Bitmap.Config.ARGB_8888;
        }else if(format != null){
			Log.e(DirectorManager.class.getSimpleName(), "Unknow texture format " + format);
		}
		return base;
	}
	
	
	
}
