// Stand-in (stubs/, not the app): the stand-in server's in-memory data, seeded from seed.json; see StandInServer.kt.
package standin.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The stand-in server's data, in memory: a copy of seed.json (tables = arrays of JSON objects,
 * plus a few single objects), changed by the requests.
 */
class State(val data: JsonObject) {
    companion object {
        /**
         * seed.json, then each seed-<area>.json beside it (in name order): their tables' rows are added
         * to the same tables, their single objects' members to the same objects.
         */
        fun fromSeed(): State {
            val seed = File(State::class.java.getResource("seed.json")!!.toURI())
            val data = JsonParser.parseString(seed.readText()).asJsonObject
            seed.parentFile.listFiles { f -> f.name.startsWith("seed-") && f.name.endsWith(".json") }!!
                .sortedBy { it.name }
                .forEach { file ->
                    JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (name, value) ->
                        val have = data.get(name)
                        when {
                            have is JsonArray && value is JsonArray -> have.addAll(value)
                            have is JsonObject && value is JsonObject -> value.entrySet().forEach { have.add(it.key, it.value) }
                            else -> data.add(name, value)
                        }
                    }
                }
            return State(data)
        }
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
