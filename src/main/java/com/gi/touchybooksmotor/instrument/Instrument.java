/*
 * Builds, from a parsed song file, one repeating action that touches each key of the instrument in
 * time, and switches among free, guided and play modes by message. The constructor turns each
 * SongNote into a note id such as C4 and a delay-plus-touch step. onEnter then gathers the Note
 * children that runAction and the guide methods act on, so keys exist only after it has run.
 * dispatchTouch routes touches to those keys. Each key's touch animation ends by calling
 * advanceGuide with its note, which moves the guide along the shared noteIds list.
 */
package com.gi.touchybooksmotor.instrument;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actions.GIActionRepeatForever;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.facade.Facade;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.events.TouchEvent;
import com.gi.touchybooksmotor.song.model.SongNote;
import com.gi.touchybooksmotor.song.SongParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class Instrument extends Actor
{
	public enum Mode {
		TBMInstrumentModeFree,
		TBMInstrumentModeGuided,
		TBMInstrumentModePlay
	};
	
	private String songName;
	private GIActionWrapper repeatAction;
	private List<String> noteIds;
	private Integer guideIndex;
	private Mode mode;
	private List<Note> noteKeys;
	/**
	 * Key that took the current touch; a type 5 event clears it.
	 */
	private Actor selectedNote = null;
	
	public Instrument(String name, HashMap<String, Object> properties)
	{
		super(name, properties);
		
		this.hidden = true;
		
		this.noteKeys = new ArrayList<Note>();
		
		Object songMtx = properties.get("songMtx");
		
		assert songMtx != null : "The instrument needs a song!";
		
		this.songName = (String)songMtx;
		
		Object delayObject = properties.get("songDelay");
		
		// songDelay arrives as a string and shifts the first note earlier; when it is absent, the
		// first delay equals the first note's time.
		Float delayTime = delayObject != null ?  Float.parseFloat((String)delayObject) : 0.0f;
		
		SongParser parser = new SongParser();
		String songData = GameState.getInstance().resolvePath(this.songName,Facade.ResourceType.TBMFacadeResourceTypeData);
		List<SongNote> notes;
		try {
			notes = parser.parse(songData);
			List<Object> sequence = new ArrayList<Object>();
			this.noteIds = new ArrayList<String>();
			// Each note becomes a delay followed by a touch animation on its key
			for(SongNote note : notes)
			{
				this.noteIds.add(note.getPitch() + String.format("%d", note.getOctave()));
				// Delays are relative: each is this note's time minus the previous note's time, or
				// minus the song delay for the first note. With songDelay 0.5 and notes at 1.0 and
				// 1.5, both delays are 0.5.
				String time = String.format("%s", (note.getTime() - delayTime));
				HashMap<String, Object> delayAction = new HashMap<String, Object>();
				delayAction.put("type", "CCDelayTime");
				delayAction.put("duration", time);
				
				HashMap<String, Object> animateAction;
				List<Object> parameters;
				
				delayTime = note.getTime();
				
				parameters = new ArrayList<Object>();
				// The target actor name is the instrument name, an underscore and the note id, the
				// form Note splits its own name by.
				parameters.add(this.getName() + String.format("_%s%d", note.getPitch(), note.getOctave()));
				parameters.add("touch");
				
				animateAction = new HashMap<String, Object>();
				animateAction.put("type", "CCAnimateActor");
				animateAction.put("parameters", parameters);
				
				sequence.add(delayAction);
				sequence.add(animateAction);
			}
			// After the last note, a 2-second pause and the instrument's own songEnd animation
			// close the sequence.
			HashMap<String, Object> delayAction = new HashMap<String, Object>();
			delayAction.put("type", "CCDelayTime");
			delayAction.put("duration", "2f");
			
			HashMap<String, Object> animateAction;
			List<Object> parameters;
			
			parameters = new ArrayList<Object>();
			parameters.add(this.getName());
			parameters.add("songEnd");
			
			animateAction = new HashMap<String, Object>();
			animateAction.put("type", "CCAnimateActor");
			animateAction.put("parameters", parameters);
			
			sequence.add(delayAction);
			sequence.add(animateAction);
			
			HashMap<String, Object> actions = new HashMap<String, Object>();
			
			actions.put("type","CCSequence");
			actions.put( "parameters", sequence );
			
			parameters = new ArrayList<Object>();
			parameters.add(actions);
			parameters.add("parameters");
			
			HashMap<String, Object> action = new HashMap<String, Object>();
			
			action.put("type","CCRepeatForever");
			action.put( "parameters", parameters);
			
			// The whole sequence repeats without end while the action runs; runAction adds and
			// removes this one wrapper.
			this.repeatAction = new GIActionRepeatForever("Repeat",action,this);
						
			// Set only once parsing succeeds; on a parse failure repeatAction stays null and the
			// guided, play and songEnd messages are ignored.
			this.guideIndex = -1;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onEnter() {
		for (Actor child : this.children) {
			if (child instanceof Note) {
				this.noteKeys.add((Note) child);
			}
		}
		super.onEnter();
	}
	
	@Override
	public void runAction(String message) {
		// Without a parsed song there is nothing to play, guide or stop.
		if (this.repeatAction == null && (message.equalsIgnoreCase("guidedMode")
				|| message.equalsIgnoreCase("playMode") || message.equalsIgnoreCase("songEnd"))) {
			return;
		}
		if (message.equalsIgnoreCase("freeMode")) {
			this.mode = Mode.TBMInstrumentModeFree;
			// Free mode stops playback and clears every key highlight.
			this.node.removeAction(this.repeatAction);
			for (Note note : noteKeys) {
				note.resetHighlight();
			}
		} else if (message.equalsIgnoreCase("guidedMode") && this.mode != Mode.TBMInstrumentModeGuided) {
			// The mode check keeps a repeated guidedMode from restarting the guide; mode starts
			// null, so the first such message always applies. Resetting to -1 makes advanceGuide
			// land on the first note.
			this.mode = Mode.TBMInstrumentModeGuided;
			this.node.removeAction(this.repeatAction);
			for (Note note : noteKeys) {
				note.resetHighlight();
			}
			this.guideIndex = -1;
			this.advanceGuide();
		} else if (message.equalsIgnoreCase("playMode") && this.mode != Mode.TBMInstrumentModePlay) {
			// Highlights are cleared before the repeating action is added.
			this.mode = Mode.TBMInstrumentModePlay;
			for (Note note : noteKeys) {
				note.resetHighlight();
			}
			this.addAction(this.repeatAction);
		} else if (message.equalsIgnoreCase("songEnd")) {
			// songEnd adds the repeat action again without changing mode.
			this.addAction(this.repeatAction);
		} else {
			super.runAction(message);
		}
	}

	@Override
	public void dispatchTouch(TouchEvent event)
	{
		// Clearing the selection first routes this event as though no key were held.
		if (event.getType() == 5) {
			this.selectedNote = null;
		}
		// Keys are tried from last to first, and the first one to consume the event stops the
		// loop.
		for (Integer i = this.noteKeys.size() - 1; i >= 0 ; i--) {
			Actor actor = this.noteKeys.get(i);
			Boolean isSharpNote = this.selectedNote != null && this.selectedNote.getName().contains("#");
			// While the point stays inside a selected key whose name holds '#', a type 4 event is
			// passed on unconverted, so no other key is started from it.
			Boolean isInside = isSharpNote && this.selectedNote.getNode().containsPoint(event.getLocation());

			// A touch of type 4 reaching another key is handed to it as a new touch of type 3
			if (event.getType() == 4 && this.selectedNote != actor && !isInside) {
				TouchEvent e = new TouchEvent();
				e.setType(3);
				e.setLocation(event.getLocation());
				actor.handleTouchEvent(e);
				if (e.isConsumed()) {
					this.selectedNote = actor;
					break;
				} 
			}else{
				actor.handleTouchEvent(event);
				if (event.isConsumed()) {
					// A consumed type 3 event makes its key the selected one, which later type 4
					// events compare against.
					if (event.getType() == 3) {
						this.selectedNote = actor;
					}
					break;
				}
			}
		}
	}
	
	/** A key was played: in guided mode, the guided note moves on when it was the one. */
	public void advanceGuide(String playedNote)
	{
		// Only a played note matching the current guide note advances; any other key leaves the
		// guide in place. This relies on guideIndex having been set by entering guided mode.
		if (this.mode == Mode.TBMInstrumentModeGuided && playedNote.equalsIgnoreCase(this.noteIds.get(this.guideIndex))) {
			this.advanceGuide();
		}
	}

	public void advanceGuide()
	{
		// From -1 the previous note is taken as the last one, so the first step compares the right
		// pair too.
		Integer previousIndex = this.guideIndex == -1 ? this.noteIds.size() - 1 : this.guideIndex;
		this.guideIndex ++;
		// Past the end the guide wraps to the first note: with 3 notes, index 2 goes to 0.
		if (this.guideIndex >= this.noteIds.size()) {
			this.guideIndex = 0;
		}
		
		String targetNote = this.noteIds.get(this.guideIndex);
		String previousTargetNote = this.noteIds.get(previousIndex);
		
		for (Note note : this.noteKeys) {
			if (note.getNote().equalsIgnoreCase(targetNote)) {
				// A note equal to the one before it blinks, and others get the guide animation.
				// For C4, C4, E4, moving to index 1 blinks C4 and moving to index 2 guides E4.
				note.setBlinking(targetNote.equalsIgnoreCase(previousTargetNote));
			}
		}
	}
}
