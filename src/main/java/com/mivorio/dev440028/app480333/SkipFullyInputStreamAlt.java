package com.mivorio.dev440028.app480333;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStreamAlt extends FilterInputStream {
	public SkipFullyInputStreamAlt(InputStream stream) {
		super(stream);
	}

	// Falls back to reading a single byte when the wrapped stream skips nothing.
	@Override
	public final long skip(long byteCount) throws IOException {
		long total;
		long skipped;
		for (total = 0L; total < byteCount; total += skipped) {
			skipped = this.in.skip(byteCount - total);
			if (skipped != 0L)
				continue;
			// Reads one byte to tell a stalled stream from its end; fewer than byteCount are
			// returned only at end of stream.
			if (read() < 0)
				break;
			skipped = 1L;
		}
		return total;
	}
}
