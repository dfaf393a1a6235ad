/*
 * Feeds raw JSON to NDErrorJsonAdapter on a plain Moshi and compares the results with NDError
 * values by equality.
 */
package io.mirilin.product.dalretia.services

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cloud's error bodies are read into NDError, with defaults for absent fields. */
class NDErrorJsonAdapterTest {

    private val adapter = NDErrorJsonAdapter(Moshi.Builder().build())

    @Test
    fun errorBodyIsReadWithItsFields() {
        val error = adapter.fromJson("""{"code":40303,"message":"gateway offline","requestId":"r1","extra":1}""")
        // Code 40303 equals GATEWAY_OFFLINE, and the unknown extra field is skipped.
        assertEquals(NDError(GATEWAY_OFFLINE, "gateway offline", "r1"), error)
    }

    @Test
    fun absentFieldsTakeTheLocalDefaults() {
        assertEquals(NDError(), adapter.fromJson("{}"))
    }

    @Test(expected = JsonDataException::class)
    fun explicitNullMessageIsRejected() {
        // An absent message takes its default, but an explicit null throws.
        adapter.fromJson("""{"message":null}""")
    }
}
