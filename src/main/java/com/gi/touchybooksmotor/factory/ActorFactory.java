/*
 * ActorManager calls createActor for each actor dict of a book. The type is looked up first in a
 * static table of short book names, then loaded as a full class name, and the (String, HashMap)
 * constructor is called reflectively. A constructor that throws stops the load, while a type that
 * can't be found or built falls back to a plain Actor.
 */
package com.gi.touchybooksmotor.factory;

import android.util.Log;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.BitmapLabelActor;
import com.gi.touchybooksmotor.actors.BitmapLabelCounter;
import com.gi.touchybooksmotor.actors.CanvasActor;
import com.gi.touchybooksmotor.actors.HighlightTouchActor;
import com.gi.touchybooksmotor.actors.MenuButton;
import com.gi.touchybooksmotor.actors.ParticleActor;
import com.gi.touchybooksmotor.actors.ScrollActor;
import com.gi.touchybooksmotor.actors.SpriteSheetActor;
import com.gi.touchybooksmotor.actors.SubtitleActor;
import com.gi.touchybooksmotor.actors.TextLabelActor;
import com.gi.touchybooksmotor.actors.TextLabelCounter;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.d.game.TextDialog;
import com.gi.touchybooksmotor.differences.DifferenceItem;
import com.gi.touchybooksmotor.drawing.BrushColorItem;
import com.gi.touchybooksmotor.drawing.BrushItem;
import com.gi.touchybooksmotor.drawing.BrushScaleItem;
import com.gi.touchybooksmotor.drawing.DrawingModeItem;
import com.gi.touchybooksmotor.flipcards.FlipCard;
import com.gi.touchybooksmotor.instrument.Instrument;
import com.gi.touchybooksmotor.instrument.Note;
import com.gi.touchybooksmotor.pairs.PairTile;
import com.gi.touchybooksmotor.puzzle.PieceRenderer;
import com.gi.touchybooksmotor.puzzle.PuzzlePiece;

import java.util.HashMap;

/**
 * Builds an actor from its map; "actorType" picks the class (a plain Actor, a sprite, without
 * one). Any other type must be a full class name with a (String, HashMap) constructor.
 */
public class ActorFactory {
	/**
	 * Keys must match the book's actorType exactly and case-sensitively. Each class registered
	 * here needs a public (String, HashMap) constructor, or creation lands in the fallback branch.
	 */
	private static final HashMap<String, Class<? extends Actor>> TYPES = new HashMap<String, Class<? extends Actor>>();
	static {
		TYPES.put("TBMActor", Actor.class);
		TYPES.put("TBMText", TextLabelActor.class);
		TYPES.put("TBMBitmapText", BitmapLabelActor.class);
		TYPES.put("TBMTextCounter", TextLabelCounter.class);
		TYPES.put("TBMBitmapCounter", BitmapLabelCounter.class);
		TYPES.put("TBMMenuButon", MenuButton.class);
		TYPES.put("TBMSpriteSheet", SpriteSheetActor.class);
		TYPES.put("TBMHighlightTouch", HighlightTouchActor.class);
		TYPES.put("TBMParticle", ParticleActor.class);
		TYPES.put("TBMSubtitle", SubtitleActor.class);
		TYPES.put("TBMScroll", ScrollActor.class);
		TYPES.put("TBMCanvas", CanvasActor.class);
		TYPES.put("TBMGameResult", GameResult.class);
		TYPES.put("TBMTextDialog", TextDialog.class);
		TYPES.put("TBMDifference", DifferenceItem.class);
		TYPES.put("TBMBrush", BrushItem.class);
		TYPES.put("TBMBrushColor", BrushColorItem.class);
		TYPES.put("TBMBrushScale", BrushScaleItem.class);
		TYPES.put("TBMDrawingMode", DrawingModeItem.class);
		TYPES.put("TBMFlipCard", FlipCard.class);
		TYPES.put("TBMPairTile", PairTile.class);
		TYPES.put("TBMPuzzlePiece", PuzzlePiece.class);
		TYPES.put("TBMPuzzlePieceMasked", PieceRenderer.class);
		TYPES.put("TBMInstrument", Instrument.class);
		TYPES.put("TBMNote", Note.class);
	}

	private static ActorFactory instance;

	public static ActorFactory getInstance() {
		if (instance == null) {
			instance = new ActorFactory();
		}
		return instance;
	}

	public Actor createActor(String name, HashMap<String, Object> attributes) {
		String type = (String) attributes.get("actorType");
		// With no actorType, no reflection is done.
		if (type == null) {
			return new Actor(name, attributes);
		}
		try {
			// The table is checked first, so short names never reach Class.forName. For example,
			// "TBMText" gives TextLabelActor. A type neither registered nor loadable throws
			// ClassNotFoundException, which the last catch handles.
			Class<?> actorClass = TYPES.containsKey(type) ? TYPES.get(type) : Class.forName(type);
			return (Actor) actorClass.getConstructor(String.class, HashMap.class).newInstance(name, attributes);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// The constructor itself threw, meaning the book's data doesn't suit that class. It is
			// rethrown unchecked with the constructor's own exception as cause, so a faulty actor
			// halts loading instead of being replaced.
			throw new RuntimeException("Actor " + name + " is not valid", e.getCause());
		} catch (ReflectiveOperationException e) {
			// The class is missing, lacks the constructor, or can't be instantiated. This is
			// logged and a plain Actor takes its place, so the page still loads.
			Log.e(ActorFactory.class.getSimpleName(), "Unknown actor type " + type + " of " + name);
			return new Actor(name, attributes);
		}
	}
}
