package com.gushenge.core.impls

import com.gushenge.core.beans.Chosen
import com.gushenge.core.network.CoreHttp

/** The chosen-games page of the categories screen. */
object ChosenImpl {
    fun getChosen(back: Chosen.() -> Unit) = CoreHttp.get("game", "chosen") { it.data<Chosen>().back() }
}
