/*
 * Shows timed subtitle text over a scene. The constructor parses an SRT file named after the actor
 * id and adds a centred text label child. setScene loads the appear and disappear actions, which
 * update runs on this actor's node. The "start_subtitles" action resets the playback state and
 * schedules update; each tick, update advances the elapsed time, shows the subtitle that covers
 * it, and after the last one either loops or unschedules itself. setScene must run before
 * subtitles start, since update uses both actions.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.managers.ActorManager;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.facade.Facade.ResourceType;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.subtitles.SubtitleParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.types.CGPoint;

public class SubtitleActor extends Actor
{
    private List<SubtitleParser.Subtitle> subtitles;
    private HashMap<String, String> textById;
    private GIActionWrapper appearAction;
    private GIActionWrapper disappearAction;
    private String positionText;
    private TextLabelActor label;
    
    private float elapsedTime;
    
    private Calendar startTime;

    private boolean playInLoop; 

    private Float loopDelay;
    
    private Float opacity;

    private boolean isPlaying;
    /**
     * Index of the subtitle on screen, or -1 for none; lastIndex is where the next search begins.
     */
    private Integer currentIndex;
    private Integer lastIndex;

	public SubtitleActor(String id, HashMap<String, Object> properties)
	{
		super(id, properties);
		
		// For id "intro", the file is "intro_subs.srt", looked up among data resources.
		String fileName = String.format("%s_subs.srt", id);
		
		GameState gs = GameState.getInstance();
		String dataPath = gs.resolvePath(fileName, ResourceType.TBMFacadeResourceTypeData);
		// Without the file, subtitles stay null and startSubtitles never schedules updates.
		if (dataPath != null)
		{
			SubtitleParser parser= new SubtitleParser(dataPath);
			List<SubtitleParser.Subtitle> subtitles = new ArrayList<SubtitleParser.Subtitle>();
			try 
			{
				// A parse failure is printed and leaves an empty list, so playback runs but shows
				// nothing.
				subtitles = parser.parse();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			this.subtitles = subtitles;
			this.textById = new HashMap<String, String>();
		}
		
		this.playInLoop = false;
		this.opacity = 255.0f;
		
		Object playInLoop = properties.get("playInLoop");
		if (playInLoop != null)
		{
			this.playInLoop = (Boolean)playInLoop;
		}
		
		Object loopDelay = properties.get("loopDelay");
		if (loopDelay != null)
		{
			// loopDelay and initialOpacity accept text or a Float; values of any other type are
			// ignored.
			if (loopDelay instanceof String)
			{
				this.loopDelay = Float.parseFloat((String)loopDelay);
			}
			else if (loopDelay instanceof Float)
			{
				this.loopDelay = (Float)loopDelay;
			}
		}
		
		// The text shows on a label at the centre, in the actor's font, size and colour.
		HashMap<String, Object> labelProperties = new HashMap<String, Object>();
		// Only the font and layout keys this actor was given are copied to the label.
		for (String key : new String[] { "fontName", "fontSize", "color", "fieldSize" }) {
			if (properties.get(key) != null) {
				labelProperties.put(key, properties.get(key));
			}
		}
		// Places the label at the centre text that createNode stores in positionText.
		labelProperties.put("position", this.positionText);
		labelProperties.put("anchor", "0.5,0.5");
		labelProperties.put("automaticPosition", false);
		this.label = new TextLabelActor(id + "_text", labelProperties);
		this.addChild(this.label);
		
		Object initialOpacity = properties.get("initialOpacity");
		if (initialOpacity!=null)
		{
			if (initialOpacity instanceof String)
			{
				this.opacity = Float.parseFloat((String)initialOpacity);
			}
			else if (initialOpacity instanceof Float)
			{
				this.opacity = (Float)initialOpacity;
			}
		}
	}

	@Override
	public Node createNode(HashMap<String, Object> properties) 
	{
		Node node = super.createNode(properties);
		
		if (node != null)
		{
			// Content of 300x100 gives centre (150,50) and the position text
			// "150.000000,50.000000".
			CGPoint centerPoint = CGPoint.make(Math.round(node.getContentSize().width/2), Math.round(node.getContentSize().height/2));
			this.positionText = String.format("%f,%f", centerPoint.x, centerPoint.y);
		}
		
		return node;
	}
	
	@Override
	public void setScene(MusicHighlightActor scene)
	{
		super.setScene(scene);
		
		if (scene != null) 
		{
			ActorManager am = ActorManager.getInstance();
			am.loadActions("subtitleAppear", scene, this);
			am.loadActions("subtitleDisappear", scene, this);
			
			// Reads back the first wrapper of the arrays that loadActions stored in properties
			// under these keys.
			this.appearAction = ((GIActionWrapper[])this.properties.get("subtitleAppear"))[0];
			this.disappearAction = ((GIActionWrapper[])this.properties.get("subtitleDisappear"))[0];
		}
	}
	
	@Override
	public void dispose() 
	{
		// Stops subtitle updates so that the scheduler no longer calls this actor after disposal.
		CCScheduler.sharedScheduler().unscheduleUpdate(this);
		super.dispose();
	}
	
	@Override
	public void onEnter() 
	{
		// Opacity is set before entering: 255 unless initialOpacity gave another value.
		this.node.setOpacity(this.opacity);
		super.onEnter();
	}
	
	@Override
	public void runAction(String name) 
	{
		if( name.equalsIgnoreCase( "start_subtitles" ) ) 
		{
			startSubtitles();
		}
		else 
		{
			super.runAction(name);
		}
	}
	
	public void resetState() {
		this.elapsedTime = 0;
		// currentIndex -1 means nothing is shown; lastIndex 0 restarts the search at the first
		// subtitle.
		this.currentIndex = -1;
		this.lastIndex = 0;
		this.isPlaying = false;
	}
	
	/**
	 * Called by the scheduler while the subtitles play: each subtitle's text shows on a label at
	 * the centre of this actor from its start to its end time, with the appear and disappear
	 * actions; after the last one they start again (after loopDelay) when they play in loop.
	 */
	public void update(float dt) {
		this.elapsedTime += dt;
		Integer index = -1;
		// The search starts at the last shown subtitle, since elapsed time only grows between
		// resets; the first subtitle whose start-to-end span holds the time wins, with the end
		// excluded.
		for (int i = this.lastIndex; i < this.subtitles.size(); i++) {
			SubtitleParser.Subtitle subtitle = this.subtitles.get(i);
			if (this.elapsedTime >= subtitle.start && this.elapsedTime < subtitle.end) {
				index = i;
				break;
			}
		}
		// With subtitles at 0-2 s and 3-5 s: at 2.5 s nothing matches, so the first subtitle
		// disappears and the label keeps its text; at 3 s the second text is set and appears.
		if (!index.equals(this.currentIndex)) {
			if (this.isPlaying) {
				this.node.runAction(this.disappearAction);
				this.isPlaying = false;
			}
			if (index != -1) {
				this.label.setText(this.subtitles.get(index).text);
				this.node.runAction(this.appearAction);
				this.isPlaying = true;
				this.lastIndex = index;
			}
			this.currentIndex = index;
		}
		// End of the last subtitle, or 0 when there are none; with end 5 and loopDelay 1, the loop
		// restarts at 6 s.
		float end = this.subtitles.isEmpty() ? 0 : this.subtitles.get(this.subtitles.size() - 1).end;
		if (this.elapsedTime >= end + (this.loopDelay != null ? this.loopDelay : 0)) {
			if (this.playInLoop) {
				this.resetState();
			} else {
				CCScheduler.sharedScheduler().unscheduleUpdate(this);
			}
		}
	}

	public void startSubtitles() {
		this.resetState();
		this.startTime = Calendar.getInstance();
		if (this.subtitles == null) {
			return;
		}
		// Scheduled only after the state is reset, so the first tick starts from zero elapsed
		// time.
		CCScheduler.sharedScheduler().scheduleUpdate(this, 1, false);
	}
}
