/*
 * Serves an ExoPlayer DataSource over a local file, reading it through a DecryptingInputStream
 * built from the file stream and the supplied cipher. open resolves the file from the DataSpec URI
 * path, records the file's available byte count, skips to the requested position and works out how
 * many bytes may be read. read hands out at most that many and counts them down, and close
 * releases the stream so open can run again. The uri, stream, bytesRemaining and opened fields are
 * shared across these calls, so open must come before read.
 */
package app.cache2

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import javax.crypto.Cipher

/**
 * The same Cipher instance is handed to every stream this source opens.
 */
class EncryptedFileDataSource(
    private val cipher: Cipher,
) : DataSource {

    private var uri: Uri? = null
    private var stream: DecryptingInputStream? = null
    private var bytesRemaining: Long = 0
    private var opened = false

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        // A second open without a close in between keeps the current stream and position and only
        // returns the count still left.
        if (opened) {
            return bytesRemaining
        }

        uri = dataSpec.uri
        // Only the path part of the URI is used, and a URI without a path throws a
        // NullPointerException here.
        val path = uri!!.path!!
        val file = File(path)
        val fis = FileInputStream(file)
        val dis = DecryptingInputStream(fis, cipher)

        // Set actual available length based on file size
        try {
            dis.remainingBytes = fis.available()
        } catch (e: IOException) {
        }
        stream = dis
        var skipped: Long = 0
        // skip may return fewer bytes than asked for, and when it returns 0 a single byte is read
        // to tell a stall from end of file; for example, position 10 with skip returning 4, then
        // 0, then 5 ends at 4 + 1 + 5 = 10.
        while (skipped < dataSpec.position) {
            val skip = dataSpec.position - skipped
            var amount = dis.skip(skip)
            if (amount == 0L) {
                if (dis.read() != -1) {
                    amount = 1
                } else {
                    throw EOFException()
                }
            }
            skipped += amount
        }
        if (dataSpec.length != -1L) {
            bytesRemaining = dataSpec.length
        } else {
            // With no requested length, 1000 available bytes and a position of 200 leave 800 to
            // read.
            bytesRemaining = stream!!.remainingBytes.toLong()
            // Int.MAX_VALUE is treated as an unknown size, not as a real byte count.
            if (bytesRemaining == Int.MAX_VALUE.toLong()) {
                bytesRemaining = -1 // -1 marks an unknown length
            } else {
                bytesRemaining -= skipped
            }
        }
        opened = true
        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) {
            return 0
        } else if (bytesRemaining == 0L) {
            return -1
        }
        // Reads are capped so they never run past the DataSpec range unless its length is unknown.
        val bytesToRead: Int = if (bytesRemaining == -1L) {
            length
        } else {
            minOf(bytesRemaining, length.toLong()).toInt()
        }
        val bytesRead = stream!!.read(buffer, offset, bytesToRead)
        if (bytesRead == -1) {
            if (bytesRemaining != -1L) {
                // The end of the stream is reached before the length is
                // exhausted.
                throw EOFException()
            }
            return -1
        }
        if (bytesRemaining != -1L) {
            bytesRemaining -= bytesRead.toLong()
        }
        return bytesRead
    }

    override fun getResponseHeaders(): MutableMap<String, MutableList<String>> {
        return Collections.emptyMap()
    }

    override fun getUri(): Uri? {
        return uri
    }

    /** Transfer events are not reported. */
    override fun addTransferListener(transferListener: TransferListener) {
    }

    /**
     * Clearing the stream in finally leaves the source ready for a fresh open even if closing
     * throws.
     */
    override fun close() {
        uri = null
        try {
            stream?.close()
        } finally {
            stream = null
            if (opened) {
                opened = false
            }
        }
    }
}
