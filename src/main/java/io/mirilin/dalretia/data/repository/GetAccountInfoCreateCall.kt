/*
 * Emits the raw result of getUserConfig from the shared account service, without LOADING or
 * one-shot wrapping.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveDataScope
import product.dalretia.instance.DalretiaSingleton

internal suspend fun getAccountInfoCreateCall(context: LiveDataScope<Any?>) {
    context.emit(DalretiaSingleton.getInstance().handler.accountService.getUserConfig())
}
