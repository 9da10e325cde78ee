/*
 * Lays out menu items in the screen area below a fixed top offset and gives each item a short
 * grow-and-shrink pulse. prepareAnimations shifts the layout down, and buildAnimations adds the
 * pulse on top of the parent animator's own setup.
 */
package ru.elbevia.games.checkers.menu;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.modifier.DelayModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;

public class OffsetYMenuAnimator extends DirectMenuAnimator {

	private float mOffsetY = 0;

	public OffsetYMenuAnimator(float pOffsetY) {
		// 10 is passed to the parent as the spacing between menu items.
		super(10);
		this.mOffsetY = pOffsetY;
	}

	@Override
	public void buildAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {
		super.buildAnimations(pMenuItems, pCameraWidth, pCameraHeight);
		float currentDelay = 0;
		for(IMenuItem current : pMenuItems) {
			// Each pulse scales from 1.0 to 1.1 and back, taking 0.15 s each way.
			current.addShapeModifier(new SequenceShapeModifier(
					new DelayModifier(currentDelay),
					new ScaleModifier(0.15f, 1.0f, 1.1f),
					new ScaleModifier(0.15f, 1.1f, 1.0f)
			));
		}
	}

	@Override
	public void prepareAnimations(ArrayList<IMenuItem> pMenuItems, float pCameraWidth, float pCameraHeight) {
		// The parent lays the items out in a height shortened by the offset, and the loop then
		// moves each item down by the offset. For example, with a camera height of 800 and an
		// offset of 133, the layout uses 667 and the items end up in the band from 133 to 800.
		super.prepareAnimations(pMenuItems, pCameraWidth, pCameraHeight - mOffsetY);
		for(IMenuItem current : pMenuItems) {
			current.setPosition(current.getX(), current.getY() + mOffsetY);
		}
	}

}
