/*
 * Save file names; InfoGame builds its save prefix from fileSave.
 */
package ru.elbevia.games.checkers;

public class Const
{
	public static final String fileSave = "savefileforcheckers",
							   fileSaveGame = "savefileforcheckersgame";
}
