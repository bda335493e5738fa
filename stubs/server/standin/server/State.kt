package standin.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The stand-in server's data, in memory: a copy of seed.json (tables = arrays of JSON objects,
 * plus a few single objects), changed by the requests.
 */
class State(val data: JsonObject) {
    companion object {
        fun fromSeed(): State = State(JsonParser.parseString(
            State::class.java.getResource("seed.json")!!.readText()).asJsonObject)
    }

    /** Table [name] (created empty when the seed has none). */
    fun table(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

    fun rows(name: String): List<JsonObject> = table(name).map { it.asJsonObject }

    fun obj(name: String): JsonObject = data.getAsJsonObject(name) ?: JsonObject().also { data.add(name, it) }

    /** The row of [name] whose [field] is [value], if any. */
    fun find(name: String, field: String, value: String): JsonObject? = rows(name).firstOrNull { it.s(field) == value }

    /** Adds [row] to [name], with the next free number as its [key] when it has none; returns it. */
    fun insert(name: String, row: JsonObject, key: String = "id"): JsonObject {
        if (!row.has(key)) row.addProperty(key, (rows(name).maxOfOrNull { it.s(key).toLongOrNull() ?: 0 } ?: 0) + 1)
        table(name).add(row)
        return row
    }

    fun remove(name: String, row: JsonObject) = table(name).remove(row)
}

/** A text member ("" when missing). */
fun JsonObject.s(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

/** A number member (0 when missing). */
fun JsonObject.i(name: String): Int = s(name).toDoubleOrNull()?.toInt() ?: 0

fun JsonObject.list(name: String): JsonArray = getAsJsonArray(name) ?: JsonArray().also { add(name, it) }

operator fun JsonObject.set(name: String, value: Any?) = add(name, json(value))

/** A JSON object of the pairs. */
fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, json(v)) } }

fun JsonArray.strings(): List<String> = map { it.asString }

fun JsonElement.copy(): JsonObject = deepCopy().asJsonObject

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())

fun today(): String = SimpleDateFormat("yyyy-MM-dd").format(Date())
