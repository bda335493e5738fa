/*
 * A private function object whose invoke calls an empty method.
 */
package com.quamera.qianyou.activities

private object NoOpActionC : () -> Unit {
    override fun invoke() {
        doNothing4()
    }

    fun doNothing4() {}
}
