/*
 * Wraps a stream and gives out at most a fixed number of bytes, then reports end of stream once
 * they are spent. Reads, skips and available are clamped to the remaining count. Mark and reset
 * save and restore that count along with the inner stream's position.
 */
package app.util.throwable;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that limits the number of bytes which can be read.
 */
public final class LimitedInputStream
    extends FilterInputStream
{
  public long remaining;
  /**
   * -1 means no mark has been set yet; reset refuses to run until mark stores a count here.
   */
  public long markedRemaining = -1;

  public LimitedInputStream(InputStream in)
  {
    super(in);
    if (in == null)
      throw new NullPointerException();
    // The budget is one byte over 1 MiB, which is 1,048,577 bytes.
    remaining = 1 * 1024 * 1024 + 1;
  }

  @Override
  public final int available() throws IOException
  {
    return (int)Math.min(this.in.available(), this.remaining);
  }

  @Override
  public final synchronized void mark(int readLimit)
  {
    this.in.mark(readLimit);
    this.markedRemaining = this.remaining;
  }

  @Override
  public final int read() throws IOException
  {
    if (this.remaining != 0)
    {
      int count = this.in.read();
      if (count != -1)
      {
        this.remaining--;
      }
      return count;
    }
    return -1;
  }

  @Override
  public final synchronized void reset() throws IOException
  {
    if (!this.in.markSupported())
      throw new IOException("Mark not supported");
    if (this.markedRemaining == -1)
      throw new IOException("Mark not set");
    this.in.reset();
    this.remaining = this.markedRemaining;
  }

  @Override
  public final long skip(long n) throws IOException
  {
    n = Math.min(n, remaining);
    final long count = this.in.skip(n);
    // Only the bytes the inner stream actually skipped are charged, which may be fewer than
    // requested.
    this.remaining -= count;
    return count;
  }

  @Override
  public final int read(byte[] buf, int offset, int length) throws IOException
  {
    if (this.remaining == 0)
      return -1;
    // Example: with 10 remaining and length 4096, only 10 bytes are requested from the inner
    // stream.
    length = (int)Math.min(length, this.remaining);
    int count = this.in.read(buf, offset, length);
    if (count != -1)
    {
      this.remaining -= count;
    }
    return count;
  }

}
