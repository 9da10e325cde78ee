package ru.elbevia.utils.io;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * A plain input stream on the descriptor of an opened save file; closing it closes the file.
 */
public class SFileInputStream extends FileInputStream {

	public SFileInputStream(FileDescriptor fd) {
		super(fd);
	}
}
