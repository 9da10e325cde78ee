/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;

public class Layer implements ILayer {
	private final ArrayList<IShape> mEntities = new ArrayList<IShape>();

	@Override
	public void addEntity(final IShape pEntity) {
		this.mEntities.add(pEntity);
	}

	@Override
	public boolean removeEntity(final IShape pEntity) {
		return this.mEntities.remove(pEntity);
	}

	@Override
	public int getEntityCount() {
		return this.mEntities.size();
	}

	@Override
	public IShape getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	/** Entities added or removed meanwhile take effect from the next tick. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IShape entity : new ArrayList<IShape>(this.mEntities)) {
			if (this.mEntities.contains(entity)) {
				entity.onUpdate(pSecondsElapsed);
			}
		}
	}
}
