/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.input.touch.TouchEvent;

/** A touch down or move on an item selects it, a touch up clicks it; a touch off the items unselects. */
public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private DirectMenuAnimator mMenuAnimator = new DirectMenuAnimator(0);
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		super(1);
		this.mCamera = pCamera;
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/**
	 * Only a DirectMenuAnimator fits here in this stub, unlike AndEngine, whose setMenuAnimator
	 * takes any IMenuAnimator.
	 */
	public void setMenuAnimator(final DirectMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.getTopLayer().addEntity(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void buildAnimations() {
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
		this.mMenuAnimator.prepareAnimations(this.mMenuItems, this.mCamera.getWidth(), this.mCamera.getHeight());
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final IShape pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			final boolean handled = this.mOnMenuItemClickListener != null
					&& this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
			this.selectMenuItem(null);
			return handled;
		}
		this.selectMenuItem(menuItem);
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		this.selectMenuItem(null);
		return false;
	}

	private void selectMenuItem(final IMenuItem pMenuItem) {
		if (this.mSelectedMenuItem != pMenuItem) {
			if (this.mSelectedMenuItem != null) {
				this.mSelectedMenuItem.onUnselected();
			}
			this.mSelectedMenuItem = pMenuItem;
			if (pMenuItem != null) {
				pMenuItem.onSelected();
			}
		}
	}
}
