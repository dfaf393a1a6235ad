package io.mirilin.product.dalretia.services.account

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rule every signed-in call rests on: a stored token counts as valid only while its exp claim
 * lies more than ten seconds ahead; no exp, no JWT or an empty token is invalid (and is exchanged).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenValidityTest {

    private fun token(claims: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return listOf("""{"alg":"HS256","typ":"JWT"}""", claims)
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".c2ln"
    }

    @Test
    fun tenSecondMargin() {
        val now = System.currentTimeMillis() / 1000
        assertEquals(
            listOf(true, false, false, false, false, false),
            listOf(
                token("""{"sub":"amy","exp":${now + 60}}"""),
                token("""{"sub":"amy","exp":${now + 5}}"""),
                token("""{"sub":"amy","exp":${now - 60}}"""),
                token("""{"sub":"amy"}"""),
                "expired",
                ""
            ).map { it.isValidAsJWTToken() }
        )
    }
}
