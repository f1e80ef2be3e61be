/*
 * A puzzle piece that, on entering, renders its own texture multiplied by its parent's texture.
 * The result goes into a render texture the size of its node, which is added as a child of the
 * piece's sprite. The parent texture is drawn first as a mask and offset so that the area under
 * the piece lines up, and then the piece image is drawn with a multiplying blend.
 */
package com.gi.touchybooksmotor.puzzle;

import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.nodes.cc2d.GIRenderTexture;
import com.gi.touchybooksmotor.nodes.cc2d.GISprite;

import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccBlendFunc;

/**
 * PieceRenderer is a renderer that draws a piece of its parent's image through a mask
 */
public class PieceRenderer extends PuzzlePiece {

	public PieceRenderer(String namep, HashMap<String, Object> propertiesp) {
		super(namep, propertiesp);
	}
	
	@Override
	public void onEnter() {
		// The parent's node and this node must hold GISprite sprites, or the casts throw.
		GISprite parentSprite = (GISprite) this.parent.getNode().getSprite();
		GISprite mySprite = (GISprite) this.getNode().getSprite();
		GISprite mask = new GISprite(parentSprite.getTexture());	
		mask.setAnchorPoint(CGPoint.ccp(0f, 0f));
		GISprite image = new GISprite(mySprite.getTexture());	
		image.setAnchorPoint(CGPoint.ccp(0f, 0f));
		
		drawInto(image, mask);
		// The render texture is built before super.onEnter runs.
		super.onEnter();
	}
	
	/**
	 * Draws the image through the mask, given the position of our node and the mask's position.
	 * @param image
	 * @param mask
	 */
	public void drawInto(GISprite image, GISprite mask) {
		
		CGPoint ownPosition = this.getNode().getPosition();
		CGSize ownSize = this.getNode().getSize();
		// This is the piece's bottom-left corner. Position (200,150), size 120x120 and anchor
		// (0.5,0.5) give (140,90).
		CGPoint anchor = CGPoint.ccpSub(ownPosition, CGPoint.ccp(this.getNode().getAnchorPoint().x * ownSize.width, this.getNode().getAnchorPoint().y * ownSize.height));
		float retinaScaleFactor = PathManager.getInstance().getScale();
		
		// Both sprites are shrunk by the retina scale; a scale of 2 halves them.
		mask.setScale(1f / retinaScaleFactor);
		image.setScale(1f / retinaScaleFactor);	
		
		// GL_DST_COLOR, GL_ZERO
		image.setBlendFunc(new ccBlendFunc(774, 0));
		GIRenderTexture renderTexture = new GIRenderTexture(this.getNode().getSize());
		// The mask is shifted by minus that corner, divided by the scale, so the parent area under
		// the piece lands at the texture origin. With the example corner and scale 1 it sits at
		// (-140,-90).
		renderTexture.setAnchorPoint(0f, 0f);
		// Fixing position
		mask.setPosition(
				CGPoint.make(
						(0f - anchor.x) / retinaScaleFactor,
						(0f - anchor.y) / retinaScaleFactor
				)
		);
		
		renderTexture.setPosition(
				CGPoint.ccp(
						ownSize.width / 2, 
						ownSize.height / 2
				)
		);
		
		// Clearing to transparent keeps the pixels that nothing draws over empty.
		renderTexture.clear(0f, 0f, 0f, 0f);
		
		renderTexture.begin();
		
		// The mask must be drawn first, because the blend multiplies the image by what is already
		// in the texture.
		mask.visit(CCDirector.gl);
		image.visit(CCDirector.gl);
		
		renderTexture.end();
		
		renderTexture.getSprite().setTextureRect(0f, 0f, ownSize.width, ownSize.height, false);
		
		getNode().getSprite().addChild(renderTexture);
	}
}
