/*
 * Turns a JSON string into a UUID for the shared Gson; a non-string or malformed value throws from
 * asString or fromString.
 */
package pelsario.exquests

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.UUID

internal object UuidDeserializer : JsonDeserializer<UUID> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UUID {
        return UUID.fromString(json.asString)
    }

}
