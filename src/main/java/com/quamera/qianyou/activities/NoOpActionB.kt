/*
 * A private function object whose invoke calls an empty method.
 */
package com.quamera.qianyou.activities

private object NoOpActionB : () -> Unit {
    override fun invoke() {
        doNothing3()
    }

    fun doNothing3() {}
}
