/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

/** Stacks the items, each centred across the width, as one block centred in the height given. */
public class DirectMenuAnimator {
	private final float mMenuItemSpacing;

	public DirectMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
	}

	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float height = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for (final IMenuItem menuItem : pMenuItems) {
			height += menuItem.getHeight();
		}
		float y = (pCameraHeight - height) / 2;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
