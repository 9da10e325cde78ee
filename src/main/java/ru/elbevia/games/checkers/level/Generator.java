/*
 * Places both players' starting checkers on the board. generate() empties the scene's checker
 * list, then lays out player 0 and then player 1 from StatusGame's current line and troop type.
 * Each layout method turns row offsets into board rows through getLine, which mirrors a row to 7 −
 * row for player 1, so one layout serves both sides.
 */
package ru.elbevia.games.checkers.level;

import java.util.ArrayList;

import ru.elbevia.games.checkers.scene.GameScene;
import ru.elbevia.games.checkers.scene.StatusGame;
import ru.elbevia.games.checkers.shape.Board;
import ru.elbevia.games.checkers.shape.Checker;

public class Generator {
	
	private GameScene mScene;
	private StatusGame mStatusGame;
	
	public Generator(final GameScene pScene, final StatusGame pStatusGame) {
		mScene = pScene;
		mStatusGame = pStatusGame;
	}
	
	public void generate() {
		ArrayList<Checker> list = mScene.getListCheckers();
		list.clear();
		
		// generate player 1
		generate(mStatusGame.getCurrentLine(0), 0, mStatusGame.getCurrentTroops(0));
		// generate player 2
		generate(mStatusGame.getCurrentLine(1), 1, mStatusGame.getCurrentTroops(1));
	}
	
	/**
	 * Types 0, 2, 4, 6 and 8 are a single row of 8, 7, 6, 5 and 4 checkers. The other types are
	 * shaped formations. A type outside 0–11 matches no case and adds nothing for that player.
	 */
	private void generate(final int pLine, final int pBase, final int pType) {
		switch(pType) {
			case 0:
				generateType02468(pLine, pBase, 8);
				break;
			case 1:
				generateType1(pLine, pBase);
				break;
			case 2:
				generateType02468(pLine, pBase, 7);
				break;
			case 3:
				generateType3(pLine, pBase);
				break;
			case 4:
				generateType02468(pLine, pBase, 6);
				break;
			case 5:
				generateType5(pLine, pBase);
				break;
			case 6:
				generateType02468(pLine, pBase, 5);
				break;
			case 7:
				generateType7(pLine, pBase);
				break;
			case 8:
				generateType02468(pLine, pBase, 4);
				break;
			case 9:
				generateType9(pLine, pBase);
				break;
			case 10:
				generateType10(pLine, pBase);
				break;
			case 11:
				generateType11(pLine, pBase);
				break;
		}
	}
	
	/**
	 * Index i runs from 0 to count − 1, and getCenterXBlock's first argument becomes 7 − i for
	 * player 1. Example: count 4 for player 1 uses 7, 6, 5, 4.
	 */
	private void generateType02468(final int pLine, final int pBase, final int count) {
		final Board board = mScene.getBoard();
		for(int i = 0; i < count; i++) {
			Checker checker = new Checker(
					board.getCenterXBlock(getLine(0, pBase, i), pLine),
					board.getCenterYBlock(i, getLine(pLine, pBase, 0)),
					pBase, mScene);
			addChecker(checker);
		}
	}
	
	/**
	 * Eight columns, zigzagging between row offsets 0 and 1. For player 0, even columns take
	 * offset 0; player 1 gets the opposite parity, so (0 + 1) % 2 = 1 gives column 0 offset 1.
	 */
	private void generateType1(int pLine, int pBase) {
		final Board board = mScene.getBoard();
		for(int i = 0; i < 8; i++) {
			int typeCheck = (i+pBase) % 2 == 0 ? 0 : 1;
			Checker checker = new Checker(
					board.getCenterXBlock(i, pLine),
					board.getCenterYBlock(i, getLine(pLine, pBase, typeCheck)),
					pBase, mScene);
			addChecker(checker);
		}
	}
	
	/**
	 * Nine checkers in three groups. Columns 3i and 3i+1 go on offset 1, and a third checker sits
	 * on offset 0 at the x halfway between them.
	 */
	private void generateType3(int pLine, int pBase) {
		final Board board = mScene.getBoard();
		int line = getLine(pLine, pBase, 1);
		int line2 = getLine(pLine, pBase, 0);
		
		for(int i = 0; i < 3; i++) {
			Checker checker = new Checker(
					board.getCenterXBlock(i*3, line), board.getCenterYBlock(i*3, line),
					pBase, mScene);
			addChecker(checker);
			checker = new Checker(
					board.getCenterXBlock(i*3+1, line), board.getCenterYBlock(i*3+1, line),
					pBase, mScene);
			addChecker(checker);
			
			float centerX = board.getCenterXBlock(i*3, line2) + board.getCenterXBlock(i*3+1, line2);
			centerX /= 2;
			checker = new Checker(
					centerX, board.getCenterYBlock(i*3+1, line2),
					pBase, mScene);
			addChecker(checker);
		}
	}
	/**
	 * Eight checkers over columns 0–2 and 5–7. The middle column of each group has one checker on
	 * each offset, and the outer two sit at the y halfway between offsets 0 and 1.
	 */
	private void generateType5(int pLine, int pBase) {
		final Board board = mScene.getBoard();
		int line = getLine(pLine, pBase, 1);
		int line2 = getLine(pLine, pBase, 0);
		
		for(int i = 0; i < 2; i++) {
			float centerY = board.getCenterYBlock(i*5, line2) + board.getCenterYBlock(i*5, line);
			centerY /= 2;
			Checker checker = new Checker(
					board.getCenterXBlock(i*5, line2), centerY,
					pBase, mScene);
			addChecker(checker);
			
			checker = new Checker(
					board.getCenterXBlock(i*5+1, line2), board.getCenterYBlock(i*5+1, line2),
					pBase, mScene);
			addChecker(checker);
			
			checker = new Checker(
					board.getCenterXBlock(i*5+1, line), board.getCenterYBlock(i*5+1, line),
					pBase, mScene);
			addChecker(checker);
			
			checker = new Checker(
					board.getCenterXBlock(i*5+2, line2), centerY,
					pBase, mScene);
			addChecker(checker);
		}
	}
	/**
	 * Type 3 with the rows swapped: the pairs go on offset 0 and the centred checker on offset 1.
	 */
	private void generateType7(int pLine, int pBase) {
		final Board board = mScene.getBoard();
		int line = getLine(pLine, pBase, 1);
		int line2 = getLine(pLine, pBase, 0);
		
		for(int i = 0; i < 3; i++) {
			Checker checker = new Checker(
					board.getCenterXBlock(i*3, line2), board.getCenterYBlock(i*3, line2),
					pBase, mScene);
			addChecker(checker);
			checker = new Checker(
					board.getCenterXBlock(i*3+1, line2), board.getCenterYBlock(i*3+1, line2),
					pBase, mScene);
			addChecker(checker);
			
			float centerX = board.getCenterXBlock(i*3, line) + board.getCenterXBlock(i*3+1, line);
			centerX /= 2;
			checker = new Checker(
					centerX, board.getCenterYBlock(i*3+1, line),
					pBase, mScene);
			addChecker(checker);
		}
	}
	/**
	 * Twelve checkers. Pairs in columns 3i and 3i+1 go on offset 1, plus two checkers at the
	 * pair's mid x on offsets 2 and 0.
	 */
	private void generateType9(int pLine, int pBase) {
		final Board board = mScene.getBoard();
		int line = getLine(pLine, pBase, 1);
		int line2 = getLine(pLine, pBase, 2);
		int line3 = getLine(pLine, pBase, 0);
		
		for(int i = 0; i < 3; i++) {
			Checker checker = new Checker(
					board.getCenterXBlock(i*3, line), board.getCenterYBlock(i*3, line),
					pBase, mScene);
			addChecker(checker);
			checker = new Checker(
					board.getCenterXBlock(i*3+1, line), board.getCenterYBlock(i*3+1, line),
					pBase, mScene);
			addChecker(checker);
			
			float centerX = board.getCenterXBlock(i*3, line2) + board.getCenterXBlock(i*3+1, line2);
			centerX /= 2;
			checker = new Checker(
					centerX, board.getCenterYBlock(i*3+1, line2),
					pBase, mScene);
			addChecker(checker);
			
			checker = new Checker(
					centerX, board.getCenterYBlock(i*3+1, line3),
					pBase, mScene);
			addChecker(checker);
		}
	}
	/**
	 * A V of eight checkers: columns i and 7 − i both sit on offset i, so columns 3 and 4 reach
	 * offset 3.
	 */
	private void generateType10(int pLine, int pBase) {
		final Board board = mScene.getBoard();
		
		for(int i = 0; i < 4; i++) {
			Checker checker = new Checker(
					board.getCenterXBlock(i, getLine(pLine, pBase, i)),
					board.getCenterYBlock(i, getLine(pLine, pBase, i)),
				pBase, mScene);
			addChecker(checker);
			
			checker = new Checker(
					board.getCenterXBlock(7-i, getLine(pLine, pBase, i)),
					board.getCenterYBlock(7-i, getLine(pLine, pBase, i)),
				pBase, mScene);
			addChecker(checker);
		}
	}
	/**
	 * Adds four checkers to type 10's V: columns 2 and 5 on offset 0, and columns 3 and 4 on
	 * offset 1.
	 */
	private void generateType11(int pLine, int pBase) {
		this.generateType10(pLine, pBase);
		final Board board = mScene.getBoard();
		
		for(int i = 0; i < 2; i++) {
			Checker checker = new Checker(
					board.getCenterXBlock(i+2, getLine(pLine, pBase, i)),
					board.getCenterYBlock(i+2, getLine(pLine, pBase, i)),
				pBase, mScene);
			addChecker(checker);
			
			checker = new Checker(
					board.getCenterXBlock(7-i-2, getLine(pLine, pBase, i)),
					board.getCenterYBlock(7-i-2, getLine(pLine, pBase, i)),
				pBase, mScene);
			addChecker(checker);
		}
	}
	
	/**
	 * Every checker goes into both the layer and the scene's list, keeping the two in step.
	 */
	private void addChecker(Checker pChecker) {
		this.mScene.getCheckersLayer().addEntity(pChecker);
		this.mScene.getListCheckers().add(pChecker);
	}
	
	/**
	 * Example: row 0 with offset 1 gives row 1 for player 0 and 7 − 1 = 6 for player 1.
	 */
	private int getLine(int pLine, int pBase, int pAdd) {
		pLine += pAdd;
		if(pBase == 1) {
			pLine = 7-pLine;
		}
		return pLine;
	}
}
