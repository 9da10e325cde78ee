/* Stand-in for the AndEngine game engine (GLES1 branch): no rendering, the logic runs for real. */
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.shape.IShape;

public interface ILayer {
	public void addEntity(IShape pEntity);

	public boolean removeEntity(IShape pEntity);

	public int getEntityCount();

	public IShape getEntity(int pIndex);
}
