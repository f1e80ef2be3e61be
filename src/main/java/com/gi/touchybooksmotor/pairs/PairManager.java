package com.gi.touchybooksmotor.pairs;

import android.util.Log;

import com.gi.touchybooksmotor.d.game.GameScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class PairManager extends GameScene{
	private PairTile firstSelected = null;	
	private List<PairTile> selectedPairs = new ArrayList<PairTile>();
	private PairTile emptyPair = null;
	private Boolean canSelectMore = true;

	public PairManager(String namep, HashMap<String, Object> propertiesp) {
		super(namep, propertiesp);
	}
		
	@Override
	public Boolean checkPreconditions() {
		Boolean preconditions = Boolean.valueOf(true);
		// Non-short-circuit checks: there must be one empty pair and at least one tile with an
		// image.
		return preconditions & emptyPair != null & !selectedPairs.isEmpty();
	}
	
	@Override
	public void prepare() {
		// randomIndex(size - 1) returns 0..size-1. The empty pair copies that tile's image, so it
		// matches exactly one tile.
		int randomIndex = this.randomIndex(selectedPairs.size() - 1);
		PairTile firstSelected = selectedPairs.get(randomIndex);
		emptyPair.setImageName(firstSelected.getImageName());						
		
		// The empty pair joins the shuffle. Each tile takes a random remaining position, so with 3
		// tiles the picks come from 0..2, then 0..1, then 0.
		List<PairTile> allPairs = new ArrayList<PairTile>(selectedPairs);
		allPairs.add(emptyPair);
		List<CGPoint> positions = new ArrayList<CGPoint>();
		for (PairTile pair : allPairs) {
			positions.add(pair.getNode().getPosition());
		}
		
		for (Integer i = Integer.valueOf(0), count = positions.size(); i < count; i++) {
			PairTile pair = allPairs.get(i);
			Integer index = randomIndex(positions.size() - 1);
			CGPoint position = positions.get(index);
			// intValue() selects remove(int), which removes by position; remove(Integer) would
			// remove by value.
			positions.remove(index.intValue());
			
			pair.getNode().setPosition(position);			
		}
	}

	/**
	 * Adds the child to the scene
	 * @param pair the tile to add; the one without image becomes the empty pair
	 */
	public void addTile(PairTile pair) {
		// The first tile without an image becomes the empty pair. Any later one is only logged and
		// joins neither field.
		if (pair.getImageName() == null) { 
			if (emptyPair == null) {
				emptyPair = pair;
			}else{
				Log.e(PairManager.class.getName(), "Hay dos parejas vacías");
			}
		}else{		
			this.selectedPairs.add(pair);
		}
	}
	
	public int randomIndex(int max) {
		// Result runs from 0 to max inclusive, each value equally likely.
		return (int) (Math.random() * (max + 1));
	}

	public boolean getCanSelectMore() {
		return canSelectMore;
	}

	/**
	 * Called once a tile's selection has played. The first tile waits for a second one; two tiles
	 * with the same image succeed and win, else both fail. Selection closes until an outcome
	 * reopens it.
	 */
	public void selectPair(PairTile pair) {
		if (firstSelected == null) {
			firstSelected = pair;
			return;
		}
		canSelectMore = false;
		if (firstSelected.getImageName().equals(pair.getImageName())) {
			firstSelected.succeed();
			pair.succeed();
			declareWin();
		} else {
			firstSelected.fail();
			pair.fail();
		}
		firstSelected = null;
	}

	public void setCanSelectMorePairs(Boolean canSelectMore) {
		this.canSelectMore = canSelectMore;
	}
}
