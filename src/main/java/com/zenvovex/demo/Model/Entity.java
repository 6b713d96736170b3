package com.zenvovex.demo.Model;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A world object: its position and its bounds, in world units. Subclasses that move keep both in
 * step.
 */
public class Entity {

	protected Vector2 position;
	protected Rectangle bounds;

	public Entity(float positionX, float positionY, float width, float height) {
		position = new Vector2(positionX, positionY);
		bounds = new Rectangle(positionX, positionY, width, height);
	}

	public Vector2 getPosition() {
		return position;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public float getWidth() {
		return bounds.width;
	}

	public float getHeight() {
		return bounds.height;
	}

}
