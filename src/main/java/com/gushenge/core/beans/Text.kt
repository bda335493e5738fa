package com.gushenge.core.beans

import org.litepal.crud.LitePalSupport

/** A search word: a hot word from the server, or a line of the search history (stored). */
data class Text(var name: String = "") : LitePalSupport()
