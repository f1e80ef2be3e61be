/*
 * An actor backed by a particle node from the node factory. It keeps a typed reference to that
 * node so start, stop and applyProperties can drive the emitter directly. applyProperties walks a
 * property map and sends each key, compared case-insensitively, to the matching particle setter.
 * It parses comma-separated strings for points and colours and casts every other value to Float.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.nodes.ParticleNode;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

public class ParticleActor extends Actor {
	
	private ParticleNode particleNode;
	
	public ParticleActor(String name, HashMap<String, Object> data) {
		super(name, data);
		
	}
	
	public Node createNode(HashMap<String, Object> data) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeParticle, data);
	}
	
	/**
	 * The typed field is set only here, so start, stop and applyProperties need this to have run
	 * with a ParticleNode. With assertions off, any other node type fails at the cast with
	 * ClassCastException instead of at the assert.
	 */
	public void setNode(Node node) {
		super.setNode(node);
		
		assert node instanceof ParticleNode: "Invalid node";
		particleNode = (ParticleNode)node;
	}
	
	public void start() {
		particleNode.start();
	}
	
	public void stop() {
		particleNode.stop();
	}
	
	public void applyProperties(HashMap<String, Object> properties) {
		// Keys are applied in HashMap iteration order, which has no fixed sequence, so each setter
		// must not depend on another having run first. An unknown key is logged and skipped rather
		// than thrown.
		for (String key: properties.keySet()) {
			Object value = properties.get(key);
			assert value != null: "Empty value";
			
			if (key.equalsIgnoreCase("speedVar")) {
				// Scalar values must already be Float objects. A String or Double in the map
				// throws ClassCastException.
				particleNode.setSpeedVar((Float)value);
			} else if (key.equalsIgnoreCase("speed")) {
				particleNode.setSpeed((Float)value);
			} else if (key.equalsIgnoreCase("position")) {
				// Points are "x,y" strings, so "10,20" gives (10.0, 20.0). Extra parts are
				// ignored, and fewer than two parts throw ArrayIndexOutOfBoundsException.
				String parts[] = ((String)value).split(",");
				particleNode.setPosition(CGPoint.ccp(Float.parseFloat(parts[0]), Float.parseFloat(parts[1])));
			} else if (key.equalsIgnoreCase("duration")) {
				particleNode.setDuration((Float)value);
			} else if (key.equalsIgnoreCase("gravity")) {
				String parts[] = ((String)value).split(",");
				particleNode.setGravity(CGPoint.ccp(Float.parseFloat(parts[0]), Float.parseFloat(parts[1])));
			} else if (key.equalsIgnoreCase("angle")) {
				particleNode.setAngle((Float)value);
			} else if (key.equalsIgnoreCase("angleVar")) {
				particleNode.setAngleVar((Float)value);
			} else if (key.equalsIgnoreCase("radialAccel")) {
				particleNode.setRadialAccel((Float)value);
			} else if (key.equalsIgnoreCase("radialAccelVar")) {
				particleNode.setRadialAccelVar((Float)value);
			} else if (key.equalsIgnoreCase("life")) {
				particleNode.setLife((Float)value);
			} else if (key.equalsIgnoreCase("lifeVar")) {
				particleNode.setLifeVar((Float)value);
			} else if (key.equalsIgnoreCase("startSpin")) {
				particleNode.setStartSpin((Float)value);
			} else if (key.equalsIgnoreCase("startSpinVar")) {
				particleNode.setStartSpinVar((Float)value);
			} else if (key.equalsIgnoreCase("endSpin")) {
				particleNode.setEndSpin((Float)value);
			} else if (key.equalsIgnoreCase("endSpinVar")) {
				particleNode.setEndSpinVar((Float)value);
			} else if (key.equalsIgnoreCase("startSize")) {
				particleNode.setStartSize((Float)value);
			} else if (key.equalsIgnoreCase("startSizeVar")) {
				particleNode.setStartSizeVar((Float)value);
			} else if (key.equalsIgnoreCase("emissionRate")) {
				particleNode.setEmissionRate((Float)value);
			} else if (key.equalsIgnoreCase("startColor")) {
				String parts[] = ((String)value).split(",");
				// Colours are four comma-separated floats in the r,g,b,a order ccColor4F takes,
				// such as "1,0.5,0,1". Fewer than four parts throw.
				ccColor4F color = new ccColor4F(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
				
				particleNode.setStartColor(color);
			} else if (key.equalsIgnoreCase("startColorVar")) {
				String parts[] = ((String)value).split(",");
				ccColor4F color = new ccColor4F(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
				
				particleNode.setStartColorVar(color);
			} else if (key.equalsIgnoreCase("endColor")) {
				String parts[] = ((String)value).split(",");
				ccColor4F color = new ccColor4F(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
				
				particleNode.setEndColor(color);
			} else if (key.equalsIgnoreCase("endColorVar")) {
				String parts[] = ((String)value).split(",");
				ccColor4F color = new ccColor4F(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
				
				particleNode.setEndColorVar(color);
			} else {
				Log.e(ParticleActor.class.getSimpleName(), "Propierty " + key + " not found in particle node");
			}
		}
	}
}
