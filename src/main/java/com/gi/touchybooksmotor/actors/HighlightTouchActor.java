package com.gi.touchybooksmotor.actors;

import java.util.HashMap;

/// Actor that maps the "highlight" name to its image name with a "_touch" suffix.
public class HighlightTouchActor extends Actor 
{
	private String imageName;
	
    public HighlightTouchActor(String id, HashMap<String, Object> properties)
    {
    	super(id, properties);
    	
		this.imageName = (String)properties.get("image");
    }

    @Override
	public void stopAction(String name) 
    {
    	// For example, image "cat" makes "highlight" stop "cat_touch"; other names pass unchanged.
    	super.stopAction(name.equalsIgnoreCase("highlight") ? String.format("%s%s", imageName, "_touch") : name);
	}
}
