/* Stand-in for AndEngine: an entity keeps its position, size, rotation, scale, colour and
 * children in z order, and updates its children each frame; it draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity {
	private float mX, mY, mWidth, mHeight, mRotation;
	private float mScale = 1, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private int mZIndex;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * AndEngine appends the child and sorts only when sortChildren() is called; here the child is
	 * placed by z index at attach time.
	 */
	public void attachChild(Entity pChild) {
		int index = mChildren.size();
		while (index > 0 && mChildren.get(index - 1).mZIndex > pChild.mZIndex) {
			index--;
		}
		mChildren.add(index, pChild);
		pChild.mParent = this;
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * AndEngine also runs the entity's update handlers and modifiers here, but this version
	 * updates only the children.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
