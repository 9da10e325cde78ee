/*
 * Pairs a moving checker with a target checker and a score; compareTo compares the other value
 * first, so sorting puts the highest scores first.
 */
package ru.elbevia.games.checkers.AI;

import ru.elbevia.games.checkers.shape.Checker;

class DirectionImpulse implements Comparable<DirectionImpulse>
{
	public Checker mFinish, mStart;
	public float mValue;
	
	DirectionImpulse(Checker pStart, Checker pFinish, float pValue)
	{
		this.mFinish = pFinish;
		this.mStart = pStart;
		this.mValue = pValue;
	}
	
	@Override
	public int compareTo(DirectionImpulse o)
	{
		return Float.compare(o.mValue, this.mValue);
	}
}
