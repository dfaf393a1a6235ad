/*
 * Static helpers for several unrelated jobs: checking a FLAC frame header against stream settings,
 * formatting durations and log lines, reading navigation arguments from a Bundle, caching
 * reflective lookups of ExoPlayer effect builders, thin calls into kotlin-reflect, and ImageView
 * loading and animation. readFlacFrameHeader calls blockSizeFromCode in the middle of parsing, so
 * the extra bytes that call consumes line up with the header layout. The five companion fields
 * stay null until loadReflectionMembers fills them, so it has to run before anything reads them.
 * setAnimatedImageResource and stopAnimation work on the same ImageView, and the view's tag
 * records which animation resource is showing.
 */
package app.core

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import app.dispatch.IndexedCallback
import app.task.AppLogger
import app.task.LogSource
import app.task.Task
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import app.util.AppUtils
import app.imaging.ImageLoader
import com.google.android.exoplayer2.extractor.FlacFrameReader.SampleNumberHolder
import com.google.android.exoplayer2.ParserException
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaType
import alnerix.AlneRixActivityArgs
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import io.mirilin.dalretia.R

abstract class ImageUtils {
    
    companion object {
        @JvmField
        var setRotationDegreesMethod: Method? = null
        @JvmField
        var scaleRotateBuildMethod: Method? = null
        @JvmField
        var frameFactoryBuilderCtor: Constructor<*>? = null
        @JvmField
        var frameFactoryBuildMethod: Method? = null
        @JvmField
        var scaleRotateBuilderCtor: Constructor<*>? = null
        
        @JvmStatic
        fun isWavFile(input: ExtractorInput): Boolean {
            val scratch = ParsableByteArray(8)
            // WavHeaderReader and its ChunkHeader are package-private in ExoPlayer.
            // "RIFF" and "RF64" chunk ids
            // The form type comes after the RIFF header. It is read into the start of scratch
            // and then parsed from position 0.
            // "WAVE" form type
            throw UnsupportedOperationException("WavHeaderReader.ChunkHeader: package-private in ExoPlayer")
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun findWavChunk(chunkId: Int, input: ExtractorInput, scratch: ParsableByteArray): Any {
            // WavHeaderReader and its ChunkHeader are package-private in ExoPlayer.
            // Chunks are skipped one by one until the id matches. Only an exception stops the
            // search early.
            // The 8 added covers the chunk's id and size fields on top of its payload size.
            // skipFully takes an Int, and converting a larger value would wrap. Such chunks
            // are rejected instead.
            throw UnsupportedOperationException("WavHeaderReader.ChunkHeader: package-private in ExoPlayer")
        }

        const val RESERVED_A: Int = 0
        const val RESERVED_B: Int = 0
        const val RESERVED_C: Int = 0
        const val RESERVED_D: Int = 0
        const val RESERVED_E: Int = 0
        const val RESERVED_F: Int = 0
        const val RESERVED_G: Int = 0
        const val RESERVED_H: Int = 0
        const val RESERVED_I: Int = 0
        const val RESERVED_O: Int = 0
        const val RESERVED_P: Int = 0
        const val RESERVED_Q: Int = 0
        const val RESERVED_R: Int = 0
        const val RESERVED_S: Int = 0

        @JvmStatic
        fun logFormatted(mainTask: Task, logSource: LogSource, message: String) {
            val tag = logSource.tag
            val timingName = mainTask.name
            // The message is left-aligned and padded to at least 22 characters, so task names line
            // up in the log whenever messages are no longer than that.
            AppLogger.logger.fine("$tag ${String.format("%-22s", message)}: $timingName")
        }

        /**
         * Checks the FLAC frame header at the buffer's position against the stream settings,
         * stores its sample number in [holder] and verifies the header's CRC-8.
         */
        @JvmStatic
        fun readFlacFrameHeader(
            frameStartBuffer: ParsableByteArray,
            frameConfig: FlacStreamMetadata,
            syncWord: Int,
            holder: SampleNumberHolder
        ): Boolean {
            // Stays false unless parsing reaches the CRC check and the CRC matches; every early
            // return and a caught NumberFormatException also give false.
            var resultFlag = false
            // Saved so the CRC-8 below covers the header from its first sync byte.
            val startPosition = frameStartBuffer.position

            // This reads 4 bytes. Everything above the low 16 bits must equal syncWord. The low 16
            // bits hold the block-size, sample-rate, channel, bit-depth and reserved fields.
            val fullHeader = frameStartBuffer.readUnsignedInt()
            // The header must match syncWord exactly in the top 16 bits, so the caller's syncWord
            // also fixes the blocking-strategy bit tested next.
            val extractedSync = fullHeader ushr 16
            if (extractedSync == syncWord.toLong()) {
                // The lowest bit of the sync half selects variable blocking, where the coded
                // number is a sample index, or fixed blocking, where it is a frame index.
                val isVariableBlockFlag = (extractedSync and 1L) == 1L
                // Example: if the low 16 bits are 0xC908, then blockSizeCode is 12, sampleRateCode
                // is 9, channelsFlag is 0, bitsPerSampleCode is 4 and the reserved bit is 0.
                val blockSizeCode = (fullHeader shr 12 and 15L).toInt()
                val sampleRateCode = (fullHeader shr 8 and 15L).toInt()
                val channelsFlag = (fullHeader shr 4 and 15L).toInt()
                val bitsPerSampleCode = (fullHeader shr 1 and 7L).toInt()
                val reservedFlag = (fullHeader and 1L) == 1L
                // Codes 0–7 give the channel count minus one; codes 8–10 are stereo layouts, so
                // they only match a two-channel stream; codes above 10 never match.
                var channelsMatch = if (channelsFlag <= 7) {
                    channelsFlag == frameConfig.channels - 1
                } else if (channelsFlag > 10) {
                    false
                } else {
                    frameConfig.channels == 2
                }

                // A bits-per-sample code of 0 means the value is taken from the stream settings,
                // so it is always accepted; the reserved bit must be clear.
                if (channelsMatch && (bitsPerSampleCode == 0 || bitsPerSampleCode == frameConfig.bitsPerSampleLookupKey) && !reservedFlag) {
                    try {
                        // A malformed coded number throws NumberFormatException, which the catch
                        // below turns into a false result.
                        var value = frameStartBuffer.readUtf8EncodedLong()
                        // With fixed blocking, the frame index is scaled by the maximum block
                        // size; for example, frame 10 with 4096-sample blocks gives sample 40960.
                        holder.sampleNumber =
                            if (isVariableBlockFlag) value else value * frameConfig.maxBlockSizeSamples
                        // For codes 6 and 7 this reads one or two more bytes; they come right
                        // after the coded number and before any sample-rate bytes, so this call
                        // has to come first.
                        value = blockSizeFromCode(blockSizeCode, frameStartBuffer).toLong()
                        // Code 0 yields -1 and is rejected, as is any block size larger than the
                        // stream maximum.
                        if (value != -1L && value <= frameConfig.maxBlockSizeSamples) {
                            // Sample-rate code 0 means the rate comes from the stream settings, so
                            // no check and no extra bytes.
                            if (sampleRateCode != 0) {
                                if (sampleRateCode <= 11) {
                                    // Codes 1–11 name fixed rates and are compared by code, not by
                                    // value in Hz.
                                    if (sampleRateCode != frameConfig.sampleRateLookupKey) {
                                        return false
                                    }
                                } else if (sampleRateCode == 12) {
                                    // Code 12 stores the rate in kHz in one byte; for example, 44
                                    // means 44000 Hz.
                                    val frameSampleRate = frameStartBuffer.readUnsignedByte() * 1000
                                    if (frameSampleRate != frameConfig.sampleRate) {
                                        return false
                                    }
                                } else {
                                    // Code 15 is rejected here; code 13 stores the rate in Hz and
                                    // code 14 in tens of Hz, both in two bytes.
                                    if (sampleRateCode > 14) {
                                        return false
                                    }
                                    // Example: with code 14 and a stored value of 4410, the frame
                                    // rate is 44100 Hz.
                                    val rawSampleRate = frameStartBuffer.readUnsignedShort()
                                    var frameSampleRate = rawSampleRate
                                    if (sampleRateCode == 14) {
                                        frameSampleRate = rawSampleRate * 10
                                    }

                                    if (frameSampleRate != frameConfig.sampleRate) {
                                        return false
                                    }
                                }
                            }

                            // The CRC-8 byte follows all the variable-length header fields, so the
                            // position here depends on every read above.
                            val crcByte = frameStartBuffer.readUnsignedByte()
                            val currentPosition = frameStartBuffer.position
                            // This is the index of the CRC byte itself, so the checksum runs from
                            // startPosition up to, but not including, that byte.
                            val endIndex = currentPosition - 1
                            val bytes = frameStartBuffer.data
                            var index = startPosition
                            var crcAccumulator = 0

                            // If the CRC byte is the first byte after startPosition, the loop
                            // exits at once with a CRC of 0.
                            while (true) {
                                if (index >= endIndex) {
                                    channelsMatch = (crcByte == crcAccumulator)
                                    resultFlag = channelsMatch
                                    break
                                } else {
                                    val byteValue = bytes[index]
                                    // The running value is passed back in as the initial value, so
                                    // feeding one byte at a time gives the same CRC as a single
                                    // call over the whole range.
                                    crcAccumulator =
                                        Util.crc8(bytes, index, index + 1, crcAccumulator)
                                    ++index
                                }
                            }
                        }
                    } catch (e: NumberFormatException) {
                        // A malformed coded sample number means this is no frame header.
                    }
                }
            }

            // The buffer position is never restored: on success it sits just past the CRC byte,
            // and on failure it stays wherever reading stopped.
            return resultFlag
        }

        @JvmStatic
        fun blockSizeFromCode(code: Int, buffer: ParsableByteArray): Int {
            // Examples: code 1 gives 192; codes 2–5 give 576, 1152, 2304, 4608; codes 8–15 give
            // 256 up to 32768, because the infix shl binds more loosely than the subtraction.
            return when (code) {
                1 -> 192
                in 2..5 -> 144 shl code
                // Codes 6 and 7 store the block size minus one in one or two extra bytes and
                // advance the buffer, while the other codes read nothing.
                6 -> buffer.readUnsignedByte() + 1
                7 -> buffer.readUnsignedShort() + 1
                in 8..15 -> 256 shl code - 8
                else -> -1
            }
        }

        @JvmStatic
        fun compareNullable(left: Comparable<Any>?, right: Comparable<Any>?): Int {
            return when {
                // Two nulls also count as the same reference, so they compare equal; otherwise
                // null sorts before any value.
                left === right -> 0
                left == null -> -1
                right == null -> 1
                else -> left.compareTo(right)
            }
        }

        /**
         * Rounds to the nearest whole unit, half away from zero, and chooses s, ms or µs by size.
         */
        @JvmStatic
        fun formatDuration(timeNs: Long): String {
            val sb = StringBuilder()
            // Because Long division truncates toward zero, adding half a unit for positive values
            // and subtracting it for negative ones rounds halves away from zero.
            val timeString = when {
                // The limits sit at 999.5 of the smaller unit, so a value that would round to 1000
                // moves up a unit; for example, 999600 ns gives (999600 + 500000) / 1000000 = 1
                // ms.
                timeNs <= -999500000L ->
                    AppUtils.appendLongAndString(sb, (timeNs - 500000000L) / 1000000000L, " s ")

                timeNs <= -999500L ->
                    AppUtils.appendLongAndString(sb, (timeNs - 500000L) / 1000000L, " ms")

                timeNs <= 0L ->
                    AppUtils.appendLongAndString(sb, (timeNs - 500L) / 1000L, " \u00b5s")

                timeNs < 999500L ->
                    AppUtils.appendLongAndString(sb, (timeNs + 500L) / 1000L, " \u00b5s")

                timeNs < 999500000L ->
                    AppUtils.appendLongAndString(sb, (timeNs + 500000L) / 1000000L, " ms")

                else ->
                    AppUtils.appendLongAndString(sb, (timeNs + 500000000L) / 1000000000L, " s ")
            }
            // Every unit string is three characters, including " s " with its trailing space, so
            // the result is right-aligned in at least six characters with the units in one column.
            return String.format("%6s", timeString)
        }

        /**
         * Builds activity arguments where deviceUuid and time are required, alertValue defaults to
         * -1 and isChartReversed defaults to false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlneRixActivityArgs {
            var alertValue: Int
            var uuid: String
            var isChartReversed: Boolean
            var time: Long
            // The class loader is set before any value is read from the Bundle.
            bundle.apply { setClassLoader(AlneRixActivityArgs::class.java.classLoader) }.containsKey("deviceUuid").let {
                if (!it) {
                    throw IllegalArgumentException("Required argument \"deviceUuid\" is missing and does not have an android:defaultValue")
                } else {
                    val uuid2 = bundle.getString("deviceUuid")
                    if (uuid2 == null) {
                        throw IllegalArgumentException("Argument \"deviceUuid\" is marked as non-null but was passed a null value.")
                    } else {
                        uuid = uuid2
                        // This check runs only after deviceUuid has passed, so a Bundle missing
                        // both keys reports deviceUuid first.
                        if (bundle.containsKey("time")) {
                            time = bundle.getLong("time")
                            if (bundle.containsKey("alertValue")) {
                                alertValue = bundle.getInt("alertValue")
                            } else {
                                alertValue = -1
                            }

                            if (bundle.containsKey("isChartReversed")) {
                                isChartReversed = bundle.getBoolean("isChartReversed")
                            } else {
                                isChartReversed = false
                            }

                            return AlneRixActivityArgs(uuid, time, alertValue, isChartReversed)
                        } else {
                            throw IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun hasNoGetter(descriptor: PropertyDescriptor): Boolean {
            return descriptor.getter == null
        }

        /** Looks up the effect builder classes by reflection, once. */
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun loadReflectionMembers() {
            // Two builder groups are cached independently, and each is looked up again only when
            // any of its handles is still null.
            var frameFactoryBuilderClass: Class<*>
            if (scaleRotateBuilderCtor == null || setRotationDegreesMethod == null || scaleRotateBuildMethod == null) {
                val magnitudeFilterClass =
                    Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation\$Builder")
                scaleRotateBuilderCtor =
                    magnitudeFilterClass.getConstructor()
                // javaPrimitiveType gives the primitive float class, which getMethod needs to find
                // a method that takes a float rather than a boxed Float.
                setRotationDegreesMethod = magnitudeFilterClass.getMethod(
                    "setRotationDegrees",
                    java.lang.Float::class.javaPrimitiveType
                )
                scaleRotateBuildMethod =
                    magnitudeFilterClass.getMethod("build")
            }
            // Returning here skips the second lookup once both of its handles are set.
            if (frameFactoryBuilderCtor != null && frameFactoryBuildMethod != null) {
                return
            }
            // Class.forName throws ClassNotFoundException if the ExoPlayer effect classes are not
            // on the classpath, leaving this group's fields null.
            frameFactoryBuilderClass =
                Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor\$Factory\$Builder") as Class<*>
            frameFactoryBuilderCtor =
                frameFactoryBuilderClass.getConstructor()
            frameFactoryBuildMethod = frameFactoryBuilderClass.getMethod(
                "build"
            )
        }

        @JvmStatic
        fun getJavaType(kotlinType: KType): Type {
            // Any other KType implementation throws ClassCastException here.
            // KTypeImpl's type supplier is internal to kotlin-reflect; its public counterpart is
            // kotlin-reflect's KType.javaType, which reads the supplier and falls back the same way.
            return kotlinType.javaType
        }

        @JvmStatic
        fun getJavaMethod(function: KFunction<*>): Method? {
            // The callable's caller is internal to kotlin-reflect; KFunction.javaMethod reads it.
            // Null when the caller's member is not a Method, for example a constructor.
            return function.javaMethod
        }

        @JvmStatic
        fun getJavaField(property: KProperty<*>): Field? {
            // The field info is internal to kotlin-reflect; KProperty.javaField reads it.
            // Null when the property has no field info. The Field is computed on first access.
            return property.javaField
        }

        /**
         * Just forwards to loadImageNoCache, so every image loaded this way skips both the memory
         * and network caches.
         */
        @JvmStatic
        fun loadImage(imageView: ImageView, imgUrl: String) {
            loadImageNoCache(imageView, imgUrl)
        }

        @JvmStatic
        fun loadImageNoCache(imageView: ImageView, imgUrl: String) {
            // R.drawable.ic_placeforchart is passed as the placeholder resource, and the request
            // runs at NORMAL priority with no memory or network caching.
            ImageLoader.load(
                imageView,
                imgUrl,
                R.drawable.ic_placeforchart,
                null,
                MemoryPolicy.NO_CACHE,
                NetworkPolicy.NO_CACHE,
                Picasso.Priority.NORMAL,
                IndexedCallback(imageView, 25)
            )
        }

        @JvmStatic
        fun setAnimatedImageResource(imageView: ImageView, resourceId: Int) {
            // The view tag holds the resource id last set here; a tag that is not an Int counts as
            // none.
            val currentResourceId: Int? = imageView.getTag() as? Int
            // Setting the same id again does nothing, so calling this repeatedly does not restart
            // a running animation.
            if (currentResourceId == null || currentResourceId != resourceId) {
                imageView.tag = resourceId
                imageView.setImageResource(resourceId)
                val drawable: Drawable? = imageView.getDrawable()
                var animDrawable: AnimationDrawable? = drawable as? AnimationDrawable
                // Only AnimationDrawable resources start; any other drawable is shown without
                // starting anything.
                animDrawable?.start()
            }

        }

        @JvmStatic
        fun stopAnimation(imageView: ImageView) {
            // The tag is left unchanged, so a later setAnimatedImageResource call with the same id
            // does not restart the stopped animation.
            val drawable: Drawable? = imageView.getDrawable()
            val animDrawable: AnimationDrawable? = drawable as? AnimationDrawable
            animDrawable?.stop()
        }

        @JvmStatic
        fun getNullabilityQualifier(classRef: Any): Any {
            // The cache, the class reference and the loader are minified kotlin-reflect members
            // with no public counterpart.
            throw UnsupportedOperationException("kotlin-reflect nullability qualifier cache: minified library members")
        }
    }

    abstract fun addSuppressed(owner: Throwable, suppressed: Throwable)
}
