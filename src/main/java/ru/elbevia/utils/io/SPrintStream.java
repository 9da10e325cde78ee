package ru.elbevia.utils.io;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A plain PrintStream for the save files: what is printed is written as it is.
 */
public class SPrintStream extends PrintStream {

	public SPrintStream(OutputStream out) {
		super(out);
	}
}
