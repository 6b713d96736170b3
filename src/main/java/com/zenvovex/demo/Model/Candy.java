/*
 * Holds an integer type code that decides how picking the item changes the score. update moves it
 * down at a fixed rate and copies the position into the bounds used for hit tests.
 */
package com.zenvovex.demo.Model;

public class Candy extends Entity{
	
	public static final int HOT_CANDY = 1;
	public static final int BITTER_CANDY = 2;
	public static final int BLUE_CANDY = 3;
	public static final int GREEN_CANDY = 4;
	public static final int PURPLE_CANDY = 5;
	public static final int PINK_CANDY = 6;
	public static final int SWEET_CANDY = 7;
	
	public static final int CANDY_SCORE = 1;
	
	/**
	 * Stays 0 until setType is called, and 0 matches none of the constants above.
	 */
	private int type;

	public Candy(float xPosition, float yPosition, float width, float height) {
		super(xPosition, yPosition, width, height);
	}	
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	/** Moves the candy down and keeps its bounds in sync with its position. */
	public void update(float delta){
		// At 15 units per second, a delta of 0.5 moves it 7.5 units down.
		position.y = position.y-15f*delta;
		bounds.x = position.x;
		bounds.y = position.y;
	}
	
}
