/*
 * Copies bytes from an input stream to an output stream on a separate thread, either writing each
 * byte through at once or, when silent, keeping them in a list until flush() writes them out. The
 * static create methods build and start the thread in one step.
 */
package org.garratec.clawcircus.IO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RedirectThread extends Thread {

	protected InputStream from;
	protected OutputStream to;
	protected List<Integer> buffer;
	protected boolean silent;

	public RedirectThread(InputStream from, OutputStream to, boolean silent) {
		assert from != null;
		assert to != null;
		this.from = from;
		this.to = to;
		this.silent = silent;
		this.buffer = new ArrayList<Integer>();
	}

	public RedirectThread(InputStream from, OutputStream to) {
		this(from, to, false);
	}

	/**
	 * With no output stream given, bytes go to System.out.
	 */
	public RedirectThread(InputStream from, boolean silent) {
		this(from, System.out, silent);
	}

	public RedirectThread(InputStream from) {
		this(from, false);
	}

	@Override
	public void run() {
		try {
			// read() returns -1 only at end of stream; every other value is one byte from 0 to
			// 255.
			for (int b = from.read(); b != -1; b = from.read()) {
				if (silent)
					buffer.add(b);
				else
					to.write(b);
			}
			// An IOException skips this flush and ends the thread without notice.
			to.flush();
		} catch (IOException ex) {
			return;
		}
	}

	public void flush() {
		try {
			for (int b : buffer) {
				to.write(b);
			}
		} catch (IOException ex) {
		}
		// The buffer is cleared even if a write failed, so those bytes are not retried.
		buffer.clear();
	}

	public static RedirectThread create(InputStream from, OutputStream to) {
		RedirectThread rt = new RedirectThread(from, to);
		rt.start();
		return rt;
	}

	public static RedirectThread create(InputStream from, OutputStream to,
			boolean silent) {
		RedirectThread rt = new RedirectThread(from, to, silent);
		rt.start();
		return rt;
	}

	public static RedirectThread create(InputStream from) {
		RedirectThread rt = new RedirectThread(from);
		rt.start();
		return rt;
	}

	public static RedirectThread create(InputStream from, boolean silent) {
		RedirectThread rt = new RedirectThread(from, silent);
		rt.start();
		return rt;
	}
}
