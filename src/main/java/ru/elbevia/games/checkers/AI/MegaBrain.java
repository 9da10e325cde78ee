/*
 * Chooses and makes one move for the current player. Each pairing of a live own checker with a
 * live enemy checker is scored by calculate along the line between them, and the pairings are
 * sorted best first. One is drawn at random from a top slice that shrinks as mComplexity rises,
 * and the own checker is sent toward the enemy with a force built from distances to the board
 * border. The radius field is set in run and read by calculate, so calculate gives meaningful
 * results only after run has filled it.
 */
package ru.elbevia.games.checkers.AI;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.shape.Board;
import ru.elbevia.games.checkers.shape.Checker;

public class MegaBrain implements Runnable
{
	private GameScene mScene;
	private Random random = new Random();
	/**
	 * radius is half a checker's scaled width; adding it to getX and getY gives the point used as
	 * each checker's centre.
	 */
	private float radius, mComplexity;

	public MegaBrain(GameScene pScene, float pComplexity)
	{
		this.mScene = pScene;
		this.mComplexity = pComplexity;
	}

	@Override
	public void run()
	{
		ArrayList<Checker> list = this.mScene.getListCheckers();

		int countEnemy = 0,
			countMine = 0;
		
		// Pieces are split by color against the current player; dead checkers are skipped in both
		// passes so the array sizes match the fill loop.
		int currentColor = this.mScene.getStatus().getCurrentPlayer();
		
		for (Checker c: list) {
			if (c.isDied()) {
				continue;
			}
			
			if (c.getColor() == currentColor) {
				countMine++;
			} else {
				countEnemy++;
			}
		}
		
		Checker[]	mine  = new Checker[countMine],
					enemy = new Checker[countEnemy];
		
		int 		minePos  = 0,
					enemyPos = 0;
		
		for (Checker c: list) {
			if (c.isDied()) {
				continue;
			}
			
			if (c.getColor() == currentColor) {
				mine[minePos++] = c;
			} else {
				enemy[enemyPos++] = c;
			}
			
			// Taken from whichever live checker comes last, so this assumes all checkers share one
			// size.
			radius = c.getWidthScaled()/2.0f;
		}

		// Both sides need at least one live checker, otherwise no move is made.
		if (mine.length*enemy.length > 0) {
			ArrayList<DirectionImpulse> directions = new ArrayList<DirectionImpulse>();

			for (int i=0; i<mine.length; i++) {
				for (int j=0; j<enemy.length; j++) {
					float current = this.calculate(mine, enemy, mine[i], new Vector2(enemy[j].getX()-mine[i].getX(), enemy[j].getY()-mine[i].getY()));

					directions.add(new DirectionImpulse(mine[i], enemy[j], current));
				}
			}

			Collections.sort(directions);

			// Picks from the first max(floor(n*(1-mComplexity)),1) entries; with 12 pairings and
			// mComplexity 0.75 that is the top 3, and with mComplexity 1 only the best one.
			int index = this.random.nextInt(Math.max((int)(directions.size()*(1.0f-this.mComplexity)), 1));
			DirectionImpulse d = directions.get(index);

			Checker	start = d.mStart,
					finish = d.mFinish;

			if (start == null || finish == null) {
				return;
			}

			Vector2 v = new Vector2(finish.getX()-start.getX(), finish.getY()-start.getY());

			// distances to the board border along the shot direction

			float distStart = MegaBrain.getDistanceToBorder(this.mScene.getBoard(), new Vector2(start.getX()+this.radius, start.getY()+this.radius), v);
			// getDistanceToBorder normalizes v in place (libGDX nor), so v is already unit length
			// afterwards.
			float distFinish = MegaBrain.getDistanceToBorder(this.mScene.getBoard(), new Vector2(finish.getX()+this.radius, finish.getY()+this.radius), v);
			// The board diagonal, used to scale both distances into roughly 0..1.
			float distMax = (float)(this.mScene.getBoard().getBoardSize()*Math.sqrt(2));

			// power

			float force = 0.6f*((distStart - distFinish) / distMax) + 1.0f*(distFinish / distMax);
			// Random spread of up to ±12.5% of force, scaled down to nothing as mComplexity
			// reaches 1.
			float error = ((this.random.nextFloat() - 0.5f)*force*0.25f)* (1.0f-this.mComplexity);

			v.nor().mul(force+error);
			start.go(v);
		}
	}

	/**
	 * Looks at checkers ahead of start whose perpendicular distance from the shot line is under
	 * one diameter. Own checkers add 10 times their average distance as a penalty. Enemies add an
	 * average of (2r-f)/(2r), which is positive when f<r and negative otherwise. With r=10 and f=5
	 * that gives +0.75, and with f=15 it gives -0.25.
	 */
	public float calculate(Checker[] mine, Checker[] enemy, Checker start, Vector2 vector)
	{
		float sum = 0.0f,
			  current = 0.0f;
		
		Vector2 startVector = new Vector2(start.getX()+this.radius, start.getY()+this.radius);

		float f, fi = 0.0f;

		for (int i=0; i<mine.length; i++) {
			if (start == mine[i]) {
				continue;
			}
			
			f = MegaBrain.getHeightToVector(startVector, vector, new Vector2(mine[i].getX()+this.radius, mine[i].getY()+this.radius));
			
			// f is NaN when a centre coincides with start; both comparisons are false for NaN, so
			// such checkers are not counted.
			if (f > 0 && f < 2.0f*this.radius) {
				current += f;
				fi += 1.0f;
			}
		}

		if (fi > 0) {
			current /= fi;
		}

		sum -= 10*current;
		
		current = fi = 0.0f;

		for (int i=0; i<enemy.length; i++) {
			f = MegaBrain.getHeightToVector(startVector, vector, new Vector2(enemy[i].getX()+this.radius, enemy[i].getY()+this.radius));

			if (f > 0 && f < 2.0f*this.radius) {
				current += (2.0f*this.radius-f) * (f < this.radius ? 1 : -1) / (2.0f*this.radius);
				
				fi += 1.0f;
			}
		}
		
		if (fi > 0) {
			current /= fi;
		}
		
		sum += current;

		return sum;
	}
	
	/**
	 * Returns the length of the projection of point-start onto direction, made non-negative by the
	 * sign flip; point is changed in place by sub.
	 */
	public static float getDistanceToVector(Vector2 start, Vector2 direction, Vector2 point)
	{
		Vector2 vp = point.sub(start);
		
		float cos = (vp.x * direction.x + vp.y * direction.y)/(vp.len() * direction.len());
		float b = vp.len() * cos;
		
		if (cos < 0.0f) {
			b = -b;
		}
		
		return b;
	}
	
	/**
	 * Perpendicular distance from point to the line through start along direction, by Pythagoras
	 * (sqrt(|vp|²-b²)). It is negative when the point lies behind start. point is modified in
	 * place by sub.
	 */
	public static float getHeightToVector(Vector2 start, Vector2 direction, Vector2 point)
	{
		Vector2 vp = point.sub(start);
		
		float cos = (vp.x * direction.x + vp.y * direction.y)/(vp.len() * direction.len());
		float b = vp.len() * cos;
		float h = (float) Math.sqrt(vp.len2() - b*b);
		
		if (cos < 0.0f) {
			h = -h;
		}
		
		return h;
	}
	
	/**
	 * Returns how far point travels along the normalized direction before leaving the board
	 * square, capped at twice the board size.
	 */
	private static float getDistanceToBorder(Board board, Vector2 point, Vector2 direction)
	{
		float distanceToBorder = board.getBoardSize()+board.getBoardSize();
		Vector2 vector = direction.nor();
		PointF position = board.getPosition();

		// x
		if (Math.abs(vector.x) > 0.01f) {
			float distToRight = (position.x+board.getBoardSize() - point.x);
			float distToLeft = (position.x - point.x);

			// Inside the board the two ratios have opposite signs, so max picks the wall ahead:
			// left edge 0, width 800, x=200, vector.x=0.6 gives max(1000,-333)=1000. min across
			// axes then keeps the first wall hit.
			distanceToBorder = Math.min(distanceToBorder, Math.max(distToRight / vector.x, distToLeft / vector.x));
		}

		// y
		if (Math.abs(vector.y) > 0.01f) {
			float distToBottom = (position.y+board.getBoardSize() - point.y);
			float distToTop = (position.y - point.y);

			distanceToBorder = Math.min(distanceToBorder, Math.max(distToBottom / vector.y, distToTop / vector.y));
		}

		return distanceToBorder;
	}
}
