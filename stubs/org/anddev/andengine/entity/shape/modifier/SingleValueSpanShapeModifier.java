/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** A modifier that moves one value from pFromValue to pToValue. */
public abstract class SingleValueSpanShapeModifier extends ShapeModifier {
	private final float mFromValue, mToValue;

	public SingleValueSpanShapeModifier(final float pDuration, final float pFromValue, final float pToValue, final IShapeModifierListener pListener) {
		super(pDuration, pListener);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone) {
		this.onSetValue(pShape, pPercentageDone, this.mFromValue + (this.mToValue - this.mFromValue) * pPercentageDone);
	}

	protected abstract void onSetValue(IShape pShape, float pPercentageDone, float pValue);
}
