/*
 * toJson puts the full stack trace under the crash or nonfatal key, along with the exception class
 * name, the current time in milliseconds and the thread name; custom properties are nested only
 * when given. A non-fatal with no properties, for example, gives four keys.
 */
package com.zoho.apptics.crash

import org.json.JSONObject

/**
 * Builds the JSON of one crash or non-fatal, in the keys ExceptionManagerImpl's sync converts
 * ("crash" or "nonfatal" become "message", "happendat" becomes "happenedat").
 */
object AppticsNonFatals {

    @JvmStatic
    fun toJson(throwable: Throwable, customProperties: JSONObject?, isCrash: Boolean): JSONObject {
        val json = JSONObject()
        json.put(if (isCrash) "crash" else "nonfatal", throwable.stackTraceToString())
        json.put("exception", throwable.javaClass.name)
        json.put("happendat", System.currentTimeMillis())
        json.put("threadname", Thread.currentThread().name)
        if (customProperties != null) {
            json.put("customproperties", customProperties)
        }
        return json
    }
}
