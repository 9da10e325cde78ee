/*
 * A group of shapes that adds all its parts to a layer.
 */
package ru.elbevia.games.checkers.shape;

import org.anddev.andengine.entity.layer.ILayer;

public interface ICombinationShapes {
    public void addToLayer(ILayer pLayer);
}
