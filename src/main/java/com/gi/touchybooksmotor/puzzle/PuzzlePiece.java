package com.gi.touchybooksmotor.puzzle;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.cocos2dgenera.geometry.RectHitArea;
import com.gi.touchybooksmotor.actors.MusicHighlightActor;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.d.game.GameResult;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.events.TouchEvent;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Draggable piece, locked from construction. A drop succeeds when it lands in a 120x120 area
 * around the piece's start position.
 */
public class PuzzlePiece extends GameResult {
	private static final CGSize pieceSize = CGSize.make(120.0f, 120.0f);
	private PuzzleManager board;
	/**
	 * Field initializers run after the super constructor, so the node already exists and this
	 * holds its layout position.
	 */
	private CGPoint originPosition = getNode().getPosition();
	private CGPoint offset = CGPoint.zero();
	private Boolean returnOnDrop;
	private CGPoint startPosition;
	
	public PuzzlePiece(String namep, HashMap<String, Object> propertiesp) {
		super(namep, propertiesp);
		this.locked = true;
		
		this.returnOnDrop = false;
		// Copies x and y into a new point, so later node moves do not change the target area.
		this.startPosition = CGPoint.make(node.getPosition().x, node.getPosition().y);
		this.offset = this.startPosition;
	}
	
	@Override
	public Node createNode(HashMap<String, Object> propertiesp) {
		return NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, propertiesp);
	}
	
	@Override	
	public void runAction(String action) {
		if(action.equalsIgnoreCase("drop")){
			// The drag is ended (others restored, selection cleared) before the drop is judged.
			board.releasePiece(this);
			if (this.board.placePiece(this)){
				// On a match the piece snaps to its layout position. placePiece has already
				// disabled touch and counted the match.
				this.node.setPosition(originPosition);
				this.succeed();	
			}else{
				this.fail();
			}
		}else if(action.equalsIgnoreCase("dragBegin")){
			this.board.selectPiece(this);
			super.runAction("dragBegin");
		}else{
			super.runAction(action);
		}
	}
	
	@Override
	public void handleTouchEvent(TouchEvent touchEvent) {
		PuzzlePiece selected = this.board.getSelected();
		// While another piece is being dragged, this piece ignores touches.
		if (selected == null || this == selected) {
			super.handleTouchEvent(touchEvent);
		}
	}
	
	@Override
	public void setScene(MusicHighlightActor actor){
		super.setScene(actor);
		this.board = (PuzzleManager) actor;
		this.board.addPiece(this);
	}
	
	@Override
	public void fail(){
		super.fail();
		// offset is the last moveTo position, or the layout position when moveTo was never called,
		// for example with mixPieces off.
		if (this.returnOnDrop) {
			node.setPosition(offset);
		}
	}
	
	/**
	 * Moves the piece to the specified position. Sets the offset of the piece, which is used to return the piece when it fails
	 */
	public void moveTo(CGPoint position) {
		this.node.setPosition(position);
		this.offset = position;
	}
	
	/**
	 * Evaluates if the piece is inside the target area around its start position
	 */
	public Boolean isInsideBoard() {
		Logger.debug(this.getClass().getSimpleName(),
				String.format("%s current position: %s",
						this.name,
						this.node.getPosition().toString()));
		// Rect origin is the start position minus size times anchor. With anchor (0.5, 0.5) and
		// start (300, 200), it spans 240..360 by 140..260.
		return RectHitArea.containsPoint(CGRect.make(this.startPosition.x - pieceSize.width * this.node.getAnchorPoint().x,
				this.startPosition.y - pieceSize.height * this.node.getAnchorPoint().y,
				pieceSize.width,
				pieceSize.height), 
				this.node.getPosition());
	}

	public void setReturnOnDrop(Boolean returnOnDrop) {
		this.returnOnDrop = returnOnDrop;
	}
	
}
