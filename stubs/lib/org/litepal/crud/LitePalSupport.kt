/* Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport): save() stores the row. */
package org.litepal.crud

import org.litepal.LitePal

abstract class LitePalSupport {
    /** Stores this object as a new row of its class's table. */
    fun save(): Boolean {
        LitePal.insert(this)
        return true
    }
}
