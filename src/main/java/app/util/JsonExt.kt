package app.util

import org.json.JSONObject
import java.lang.reflect.Type

/** Parses this JSON text into [type]; null when it is null or does not parse. */
fun String?.fromJsonType(type: Type): Any? = JsonUtils.fromJsonType<Any>(this, type)

fun JSONObject?.fromJsonObjectType(type: Type): Any? = JsonUtils.fromJsonObjectType<Any>(this, type)
