/*
 * Lazily created singleton that turns a NodeType into the matching node subclass, passing the
 * attribute map straight to that subclass's constructor. resetInstance drops the shared instance,
 * so the next getInstance call builds a fresh one.
 */
package com.gi.touchybooksmotor.factory;

import android.util.Log;

import com.gi.touchybooksmotor.nodes.BitmapLabelNode;
import com.gi.touchybooksmotor.nodes.CanvasNode;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.nodes.ParticleNode;
import com.gi.touchybooksmotor.nodes.RenderTextureNode;
import com.gi.touchybooksmotor.nodes.SceneNode;
import com.gi.touchybooksmotor.nodes.SpriteNode;
import com.gi.touchybooksmotor.nodes.SpriteSheetNode;
import com.gi.touchybooksmotor.nodes.TextLabelNode;

import java.util.HashMap;

public class NodeFactory {
	/**
	 * Each constant maps to one node class in createNode; a constant added without its own case
	 * falls through to a plain Node.
	 */
	public enum NodeType {	
		TBMNodeFactorytNodeTypeScene,
		TBMNodeFactorytNodeTypeSpriteSheet,
		TBMNodeFactorytNodeTypeSprite,
		TBMNodeFactorytNodeTypeParticle,
		TBMNodeFactorytNodeTypeTextLabel,
		TBMNodeFactorytNodeTypeBitMapLabel,
		TBMNodeFactorytNodeTypeRenderTexture,
		TBMNodeFactorytNodeTypeCanvas,
	}
	
	private static NodeFactory instance=null;
	
	public static NodeFactory getInstance() {
		// Built on the first call and reused until resetInstance clears it.
		if (instance==null) {
			instance = new NodeFactory();
		}
		return instance;
	}
	
	/**
	 * Builds a new node on every call; nodes are not cached, so two calls with the same attributes
	 * give two distinct nodes.
	 */
	public Node createNode(NodeType nodeType, HashMap<String,Object> _attributes) {
		Node node=null;
		
		// A null nodeType makes this switch throw a NullPointerException before any node is built.
		switch (nodeType) {
		case TBMNodeFactorytNodeTypeScene: {
			node = new SceneNode(_attributes);
			break;		
		}
		case TBMNodeFactorytNodeTypeSpriteSheet: {
			node = new SpriteSheetNode(_attributes);
			break;		
		}
		case TBMNodeFactorytNodeTypeSprite: {
			node = new SpriteNode(_attributes);
			break;		
		}
		case TBMNodeFactorytNodeTypeParticle: {
			node = new ParticleNode(_attributes);
			break;		
		}
		case TBMNodeFactorytNodeTypeTextLabel: {
			node = new TextLabelNode(_attributes);
			break;		
		}
		case TBMNodeFactorytNodeTypeBitMapLabel: {
			node = new BitmapLabelNode(_attributes);
			break;		
		}
		case TBMNodeFactorytNodeTypeRenderTexture: {
			node = new RenderTextureNode(_attributes);
			break;		
		}	
		case TBMNodeFactorytNodeTypeCanvas: {
			node = new CanvasNode(_attributes);
			break;		
		}	
		default: {
			node = new Node(_attributes);
		}		
		}

		if (node == null) {
			Log.e(this.getClass().getSimpleName(), "Error creating node");
		}
		
		return node;
	}
	
	public static void resetInstance() {
		instance = null;
	}
}
