/*
 * Adds nothing to Entity; the constructor passes position and size straight through.
 */
package com.zenvovex.demo.Model;

public class Cloud extends Entity {
	
	public Cloud(float positionX, float positionY, float width, float height) {
		super(positionX, positionY, width, height);
	}
	
}
