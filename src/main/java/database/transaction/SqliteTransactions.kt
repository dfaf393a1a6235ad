/*
 * Extension helpers on SupportSQLiteDatabase; the two begin functions call the database's own
 * member methods of the same name, since a member always wins over an extension in Kotlin.
 */
package database.transaction

import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Always reports that no transaction is active.
 */
fun SupportSQLiteDatabase.hasTransaction(): Boolean = false

fun SupportSQLiteDatabase.beginTransaction() {
  beginTransaction()
}

fun SupportSQLiteDatabase.beginTransactionWithListener(transactionListener: SQLiteTransactionListener) {
  beginTransactionWithListener(transactionListener)
}

/**
 * Not supported; always throws [UnsupportedOperationException].
 */
fun SupportSQLiteDatabase.execSqlUnsupported(sql: String, bindArgs: Array<Any?>?) {
  throw UnsupportedOperationException()
}
