/*
 * Holds the state shared by every actor: a name, a resource path, a child list, a property map, a
 * data map and Boolean flags for visibility, touch, hidden, locked, enabled, dirty and loaded. The
 * named constructor fills these with defaults. createNode builds a plain sprite node through the
 * node factory, and subclasses override it to choose another node type.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.nodes.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActorBase {

	protected String name;

	protected String resourcePath;
	protected List<Actor> children;
	protected Boolean visible;
	protected Boolean touchable;
	protected Boolean hidden;
	protected Boolean locked;
	protected Boolean enabled;
	protected HashMap<String, Object> properties;
	/**
	 * Neither constructor sets this map, so it stays null until setData is called.
	 */
	protected HashMap<String, Object> data;
	protected Boolean dirty;
	protected Boolean loaded;

	//-[ Contructors ]-----------

	public ActorBase() {
	}

	/**
	 * Only this constructor initialises fields. The no-argument one leaves every field null,
	 * including the child list and the flags, so getters return null and unboxing a flag would
	 * throw.
	 */
	public ActorBase(String n) {
		Logger.log(getClass().getSimpleName(), "Init actor " + n);

		name = n;
		resourcePath = ActionUtils.DEFAULT_RESOURCE_PATH;

		children = new ArrayList<Actor>();
		properties = new HashMap<String, Object>();

		visible = true;
		touchable = true;
		hidden = false;
		locked = false;
		enabled = true;
		dirty = false;
		loaded = false;
	}

	//-[ Methods to override ]-----------

	public Node createNode(HashMap<String, Object> data) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, data);
	}

	//-[ Getters & Setters ]-----------

	public Boolean getTouchable() {
		return touchable;
	}

	public void setTouchable(Boolean isTouchable) {
		touchable = isTouchable;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean isHidden) {
		hidden = isHidden;
	}

	public Boolean getLocked() {
		return locked;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean isEnabled) {
		enabled = isEnabled;
	}

	public String getName() {
		return name;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String path) {
		resourcePath = path;
	}

	/**
	 * Returns the live list, so a caller that adds or removes entries changes this actor's
	 * children.
	 */
	public List<Actor> getChildren() {
		return children;
	}

	public HashMap<String, Object> getProperties() {
		return properties;
	}

	public void setData(HashMap<String, Object> d) {
		data = d;
	}
}
