/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public interface IShape {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public float getWidth();

	public float getHeight();

	public float getWidthScaled();

	public float getHeightScaled();

	public void setScale(float pScale);

	public void setAlpha(float pAlpha);

	public void addShapeModifier(IShapeModifier pShapeModifier);

	public void clearShapeModifiers();

	/** Whether the point, in scene coordinates, lies in the shape's bounds as scaled. */
	public boolean contains(float pX, float pY);

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	/** One engine tick: the shape's modifiers, then onManagedUpdate. */
	public void onUpdate(float pSecondsElapsed);
}
