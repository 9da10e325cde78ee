/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers one after another, handing the time one leaves over to the next. */
public class SequenceShapeModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrent = 0;

	public SequenceShapeModifier(final IShapeModifier... pShapeModifiers) {
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float left = pSecondsElapsed;
		while (this.mCurrent < this.mShapeModifiers.length) {
			left -= this.mShapeModifiers[this.mCurrent].onUpdate(left, pShape);
			if (!this.mShapeModifiers[this.mCurrent].isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent == this.mShapeModifiers.length;
	}
}
