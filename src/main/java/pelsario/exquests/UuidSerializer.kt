/*
 * Writes a UUID as its canonical hyphenated string, the same form that UuidDeserializer reads back
 * through UUID.fromString.
 */
package pelsario.exquests

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.UUID

internal object UuidSerializer : JsonSerializer<UUID> {
    override fun serialize(s: UUID, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(s.toString())
    }

}
