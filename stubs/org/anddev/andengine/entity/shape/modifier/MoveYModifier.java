/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class MoveYModifier extends SingleValueSpanShapeModifier {
	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this(pDuration, pFromValue, pToValue, null);
	}

	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue, final IShapeModifierListener pListener) {
		super(pDuration, pFromValue, pToValue, pListener);
	}

	@Override
	protected void onSetValue(final IShape pShape, final float pPercentageDone, final float pValue) {
		pShape.setPosition(pShape.getX(), pValue);
	}
}
