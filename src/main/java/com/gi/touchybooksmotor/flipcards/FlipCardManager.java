/*
 * Runs the flip-card game. Cards register through addCard. checkPreconditions requires a
 * non-empty, even set of cards in which each front image appears exactly twice. prepare shuffles
 * the images across the cards, and cardFlipped pairs up consecutive touches. canSelect closes
 * after each second card and is reopened by the cards through setCanSelectMoreCards; pairCount
 * counts down the matches to a win.
 */
package com.gi.touchybooksmotor.flipcards;

import com.gi.touchybooksmotor.d.game.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlipCardManager extends GameScene {
	private Integer pairCount;
	private FlipCard firstFlipped = null;
	private List<FlipCard> cards = new ArrayList<FlipCard>();
	private Boolean canSelect = true;
	
	public FlipCardManager(String namep, HashMap<String, Object> propertiesp) {
		super(namep, propertiesp);
	}
	
	@Override
	public Boolean checkPreconditions() {
		// The single & evaluates every part, so super.checkPreconditions always runs.
		Boolean preconditions = Boolean.valueOf(super.checkPreconditions() 
				& !cards.isEmpty() 
				& cards.size() % 2 == 0);
		
        HashMap<String, Integer> fronts=new HashMap<String, Integer>();
        for (FlipCard flip : this.cards){
        	// Stopping early leaves the counts incomplete, but the result is already false.
        	if (!preconditions) {
				break;
			}
        	
            Integer value = fronts.get(flip.getFrontImage());
            if(value==null){
                fronts.put(flip.getFrontImage(), 1);
            }else{
            	fronts.put(flip.getFrontImage(), value+1);
            }
        }
        
        for (Integer front : fronts.values()){
        	// Fronts A,A,B,B give counts 2 and 2 and pass. A,A,A,B is even but gives 3 and 1, so
        	// it fails.
        	preconditions = preconditions & front == 2;
        	if (!preconditions) {
				break;
			}
        }
		
		return preconditions;
	}
	
	@Override
	public void prepare() {
		// With 6 cards, 3 pairs must be found.
		this.pairCount = this.cards.size() / 2;
		List<String> frontImages = new ArrayList<String>();
		List<String> backImages = new ArrayList<String>();
		List<Integer> values = new ArrayList<Integer>();
		int value;
		for (value = 0; value < cards.size(); value++) {			
			values.add(new Integer(value));
			frontImages.add(cards.get(value).getFrontImage());
			backImages.add(cards.get(value).getBackImage());
		}
		
		for (value = 0; value < cards.size(); value++) {
			// values holds the indexes of cards that have not yet been given images.
			// randomIndex(size-1) yields 0 to size-1, so a random free card gets the images first
			// read from card "value". The images were copied beforehand, so overwriting a card
			// loses nothing.
			int index = values.get(this.randomIndex(values.size()-1));
			cards.get(index).setFrontImage(frontImages.get(value));
			cards.get(index).setBackImage(backImages.get(value), true);
			// remove(Object) removes the index value itself, not the element at that position.
			values.remove(Integer.valueOf(index));
		}
	}
	
	public void addCard(FlipCard flipCard) {
		cards.add(flipCard);		
	}

	public void cardFlipped(FlipCard selectFlip){
		if(firstFlipped != null){
			// Selection stays closed until a card's outcome action calls setCanSelectMoreCards.
			this.canSelect = false;
			if (this.firstFlipped.matches(selectFlip)) { 
				this.firstFlipped.succeed();
				selectFlip.succeed();
				pairCount--;
				if (pairCount == 0){
					this.declareWin();
				}	
				
			} else {				
				this.firstFlipped.fail();
				selectFlip.fail();
			}	
			firstFlipped = null;
		}else{			
			firstFlipped = selectFlip;
		}
	}

	public int randomIndex(int max) {
		return (int) (Math.random() * (max + 1));
	}

	public Boolean getCanSelect() {
		return canSelect;
	}

	/** Called by the cards once their outcome has played, so more cards can be chosen. */
	public void setCanSelectMoreCards(Boolean canSelect) {
		this.canSelect = canSelect;
	}
}
