/*
 * Holds a nullable data string and a nullable error code.
 */
package app.signin

data class SharedSignInData(
    val data: String?, val errorCode: String?
)
