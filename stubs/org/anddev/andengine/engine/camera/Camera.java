/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.engine.camera;

public class Camera {
	/**
	 * The bounds are final and have no setter here, unlike AndEngine's Camera, which can be
	 * recentred.
	 */
	private final float mMinX, mMinY, mMaxX, mMaxY;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mMaxX = pX + pWidth;
		this.mMaxY = pY + pHeight;
	}

	public float getMinX() {
		return this.mMinX;
	}

	public float getMinY() {
		return this.mMinY;
	}

	public float getMaxX() {
		return this.mMaxX;
	}

	public float getWidth() {
		return this.mMaxX - this.mMinX;
	}

	public float getHeight() {
		return this.mMaxY - this.mMinY;
	}

	public float getCenterX() {
		return (this.mMinX + this.mMaxX) / 2;
	}

	public float getCenterY() {
		return (this.mMinY + this.mMaxY) / 2;
	}
}
