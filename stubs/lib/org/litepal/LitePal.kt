/*
 * Stand-in for LitePal (org.litepal, an Android ORM; no registry serves it): the members the app
 * calls, over a small table kept in memory for the life of the process. Rows are stored as JSON
 * copies of the saved objects with a rising id; conditions are "column = ?" clauses joined by "and".
 */
package org.litepal

import com.google.gson.Gson
import com.google.gson.JsonObject

object LitePal {
    internal val gson = Gson()
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private var lastId = 0L

    internal fun table(modelClass: Class<*>): MutableList<JsonObject> =
        synchronized(this) { tables.getOrPut(modelClass.name) { mutableListOf() } }

    /** Stores a copy of [model] as a new row; returns its id. */
    internal fun insert(model: Any): Long = synchronized(this) {
        val row = gson.toJsonTree(model).asJsonObject
        row.addProperty("id", ++lastId)
        table(model.javaClass).add(row)
        lastId
    }

    fun where(vararg conditions: String): FluentQuery = FluentQuery().where(*conditions)

    fun order(column: String): FluentQuery = FluentQuery().order(column)

    /** Deletes the rows of [modelClass] that match [conditions] (all rows when none); returns how many. */
    fun deleteAll(modelClass: Class<*>, vararg conditions: String): Int = synchronized(this) {
        val rows = table(modelClass)
        val gone = rows.filter { matches(it, conditions) }
        rows.removeAll(gone)
        gone.size
    }

    /** Whether [row] meets "a = ? and b = ?" with the values that follow the clause. */
    internal fun matches(row: JsonObject, conditions: Array<out String>): Boolean {
        if (conditions.isEmpty()) return true
        val columns = conditions[0].split(Regex("(?i)\\s+and\\s+")).map { it.substringBefore("=").trim() }
        return columns.withIndex().all { (i, column) ->
            val value = row.get(column)
            value != null && !value.isJsonNull && value.asString == conditions.getOrNull(i + 1)
        }
    }
}

/** A query being built: where(..), order(..), then find(..). */
class FluentQuery {
    private var conditions: Array<out String> = emptyArray()
    private var order: String? = null

    fun where(vararg conditions: String): FluentQuery = apply { this.conditions = conditions }

    fun order(column: String): FluentQuery = apply { order = column }

    fun <T> find(modelClass: Class<T>): List<T> {
        var rows = synchronized(LitePal) { LitePal.table(modelClass).filter { LitePal.matches(it, conditions) } }
        order?.let { spec ->
            val column = spec.trim().substringBefore(" ")
            val byColumn = Comparator<JsonObject> { a, b ->
                val x = a.get(column)
                val y = b.get(column)
                if (x != null && y != null && x.isJsonPrimitive && x.asJsonPrimitive.isNumber) x.asDouble.compareTo(y.asDouble)
                else (x?.toString() ?: "").compareTo(y?.toString() ?: "")
            }
            rows = rows.sortedWith(if (spec.trim().endsWith("desc", true)) byColumn.reversed() else byColumn)
        }
        return rows.map { LitePal.gson.fromJson(it, modelClass) }
    }
}
