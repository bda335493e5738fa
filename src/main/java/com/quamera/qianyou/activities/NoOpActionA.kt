/*
 * A private function object whose invoke calls an empty method.
 */
package com.quamera.qianyou.activities

private object NoOpActionA : () -> Unit {
    override fun invoke() {
        doNothing2()
    }

    fun doNothing2() {}
}
