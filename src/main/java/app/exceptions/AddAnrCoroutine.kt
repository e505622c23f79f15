package app.exceptions

import com.zoho.apptics.core.exceptions.ANRManagerImpl
import app.exceptions.j_2
import org.json.JSONObject

internal suspend fun ANRManagerImpl.addAnr(eventTime: Long, anrStatsJSONObject: JSONObject): j_2? {
    // Returns null unless f.e() holds, h() is false and b() is true. An e() of -1 falls back to
    // a()?.F, and a null there also returns null.
    val deviceRowId = if (f.e()) {
        if (!h7.g_2.a_2.h() && h7.g_2.a_2.b()) {
            d.e().takeIf { it != -1 }
                ?: d.a()?.F ?: return null
        } else null
    } else null

    if (deviceRowId == null) {
        h7.g_2.e_4
        h7.g_2.a_2.g()
        f.e()
        h7.g_2.a_2.h()
        h7.g_2.a_2.b()
        h7.g_2.a_2.g()
        return null
    }

    // A -1 from f() falls back to d()?.d, then to -1.
    val userId = e.f().get().takeIf { it != -1 }
        ?: e.d()?.d ?: -1

    // tracking modes 4 and 6 store the ANR without a user row id
    val trackingMode = f.f()
    return j_2(
        deviceRowId,
        if (trackingMode == 4 || trackingMode == 6) -1 else userId,
        eventTime
    ).apply {
        e = anrStatsJSONObject.toString()
        f = h7.g_2.j
        val stats = this
        // inserts the ANR row and yields its row id
        val insertedRowId = h7.k_2.r(this@addAnr.b) { it.q().c(stats).toInt() } ?: return null
        h7.g_2.e_4
        h7.g_2.a_2.g()
        d = insertedRowId
    }
}
