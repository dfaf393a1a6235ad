/*
 * Named integer error codes, kept as plain top-level Int constants. They are declared out of
 * numeric order, all thirteen values differ, and any lookup must match by value.
 */
package io.mirilin.product.dalretia.services.account.model.v1

const val MISSING_PARAMETER = 40000;
const val INVALID_PARAMETER = 40001
const val UNAUTHORIZED = 40100
const val FORBIDDEN = 40300
const val NOT_FOUND = 40400
const val DUPLICATED_USER_ERROR = 40305
const val WRONG_USER_INFO = 40301
const val INCORRECT_PACKAGE_NAME = 40303
const val INCORRECT_CONFIRMATION_CODE_ERROR = 40306
const val EMPTY_PASSWORD_ERROR = 40307
const val USER_NOT_FOUND = 40302
const val ATTEMPT_LIMIT_EXCEEDED_SENT_MAIL_ERROR = 40314
const val ATTEMPT_LIMIT_EXCEEDED_SIGN_IN_ERROR = 40316
