/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.ease.EaseLinear;

/** Runs for its duration, sets its value linearly, then tells its listener once. */
public abstract class ShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final IShapeModifierListener mListener;
	private float mSecondsElapsed = 0;
	private boolean mFinished = false;

	public ShapeModifier(final float pDuration, final IShapeModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onSetValue(pShape, EaseLinear.getInstance().getPercentageDone(this.mSecondsElapsed, this.mDuration, 0, 1));
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pShape);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	protected abstract void onSetValue(IShape pShape, float pPercentageDone);
}
