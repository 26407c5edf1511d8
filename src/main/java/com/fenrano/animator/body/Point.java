package com.fenrano.animator.body;

import java.io.Serializable;

/**
 * Mutable coordinates. Constructors that take a Point store it by reference, so moving one moves
 * every holder.
 */
public class Point implements Serializable{

	private static final long serialVersionUID = -9117099567333865635L;
	public float x;
	public float y;
	public Point(float x, float y){
		this.x = x;
		this.y = y;
	}
	// The copy holds the coordinates truncated to whole numbers.
	public Point clone(){
		// Casting cuts toward zero: 3.9 becomes 3, -2.7 becomes -2.
		return new Point((int) x, (int) y);
	}
}
