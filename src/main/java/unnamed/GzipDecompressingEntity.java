/*
 * Decompresses the wrapped entity's body only when its first two bytes are the gzip magic number,
 * whatever the headers say. getContent peeks at them through a pushback stream and returns either
 * a GZIPInputStream over it or the pushback stream itself. The opened streams stay in fields so
 * consumeContent can close them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * <p/>
 * GZip解压缩实体
 * </p>
 */
final class GzipDecompressingEntity extends HttpEntityWrapper {

    public GzipDecompressingEntity(final HttpEntity entity) {
        super(entity);
    }

    @Override
    final public InputStream getContent() throws IOException {
    	rawStream = wrappedEntity.getContent();
		pushbackStream = new PushbackInputStream(rawStream, 2);

		// peek at the first two bytes for the gzip magic number
		boolean gzipped = false;
		if (pushbackStream != null) {
			byte[] header = new byte[2];
			int read = pushbackStream.read(header);
			// Pushing the bytes back lets either returned stream start at the very first byte of
			// the body.
			if (read > 0) pushbackStream.unread(header, 0, read);
			// Little-endian combine: bytes 0x1f, 0x8b give 0x1f | 0x8b00 = 0x8b1f; the mask drops
			// sign extension from a negative second byte.
			int magic = header[0] & 0xff | header[1] << 8 & 0xff00;
			gzipped = read == 2 && magic == GZIPInputStream.GZIP_MAGIC;
		}

        return gzipped ?
        		gzipStream = new GZIPInputStream(pushbackStream) : pushbackStream;
    }

    @Override
    final public long getContentLength() {
		// The decompressed size is not known in advance.
		return -1;
    }

    ///////////////////////////////////////////////////////////////////////////
	// If we need to manually close entities
	///////////////////////////////////////////////////////////////////////////
    InputStream rawStream;
    PushbackInputStream pushbackStream;
    GZIPInputStream gzipStream;

	@Override
	public void consumeContent() throws IOException {
    	HttpConfig.closeQuietly(rawStream);
    	HttpConfig.closeQuietly(pushbackStream);
    	HttpConfig.closeQuietly(gzipStream);
        super.consumeContent();
	}
}
