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
		int dsx = (int)x, dsy = (int) y;
		String x1 = new StringBuilder(String.valueOf(dsx)).toString();
		String y1 = new StringBuilder(String.valueOf(dsy)).toString();
		float dx = Integer.parseInt(x1), dy = Integer.parseInt(y1);
		Point clone = new Point(dx,dy);
		return clone; 
	}
}
