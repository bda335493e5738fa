package com.gushenge.core.listeners

/**
 * Result callback of the core's requests. Every member has an empty body: a caller overrides the ones
 * its request reports through. `bean`/`beans` are the parsed answer, cast by the caller.
 */
interface DealCallback {
    fun onSuccess() {}
    fun onSuccess(bean: Any) {}
    fun onSuccess(beans: Any, code: Int, subCode: Int) {}
    fun onSuccessWithMessage(beans: Any, message: String) {}
    fun onResult(bean: Any) {}
    fun onResultWithCode(beans: Any, p: Int, max: Int) {}
    fun onResultWithMessage(bean: Any, message: String) {}
    fun onPageSuccess(beans: Any, p: Int, max: Int) {}
    fun onPageLoaded(beans: Any, page: Int, pageCount: Int) {}
    fun onPageResult(beans: Any, total: Int, page: Int, message: String) {}
    fun onData(bean: Any) {}
    fun onMessage(bean: Any, message: String) {}
    fun onWarning(beans: Any, code: Int, subCode: Int, message: String) {}
    fun onProgress(beans: Any, code: Int, subCode: Int) {}
    fun onError(error: String) {}
    fun onError(beans: Any, code: Int, subCode: Int, msg: String) {}
    fun onFailure(error: String) {}
    fun onFailure(beans: Any, code: Int, subCode: Int, message: String) {}
    fun onFailed() {}
    fun onStart() {}
    fun onRequestStarted() {}
    fun onBegin() {}
    fun onComplete() {}
    fun onFinish() {}
    fun onRetry() {}
    fun onEmpty() {}
    fun onCollectSuccess() {}
    fun onPhoneNotBound() {}
    fun showError(error: String) {}
    fun showSafety(bean: Any) {}
    fun startCountdown(bean: Any) {}
    fun closeScreen() {}
}
