/*
 * Adds nothing to Entity; the constructor passes position and size straight through.
 */
package com.zenvovex.demo.Model;

public class Muddy extends Entity {
	
	public Muddy(float xPos, float yPos, float width, float height){
		super(xPos, yPos, width, height);
	}
	
}
