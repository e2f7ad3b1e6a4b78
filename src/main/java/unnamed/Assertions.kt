/*
 * Static helpers grouped in one companion object. They cover soft condition checks that log
 * through AppLog or report through ErrorReporter, loading GL shaders from raw resources, zlib
 * compression and decompression, little-endian byte I/O and C-style byte escaping. They also
 * extract closed-caption data from SEI messages into media3 TrackOutputs, compute view edges and
 * margins that respect layout direction, and manage tasks in the shared DownloadRequestQueue
 * singleton's activeRequests map. parseSeiNalUnit finds each qualifying message and positions the
 * buffer before handing it to parseSeiPayload. readLittleEndianLong relies on readBytes to fill
 * its buffer first.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.opengl.GLES20
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

abstract class Assertions {
    companion object {

        /**
         * A false condition only logs msg as a warning, and the caller then continues. msg comes
         * first here, but second in checkNotNullWithMessage.
         */
        fun checkWithMessage(msg: String, condition: Boolean) {
            if (!condition) {
                AppLog.logWarning(msg)
            }
        }

        @JvmStatic
        fun checkAssertion(condition: Boolean) {
            if (!condition) {
                ErrorReporter.reportAssertion()
            }
        }

        /**
         * Accepts 0 until bound, so bound 3 admits 0, 1 and 2, while -1 or 3 throws. A bound of 0
         * rejects every index.
         */
        fun checkElementIndex(index: Int, bound: Int) {
            if (index < 0 || index >= bound) {
                throw IndexOutOfBoundsException()
            }
        }

        /**
         * Same shape as checkWithMessage, but logs at debug level.
         */
        fun checkState(msg: String, condition: Boolean) {
            if (!condition) {
                AppLog.logDebug(msg)
            }
        }

        /**
         * parseSeiPayload uses this to flag a missing sample time.
         */
        fun checkCondition(condition: Boolean) {
            if (!condition) {
                ErrorReporter.reportFailure()
            }
        }

        @JvmStatic
        fun checkNotNull(arg: Any?) {
            if (arg == null) {
                ErrorReporter.reportFailure()
            }
        }

        fun checkNotNullWithMessage(arg: Any?, msg: String) {
            if (arg == null) {
                AppLog.logDebug(msg)
            }
        }

        @JvmStatic
        fun loadShader(context: Context, type: Int, resourceId: Int): Int {
            val shaderCode = context.resources.openRawResource(resourceId)
            val bufferedReader = BufferedReader(InputStreamReader(shaderCode))
            val stringBuilder = StringBuilder()
            try {
                var line: String? = bufferedReader.readLine()
                while (line != null) {
                    // readLine strips line terminators, so each one is restored to keep the GLSL
                    // source's line structure, such as directives on their own lines and line
                    // numbers in compile errors.
                    stringBuilder.append(line).append('\n')
                    line = bufferedReader.readLine()
                }
            } catch (e: IOException) {
                // The finally block still closes the reader before this 0 is returned.
                return 0
            } finally {
                bufferedReader.close()
            }

            val shaderString = stringBuilder.toString()
            val shader = GLES20.glCreateShader(type)
            // glCreateShader returns 0 on failure, which equals GL_FALSE.
            if (shader != GLES20.GL_FALSE) {
                GLES20.glShaderSource(shader, shaderString)
                GLES20.glCompileShader(shader)
                val compileStatus = IntArray(1)
                GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
                return if (compileStatus[0] != 0) {
                    shader
                } else {
                    // The info log must be read before glDeleteShader, because deleting the failed
                    // shader object releases it.
                    val error = GLES20.glGetShaderInfoLog(shader)
                    GLES20.glDeleteShader(shader)
                    ErrorLogger.log(error)
                    return 0
                }
            } else {
                ErrorLogger.log("Failed to create shader")
                return 0
            }
        }

        /**
         * Compresses with BEST_SPEED into the zlib format that inflateStream's default Inflater
         * expects. Closing the stream via use writes the final block and trailer, so toByteArray
         * must come after it. A Deflater passed in explicitly is not ended by the stream, so end()
         * in finally frees its native memory.
         */
        fun deflate(data: ByteArray): ByteArray {
            val outputStream = ByteArrayOutputStream()
            val deflater = Deflater(Deflater.BEST_SPEED)
            try {
                DeflaterOutputStream(outputStream, deflater).use {
                    it.write(data)
                }
            } finally {
                deflater.end()
            }
            return outputStream.toByteArray()
        }

        /**
         * Returns the state of the task with the given id, or 7 when there is no such task.
         */
        @JvmStatic
        fun getState(taskId: Int): Int {
            // Looks up the task by id in the shared queue's activeRequests map.
            val progressInfo = DownloadRequestQueue.getInstance().activeRequests[taskId]
            return if (progressInfo != null) {
                progressInfo.state
            } else {
                7
            }
        }

        /**
         * Writes the caption data of a user data SEI payload to each of the outputs.
         *
         * @param sampleTimeUs The timestamp of the sample.
         * @param userDataPayload A parsable SEI buffer.
         * @param output The outputs to which the caption data should be written.
         */
        fun parseSeiPayload(sampleTimeUs: Long, userDataPayload: ParsableByteArray, output: Array<TrackOutput>) {
            // The low 5 bits carry cc_count and bit 0x40 the processing flag. For 0x43 the flag is
            // set and cc_count is 3, so byteCount is 9, covering the bytes that follow the skipped
            // one.
            val countryCode = userDataPayload.readUnsignedByte()
            if ((countryCode and 0x40) != 0) {
                // .1.. .... = process_cc_data_flag: True
                userDataPayload.skipBytes(1)
                // Three bytes for each of the cc_count entries.
                val byteCount = 3 * (countryCode and 0x1F) // cc_count(5)
                // sampleData advances the buffer, so the start offset is saved and restored for
                // each output; that way every output receives the same byteCount bytes.
                val offset = userDataPayload.position
                for (idx in output.indices) {
                    val currentOutput = output[idx]

                    userDataPayload.setPosition(offset)
                    currentOutput.sampleData(userDataPayload, byteCount, 0)
                    // The sample time must be set.
                    checkCondition(sampleTimeUs != -9223372036854775807L)

                    // Each caption chunk becomes its own sample of byteCount bytes at offset 0,
                    // with no encryption data.
                    currentOutput.sampleMetadata(sampleTimeUs, 1, byteCount, 0, null)
                }
            }
        }

        fun currentThreadId() = Thread.currentThread().id

        /**
         * getStartEdge and getEndEdge use this to swap left and right.
         */
        fun isRtl(view: View): Boolean {
            return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

        @JvmStatic
        fun clearCaches(context: Context, request: Boolean) {
            val filesDir = context.filesDir.name
            val dataDir = context.getDir(filesDir, Context.MODE_PRIVATE)
            val base = File(dataDir.absolutePath + File.separator + "caches" + File.separator + "r")
            if (request) {
                val baseExecutor = Executors.newSingleThreadExecutor()
                baseExecutor.submit(
                    DispatchRunnable2(
                        base,
                        16
                    )
                )
                // shutdown lets the submitted task finish but accepts no more, so the executor's
                // thread ends once the task completes.
                baseExecutor.shutdown()
                val tempDir = File(dataDir, "temp")
                val tempExecutor = Executors.newSingleThreadExecutor()
                tempExecutor.submit(
                    DispatchRunnable2(
                        tempDir,
                        16
                    )
                )
                tempExecutor.shutdown()
            } else {
                AppUtils.deleteRecursively(base)
                AppUtils.deleteRecursively(File(dataDir, "temp"))
            }
        }

        fun isMediaStoreUri(uri: Uri?): Boolean {
            // True only for a non-null content-scheme URI whose authority is MediaStore's; a file
            // or http URI yields false.
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        /**
         * Adds `item` to a holder that is either empty (null), a single element or an ArrayList of elements,
         * and returns the new holder.
         */
        @Suppress("UNCHECKED_CAST")
        fun appendToList(list: Any?, item: Any?): Any? {
            // With an empty holder, the item itself becomes the holder. A null item therefore
            // leaves it empty, and an ArrayList item would be treated as a list holder on the next
            // call.
            if (list == null) {
                return item
            }
            // An existing list is mutated in place and returned. For example, [a, b] plus c gives
            // the same list object holding [a, b, c].
            if (list is ArrayList<*>) {
                (list as ArrayList<Any?>).add(item)
                return list
            }
            // A single element a plus item b becomes a new list [a, b].
            val updatedList = ArrayList<Any?>(4)
            updatedList.add(list)
            updatedList.add(item)
            return updatedList
        }

        @JvmStatic
        fun stopWallpaperServices() {
            val db = DownloadRequestQueue.getInstance()
            for (entry in db.activeRequests.entries) {
                val item = entry.value
                with(item) {
                    if (tag == "VideoLiveWallpaperService") db.removeRequest(this)
                }
            }
        }


        fun getWidthOrZero(view: View?): Int {
            return view?.width ?: 0
        }

        fun getMarginStart2(view: View?): Int {
            // A non-null view must carry MarginLayoutParams, or the cast throws
            // ClassCastException. marginStart already resolves against layout direction.
            return if (view == null) 0 else (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        }

        fun getMarginEnd2(view: View?): Int {
            return if (view == null) 0 else (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        }

        /**
         * Returns the start edge in parent coordinates, optionally moved inward by paddingStart.
         * With left 10, right 110 and paddingStart 8, LTR gives 18 with padding and 10 without,
         * while RTL gives 102 with padding and 110 without. A null view gives 0.
         */
        fun getStartEdge(view: View?, usePadding: Boolean): Int {
            return if (view == null) {
                0
            } else if (isRtl(view)) {
                if (usePadding) view.right - view.paddingStart
                else view.right
            } else {
                if (usePadding) view.left + view.paddingStart
                else view.left
            }
        }

        /**
         * Mirror of getStartEdge. With left 10, right 110 and paddingEnd 8, LTR gives 102 with
         * padding and RTL gives 18; a null view gives 0.
         */
        fun getEndEdge(view: View?, usePadding: Boolean): Int {
            return if (view == null) {
                0
            } else if (isRtl(view)) {
                if (usePadding) view.left + view.paddingEnd
                else view.left
            } else {
                if (usePadding) view.right - view.paddingEnd
                else view.right
            }
        }

        /**
         * Produces C-style escapes: the named escapes for control characters, quotes and
         * backslash, printable ASCII as itself, and a three-digit octal escape for everything
         * else.
         */
        fun escapeBytes(bytes: ByteArray): String {
            val builder = java.lang.StringBuilder(bytes.size)
            for (b in bytes) {
                when (b.toInt()) {
                    '\r'.toInt() -> builder.append("\\r")
                    '\n'.toInt() -> builder.append("\\n")
                    '\t'.toInt() -> builder.append("\\t")
                    7 -> builder.append("\\a")
                    11 -> builder.append("\\v")
                    8 -> builder.append("\\b")
                    12 -> builder.append("\\f")
                    92 -> builder.append("\\\\")
                    39 -> builder.append("\\'")
                    34 -> builder.append("\\\"")
                    else -> {
                        // Bytes are signed, so values 128 to 255 arrive negative, fail this test
                        // and fall through to octal.
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toInt().toChar());
                        } else {
                            builder.append('\\');
                            // The masks discard sign extension, so byte 27 yields \033 and byte -1
                            // yields \377.
                            builder.append('0' + ((b.toInt() ushr 6) and 0x3)); // leading 2 bits
                            builder.append('0' + ((b.toInt() ushr 3) and 0x7)); // middle 3 bits
                            builder.append('0' + (b.toInt() and 0x7));
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Reads exactly endAt compressed bytes from the stream and inflates them into a buffer of
         * exactly offsetToOffset bytes. Any shortfall, corrupt data or unfinished stream throws
         * IllegalStateException instead of returning partial output. A stream that needs a preset
         * dictionary stops the loop and then fails one of the final checks.
         */
        fun inflateStream(
            fileStream: FileInputStream, endAt: Int, offsetToOffset: Int
        ): ByteArray {
            val inflater = Inflater()
            return try {
                val uncompressedData = ByteArray(offsetToOffset)
                var totalBytesRead = 0
                var bytesWritten = 0
                val chunk = ByteArray(2048)
                while (!inflater.finished() && !inflater.needsDictionary()
                    && totalBytesRead < endAt
                ) {

                    // Reads at most 2048 bytes and never past endAt, so the stream is left
                    // positioned just after the compressed region. For example, endAt 5000 takes
                    // 2048, 2048 and then 904 bytes.
                    val n = fileStream.read(chunk, 0, minOf(chunk.size, endAt - totalBytesRead))
                    if (n < 0) {
                        error("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $endAt bytes")
                    }
                    inflater.setInput(chunk, 0, n)
                    try {
                        bytesWritten += inflater.inflate(
                            uncompressedData, bytesWritten, offsetToOffset - bytesWritten
                        )
                    } catch (e: DataFormatException) {
                        // Format errors are rethrown as IllegalStateException with the same
                        // message, matching the error() failures below.
                        throw IllegalStateException(e.message)
                    }
                    totalBytesRead += n
                }

                // The count of compressed bytes read must match endAt exactly.
                if (totalBytesRead != endAt) {
                    error(
                        "Didn't read enough bytes during decompression. expected=$endAt actual=$totalBytesRead"
                    )
                } else if (!inflater.finished()) {
                    // Compressed input exceeding offsetToOffset of output fills the buffer before
                    // the end marker, which ends up here.
                    error("Inflater did not finish")
                } else {
                    uncompressedData
                }
            } finally {
                // end() runs on success and failure alike, freeing the Inflater's native memory.
                inflater.end()
            }
        }

        /**
         * Writes the low 16 bits, so 0x1234 becomes the bytes 34 12.
         */
        fun writeShortLittleEndian(writer: ByteArrayOutputStream, value: Int) {
            writeLittleEndian(writer, value.toLong(), 2)
        }

        /**
         * Byte i holds bits 8i through 8i+7 of input, so 0x0102 with length 3 writes 02 01 00.
         */
        fun writeLittleEndian(stream: OutputStream, input: Long, length: Int) {
            val bytes = ByteArray(length)
            (0 until length).forEach {
                bytes[it] = ((input shr (8 * it)) and 0xffL).toByte()
            }
            stream.write(bytes)
        }

        /**
         * A single read may return fewer bytes than asked, so reads repeat until length bytes
         * arrive. End of stream first returns null, and a length of 0 returns an empty array.
         */
        fun readBytes(stream: InputStream, length: Int): ByteArray? {
            val bytes = ByteArray(length)
            var n = 0
            while (n < length) {
                var thisCount = stream.read(bytes, n, length - n)
                if (thisCount < 0) {
                    AppLog.logDebug("Not enough bytes to read: $length")
                    return null
                }
                n += thisCount
            }
            return bytes
        }

        fun readLittleEndianLong(stream: InputStream, length: Int): Long {
            // The !! turns an early end of stream into a NullPointerException.
            var bytes = readBytes(stream, length)!!
            var result = 0L
            for (i in 0..(length - 1))
                // Masking with 0xff stops sign extension, so the bytes FF 01 give 255 + 256 = 511
                // rather than a negative value.
                result += (((0xff and bytes[i].toInt()).toLong()) shl (i * 8))
            return result
        }

        @JvmStatic
        fun startTask(id: Int) {
            val info = DownloadRequestQueue.getInstance().activeRequests[id]
            if (info != null) {
                info.state = 1
                val task = PriorityRunnable(info)
                info.future = DownloadRequestQueue.getInstance()
                    .executor.submit(task) as PriorityFutureTask
            }
        }

        @JvmStatic
        fun removeById(taskId: Int) {
            val db = DownloadRequestQueue.getInstance()
            var removed = db.activeRequests[taskId]
            // The lookup result, null for an unknown id, goes straight to removeRequest.
            db.removeRequest(removed)
        }

        @JvmStatic
        fun removeAll() {
            // Removes every entry currently in activeRequests through removeRequest.
            val db = DownloadRequestQueue.getInstance()
            for (entry in db.activeRequests.entries) {
                db.removeRequest(entry.value)
            }
        }

        /**
         * Parses a SEI NAL unit and passes each user data SEI message carrying caption data to [parseSeiPayload].
         *
         * @param sampleTimeUs The timestamp of the sample.
         * @param seiBuffer The data to parse.
         * @param outputs The outputs to which the caption data should be written.
         */
        fun parseSeiNalUnit(sampleTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
            while (seiBuffer.bytesLeft() > 1) { // Last byte isn't a full SEI NAL unit.
                var payloadType = 0
                // Both the type and the size are coded as a sum of bytes in which 0xFF means
                // another byte follows, so FF FF 05 gives 515. Running out of bytes sets -1.
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val payloadByte = seiBuffer.readUnsignedByte()
                    payloadType += payloadByte
                } while (payloadByte == 0xFF)
                var payloadSize = 0
                do {
                    if (seiBuffer.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    val payloadByte = seiBuffer.readUnsignedByte()
                    payloadSize += payloadByte
                } while (payloadByte == 0xFF)
                // Computing the next position before parsing lets the loop jump to the following
                // message however much parseSeiPayload consumes.
                var nextPayloadPosition = seiBuffer.position + payloadSize
                // If the type loop ran out of bytes, none remain, so the size loop also yields -1
                // and this branch catches both cases.
                if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                    // This SEI message is corrupted or truncated, ignore the rest of the SEI NAL unit.
                    Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPayloadPosition = seiBuffer.limit()
                } else if (payloadType == 4 /* itu_t_t35 */ && payloadSize >= 8) {

                    // Reads 1 country byte, 2 provider bytes, 4 identifier bytes only for provider
                    // 0x31 and 1 type-code byte. That is 8 bytes in the longest case, which the
                    // payloadSize guard covers.
                    val itut35CountryCode = seiBuffer.readUnsignedByte()
                    val ituTT35Provider = seiBuffer.readUnsignedShort()
                    val itUTt35UserIdentifier = if (ituTT35Provider == 0x31) seiBuffer.readInt() else 0
                    val itUTt35UserDataTypeCode = seiBuffer.readUnsignedByte()
                    if (ituTT35Provider == 0x2F) {
                        seiBuffer.skipBytes(1)
                    }
                    // The itu_t_t35_country_code must be 0xB5, the itu_t_t35_provider_code 0x31 or 0x2F
                    // and the user_data_type_code 0x3.
                    var isUserDataSeiMessage =
                        itut35CountryCode == 181 /* itu_t_t35_country_code */ && (ituTT35Provider == 0x31 || ituTT35Provider == 0x2F) && itUTt35UserDataTypeCode == 0x3 /* user_data_type_code */

                    if (ituTT35Provider == 0x31) {
                        isUserDataSeiMessage = isUserDataSeiMessage and (itUTt35UserIdentifier == 1195456820) /* 'GA94' */
                    }

                    if (isUserDataSeiMessage) {
                        // The buffer now sits just past the header fields, where parseSeiPayload
                        // expects its flags byte.
                        parseSeiPayload(sampleTimeUs, seiBuffer, outputs)
                    }
                }
                // Moving to the precomputed position ends the loop once a malformed message has
                // set it to the limit.
                seiBuffer.setPosition(nextPayloadPosition)
            }
        }

        @JvmStatic
        fun newInfo(url : String, dirPath : String, fileName : String) : DownloadBuilder {
            return DownloadBuilder().apply {
                priority = 2
                this.url = url
                this.dirPath = dirPath
                this.fileName = fileName
            }
        }
    }
}
