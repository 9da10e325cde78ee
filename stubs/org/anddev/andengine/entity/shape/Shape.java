/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public class Shape implements IShape {
	private float mX, mY, mWidth, mHeight;
	private float mScale = 1, mScaleCenterX = Float.NaN, mScaleCenterY = Float.NaN;
	private float mRotation = 0, mRotationCenterX = Float.NaN, mRotationCenterY = Float.NaN;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mUpdatePhysics = true;
	private int mSourceBlendFunction = GL10.GL_ONE, mDestinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth * this.mScale;
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight * this.mScale;
	}

	public float getScale() {
		return this.mScale;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	/** The middle of the shape unless set. */
	public float getScaleCenterX() {
		return Float.isNaN(this.mScaleCenterX) ? this.mWidth / 2 : this.mScaleCenterX;
	}

	public float getScaleCenterY() {
		return Float.isNaN(this.mScaleCenterY) ? this.mHeight / 2 : this.mScaleCenterY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mAlpha = pAlpha;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/**
	 * This stub stores the flag but nothing reads it, and onManagedUpdate stays empty, whereas
	 * AndEngine's shapes use it to decide whether each update moves them by their velocity and
	 * acceleration.
	 */
	public void setUpdatePhysics(final boolean pUpdatePhysics) {
		this.mUpdatePhysics = pUpdatePhysics;
	}

	@Override
	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	@Override
	public void clearShapeModifiers() {
		this.mShapeModifiers.clear();
	}

	/**
	 * Rotation is ignored here, so a turned shape is hit-tested as if it were upright, unlike
	 * AndEngine, which tests the touch against the rotated, scaled shape.
	 */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float left = this.mX + this.getScaleCenterX() * (1 - this.mScale);
		final float top = this.mY + this.getScaleCenterY() * (1 - this.mScale);
		return pX >= left && pX <= left + this.getWidthScaled() && pY >= top && pY <= top + this.getHeightScaled();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// A modifier's listener may clear or add modifiers: each one still held is moved on once.
		for (final IShapeModifier modifier : new ArrayList<IShapeModifier>(this.mShapeModifiers)) {
			if (this.mShapeModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mShapeModifiers.remove(modifier);
				}
			}
		}
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}

	/** Where a renderer would draw the shape: sets up the GL state, then nothing is drawn. */
	public void onDraw(final GL10 pGL) {
		if (this.mVisible) {
			this.onInitDraw(pGL);
		}
	}

	protected void onInitDraw(final GL10 pGL) {
		pGL.glColor4f(this.mRed, this.mGreen, this.mBlue, this.mAlpha);
		pGL.glBlendFunc(this.mSourceBlendFunction, this.mDestinationBlendFunction);
	}
}
