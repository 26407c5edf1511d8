package com.fenrano.animator.body;

/**
 * The kind of a BodyPart, as returned by getType().
 */
public enum BodyType {
	HEAD, LIMB, TEXT
}
