/*
 * Runs a drag puzzle. Pieces register through addPiece, which hands each one the
 * returnPiecesOnFail flag. checkPreconditions needs a "puzzlePiecesInitialPositions" actor with as
 * many children as there are pieces. When mixPieces is on, prepare moves each piece to a random,
 * unused one of those marker positions. A drag start calls selectPiece, and a drop calls
 * releasePiece and then placePiece. remaining counts the pieces placed down to declareWin.
 */
package com.gi.touchybooksmotor.puzzle;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.d.game.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.cocos2d.types.CGPoint;

public class PuzzleManager extends GameScene {
	private PuzzlePiece selectedPiece;
	private Integer remaining;
	private List<PuzzlePiece> pieces = new ArrayList<PuzzlePiece>();
	private Boolean mixPieces = true;
	private Boolean returnPiecesOnFail = true;
	
	public PuzzleManager(String namep, HashMap<String, Object> propertiesp) {
		super(namep, propertiesp);
		
		// Both flags default to true, and a property that is present must be a Boolean or the cast
		// throws.
		Object value = propertiesp.get("mixPieces");
		if (value != null) {
			this.mixPieces = (Boolean)value;
		}
		
		value = propertiesp.get("returnPiecesOnFail");
		if (value != null) {
			this.returnPiecesOnFail = (Boolean)value;
		}
	}
	
	@Override
	public Boolean checkPreconditions() {
		Boolean preconditions = super.checkPreconditions();
		Actor positions = this.findActor("puzzlePiecesInitialPositions");
		preconditions = preconditions & positions != null;
				
		// When positions is null, preconditions is already false, so && skips the getChildren
		// call.
		return Boolean.valueOf(pieces.size() > 0 
				& preconditions)
				&& positions.getChildren().size() == this.pieces.size();
	}
	
	@Override
	public void prepare() {
		// remaining starts at the piece count and drops once per placed piece.
		this.remaining = pieces.size();		
			
		Actor positions = this.findActor("puzzlePiecesInitialPositions");
		List<CGPoint> positionList = new ArrayList<CGPoint>();
		for (Actor position : positions.getChildren()) {
			positionList.add(((Actor)position).getParent().getNode().convertPoint(((Actor)position).getNode().getPosition()));		
		}
		
		if (this.mixPieces) {
			for (Integer i = 0, count = this.remaining; i < count; i++) {
				PuzzlePiece piece = this.pieces.get(i);
				// Math.abs of nextInt % size yields 0 to size-1. For example, -7 % 3 is -1, which
				// becomes index 1.
				CGPoint position = positionList.get(Math.abs((new Random().nextInt()) % ((int)positionList.size())));
				// Removing the chosen point gives each piece a different marker; remove(Object)
				// drops the first equal point.
				positionList.remove(position);
				
				piece.moveTo(piece.getParent().getNode().convertFromWorld(position));
			}
		}
	}

	/**
	 * Adds the child to the scene
	 * @param piece the piece to add
	 */
	public void addPiece(PuzzlePiece piece) {
		// The flag is read at registration, after the constructor has already read the property.
		piece.setReturnOnDrop(returnPiecesOnFail);
		this.pieces.add(piece);
	}
	
	/**
	 * Marks the piece as selected and brings it above the other pieces, which get faded
	 * @param piece the piece being dragged
	 */
	public void selectPiece(PuzzlePiece piece){
		this.selectedPiece = piece;
		// The dragged piece goes to z index 2, above the other touchable pieces, which drop to 1.
		piece.moveToIndex(Integer.valueOf(2));
		// Opacity runs from 0 to 255, so 50 fades the other pieces strongly.
		this.setOthersOpacity(50.0f, piece);
		this.setOthersZOrder(Integer.valueOf(1), piece);				 
	}
	
	public void releasePiece(PuzzlePiece piece){
		// Only the opacity is restored; the z order set in selectPiece stays.
		this.setOthersOpacity(255.0f, piece);
		this.selectedPiece = null;
	}

	public Boolean placePiece(PuzzlePiece piece) {
		Boolean insideBoard = piece.isInsideBoard();
		if (insideBoard) {
			// Placed pieces stop taking touches, so setOthersOpacity and setOthersZOrder skip them
			// from now on.
			piece.setTouchable(Boolean.valueOf(false));
			// Index 0 puts the placed piece below the pieces that are still loose.
			piece.moveToIndex(Integer.valueOf(0));

			this.onPieceMatched();
		}
		
		return insideBoard;
	}

	public void onPieceMatched() {
		this.remaining--;
		if (this.remaining == 0){
			this.declareWin();
		}
	}
	
	/**
	 * Sets the opacity to all pieces but the specified one
	 * @param opacity
	 */
	public void setOthersOpacity(float opacity, PuzzlePiece piece) {
		Integer count = this.pieces.size();
		for (Integer i = Integer.valueOf(0); i < count; i++) { 
			PuzzlePiece other = this.pieces.get(i);
		    // Pieces already placed are untouchable, so they keep their full opacity.
		    if(other!=piece && other.getTouchable()){
		    	other.getNode().setOpacity(opacity);
		    }
		}
	}
	
	/**
	 * Sets the z order to all pieces but the specified one
	 * @param zOrder
	 */
	public void setOthersZOrder(Integer zOrder, PuzzlePiece piece) {
		Integer count = this.pieces.size();
		for (Integer i = Integer.valueOf(0); i < count; i++) { 
			PuzzlePiece other = this.pieces.get(i);
		    if(other!=piece && other.getTouchable()){
		    	other.moveToIndex(zOrder);
		    }
		}
	}
	
	public PuzzlePiece getSelected() {
		return selectedPiece;
	}
}
