/*
 * Stand-in for the vehicle back-end server (the connected-car cloud the app talks to), which can't
 * be had. A small HTTP server on the JDK's com.sun.net.httpserver that answers every ConnectApi
 * call from in-memory state seeded by backend/seed.json: it checks client credentials, passwords,
 * OTPs and PINs, issues and refreshes tokens, applies remote commands to the vehicle's state and
 * keeps geofences, notifications' read state, alert settings, guest users, terms flags, eCall
 * consent, driver authentication (RoE) with the odometer, account deletion requests; it answers
 * warning lights, trips with their driving report, the call centre and the web pages' addresses.
 * Tests may set minAppVersion (older apps are told to update) and maintenance (503).
 * Errors come in the app's envelope {"errors":[{"responseCode","errorTitle","errorMessage"}]}.
 * Start: see README ("Back-end server"); settings: backend.port, keys.clientID.PROD,
 * keys.clientSecret.PROD, keys.systemStatusApiKey.PROD, backend.tokenTtlSeconds.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.roundToInt

class BackendServer(seed: JsonObject = loadSeed()) {

    /** An error the server answers with: HTTP status and the envelope's code, title and message. */
    class Refusal(val status: Int, val code: Int, val title: String, message: String) : Exception(message)

    private class Session(val email: String, var expiresAt: Long) {
        /** The vehicle the app chose in its last dashboard call; calls that name no vehicle act on it. */
        var contract: Long? = null
    }

    private class Call(val method: String, val path: List<String>, val headers: Map<String, String>,
                       val query: Map<String, String>, val form: Map<String, String>, val json: JsonObject?)

    private val gson = Gson()
    /** The oldest app version the token endpoint still serves; older ones are told to update. */
    @Volatile var minAppVersion: String = seed["minAppVersion"].asString
    /** While set, the services behind the sign-in check answer 503 (server under maintenance). */
    @Volatile var maintenance = false
    private var termsVersion = seed["termsVersion"].asInt
    private val accounts = seed["accounts"].asJsonArray.associateBy { it.asJsonObject["email"].asString }
        .mapValues { it.value.asJsonObject }.toMutableMap()
    private val vehicles = seed["vehicles"].asJsonArray.map { it.asJsonObject }
        .associateBy { it["contractID"].asLong }
    private val geofences = seed["geofences"].asJsonArray.map { it.asJsonObject }.toMutableList()
    private val notifications = seed["notifications"].asJsonArray.map { it.asJsonObject }
    private val callCentre = seed["callCentre"].asJsonObject
    private val pages = seed["pages"].asJsonObject
    private val guests = seed["guests"].asJsonArray.map { it.asJsonObject }.toMutableList()
    private val sessions = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, String>()
    private val otpFailures = HashMap<String, Int>()
    private val resetKeys = HashMap<String, String>()
    private val pinFailures = HashMap<String, Int>()
    private val remoteKeys = HashMap<String, String>()
    private val passwordKeys = HashMap<String, String>()
    private var nextGeofenceId = (geofences.maxOfOrNull { it["geofenceID"].asLong } ?: 0) + 1
    private val userIds = accounts.keys.withIndex().associate { it.value to it.index + 1 }
    private val dayNames = mapOf("1" to "Sun", "2" to "Mon", "3" to "Tue", "4" to "Wed", "5" to "Thu", "6" to "Fri", "7" to "Sat")
    private var nextGuestId = (guests.maxOfOrNull { it["uniqueID"].asLong } ?: 0) + 1
    private var http: HttpServer? = null
    /** The session of the call being answered. */
    private var current: Session? = null
    private val roeDate = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
    private val roeValidDays = 30L

    private fun setting(name: String, default: String = "") = System.getProperty(name) ?: default
    private val ttlMillis get() = setting("backend.tokenTtlSeconds", "3600").toLong() * 1000

    /** Starts on the loopback interface; port 0 takes a free one. Returns the base URL. */
    fun start(port: Int = setting("backend.port", "0").toInt()): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
        http = server
        return "http://${server.address.hostString}:${server.address.port}/"
    }

    fun stop() = http?.stop(0)

    /** Ends every access token's life, as time would: the next call with one gets 401. */
    @Synchronized
    fun expireAccessTokens() = sessions.values.forEach { it.expiresAt = 0 }

    /** Whether [email] holds a live session (signed in and not signed out). */
    @Synchronized
    fun signedIn(email: String) = sessions.values.any { it.email == email }

    /** The vehicle's current state (door, hazard, AC...), as remote commands left it. */
    @Synchronized
    fun vehicleStatus(contractID: Long): JsonObject = vehicles.getValue(contractID)["status"].asJsonObject.deepCopy()

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(read(exchange))
        } catch (r: Refusal) {
            r.status to envelope(r)
        } catch (e: RuntimeException) {
            // A request the stand-in can't read (missing field, bad date) is refused as a server would, in the envelope.
            400 to envelope(Refusal(400, 111000, "Bad request", e.message ?: e.javaClass.simpleName))
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun read(exchange: HttpExchange): Call {
        val text = InputStreamReader(exchange.requestBody, Charsets.UTF_8).readText()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() }
        val path = exchange.requestURI.path.trim('/').split('/').drop(2)
        return Call(exchange.requestMethod, path, headers, decode(exchange.requestURI.rawQuery ?: ""),
            if (type.startsWith("application/x-www-form-urlencoded")) decode(text) else emptyMap(),
            if (type.startsWith("application/json") && text.isNotBlank()) JsonParser.parseString(text).asJsonObject else null)
    }

    private fun decode(text: String) = text.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun envelope(r: Refusal) = obj("errors" to JsonArray().apply {
        add(obj("responseCode" to r.code, "errorTitle" to r.title, "errorMessage" to r.message))
    })

    private fun route(c: Call): JsonObject {
        val p = c.path.joinToString("/")
        return when {
            p == "token" -> signIn(c)
            p == "login/token" -> refresh(c)
            p == "password/forgot" -> forgotPassword(c)
            p == "otp/validate" -> validateOtp(c)
            p == "password/reset" -> resetPassword(c)
            p == "terms/status" -> ok("", callCentre) // the call centre's number, asked before sign-in
            else -> authorised(c, account(c), p)
        }
    }

    private fun authorised(c: Call, user: JsonObject, p: String): JsonObject {
        val email = user["email"].asString
        down()
        val id = c.path.firstNotNullOfOrNull { it.toLongOrNull() }
        return when {
            p == "logout" -> { sessions.values.removeIf { it.email == email }; ok("Signed out") }
            p == "user" || p == "vehicles" -> ok("", obj("USER_DETAILS" to userDetails(user), "VEHICLE_DATA" to vehicleList(user)))
            p == "user/profile" -> ok("", obj("userName" to user["name"], "namePronounciation" to user["kana"], "mailID" to email,
                "mobile" to user["mobile"], "REMOTE_PIN" to if (user.has("pin")) 1 else 0))
            p == "user/account" -> ok("", obj("STATUS" to (user["deletionStatus"] ?: 0), "END_DATE" to user["deletionDate"]))
            p == "user/delete" -> { user.addProperty("deletionStatus", 1); user.addProperty("deletionDate", java.time.LocalDate.now().plusDays(30).toString()); ok("Account deletion requested") }
            p == "device/token" -> { user.add("deviceToken", c.json?.get("device_token") ?: c.json); ok("Device token saved") }
            p == "terms/update" && c.json?.get("update_key")?.asString?.contains("ecall", true) == true ->
                { user["contracts"].asJsonArray.forEach { vehicle(user, it.asLong).addProperty("ecallFlag", 1) }; ok("eCall set") }
            p == "terms/update" -> { user.addProperty("termsVersion", termsVersion); ok("Terms accepted") }
            p.endsWith("/privacy") -> ok("", pages)
            p == "vehicles/primary" -> ok("", obj("climateDetails" to climate(vehicle(user, null))))
            p == "vehicles/identified" -> ok("Vehicle identified", flagIdentified(user, c.json!!))
            p == "dashboard" -> ok("", dashboard(user, c))
            p == "tracking" -> ok("", tracking(vehicle(user, null)))
            p.startsWith("remote/") -> remote(user, c)
            p == "password/validate" -> validatePassword(user, c)
            p == "location/consent" -> { user.add("locationConsent", c.json!!["locationConsent"]); ok("Consent saved") }
            p.startsWith("pin/") -> pin(user, c)
            p == "dcm/status" -> ok("", obj("DCM_STATUS" to vehicle(user, null)["dcmStatus"]))
            p == "system/status" || p == "system/cvi" -> systemStatus(c)
            p.startsWith("geofence") -> geofence(user, c, id)
            p.startsWith("alerts") || p.endsWith("alerts/settings") -> alerts(user, c, id)
            p.startsWith("guests") || p.endsWith("/guests") -> guest(user, c, id)
            p.startsWith("roe") || p.endsWith("/roe") -> roe(user, c, id)
            p.endsWith("/status") -> ok("", vehicle(user, id)["status"].asJsonObject)
            p.endsWith("/health") -> ok("", health(vehicle(user, id)))
            p.startsWith("history") -> history(user, c, id)
            else -> throw Refusal(404, 111000, "Not found", "No such call: ${c.method} $p")
        }
    }

    // ---- accounts, tokens and terms

    private fun checkClient(c: Call) {
        val id = setting("keys.clientID.PROD")
        if (c.form["client_id"] != id || c.form["client_secret"] != setting("keys.clientSecret.PROD"))
            throw Refusal(401, 111035, "Unauthorised", "Unknown client")
    }

    private fun signIn(c: Call): JsonObject {
        checkClient(c)
        val user = accounts[c.form["mailID"]]
            ?: throw Refusal(400, 111009, "Sign in failed", "The e-mail address is not registered")
        if (user["password"].asString != c.form["password"])
            throw Refusal(400, 111013, "Sign in failed", "The e-mail address or password is wrong")
        val email = user["email"].asString
        sessions.values.removeIf { it.email == email }
        refreshTokens.values.removeIf { it == email }
        val (access, refresh) = issue(email)
        val data = obj("access_token" to access, "refresh_token" to refresh, "USER_DETAILS" to userDetails(user),
            "VEHICLE_DATA" to vehicleList(user))
        return ok("Signed in", data).apply { addProperty("access_token", access); addProperty("refresh_token", refresh) }
    }

    private fun refresh(c: Call): JsonObject {
        checkClient(c)
        down()
        if (version(c.form["appVer"] ?: "0") < version(minAppVersion))
            throw Refusal(401, 400007, "Update required", "Please update the app to $minAppVersion or later")
        val email = refreshTokens.remove(c.form["refresh_token"])
        if (email == null || email != c.form["mailID"] || sessions.values.none { it.email == email })
            throw Refusal(401, 111057, "Session ended", "You were signed out, please sign in again")
        val old = sessions.remove(c.form["access_token"])
        val (access, refresh) = issue(email)
        sessions[access]!!.contract = old?.contract
        return obj("result" to obj("ResultCode" to "000001", "title" to "", "message" to "Token refreshed",
            "access_token" to access, "refresh_token" to refresh, "isSconnectStopped" to 0))
    }

    private fun down() {
        if (maintenance) throw Refusal(503, 111503, "Under maintenance", "The service is under maintenance, please try again later")
    }

    private fun version(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }.let { it + List(3) { 0 } }
        .take(3).fold(0L) { acc, n -> acc * 1000 + n }

    private fun issue(email: String): Pair<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[access] = Session(email, System.currentTimeMillis() + ttlMillis)
        refreshTokens[refresh] = email
        return access to refresh
    }

    private fun account(c: Call): JsonObject {
        val token = c.headers["authorization"]?.removePrefix("Bearer ")
        val session = sessions[token]
        if (session == null || session.expiresAt < System.currentTimeMillis())
            throw Refusal(401, 111035, "Session expired", "Your session has expired")
        current = session
        return accounts[session.email] ?: throw Refusal(401, 111057, "Session ended", "The account no longer exists")
    }

    private fun forgotPassword(c: Call): JsonObject {
        checkClient(c)
        val mail = c.form["mailID"] ?: ""
        val user = accounts[mail] ?: accounts.values.firstOrNull { it["mobile"].asString == mail }
            ?: throw Refusal(400, 111009, "Not registered", "The e-mail address is not registered")
        otpFailures.remove(user["email"].asString)
        val mobile = user["mobile"].asString
        return ok("A one-time code was sent", obj("MOBILE_NO" to "*".repeat(mobile.length - 4) + mobile.takeLast(4), "OAI" to user["email"].asString))
    }

    private fun validateOtp(c: Call): JsonObject {
        checkClient(c)
        val user = accounts[c.form["OAI"]] ?: throw Refusal(400, 111009, "Not registered", "The e-mail address is not registered")
        val email = user["email"].asString
        if ((otpFailures[email] ?: 0) >= 3) throw Refusal(400, 111014, "Code locked", "Too many wrong codes, request a new one")
        if (user["otp"].asString != c.form["OTP"]) {
            otpFailures[email] = (otpFailures[email] ?: 0) + 1
            throw Refusal(400, 111012, "Wrong code", "The one-time code is wrong")
        }
        return ok("Code confirmed", obj("mailID" to email, "key" to UUID.randomUUID().toString().also { resetKeys[email] = it }))
    }

    private fun resetPassword(c: Call): JsonObject {
        checkClient(c)
        val email = c.form["mailID"] ?: ""
        val user = accounts[email]
        if (user == null || resetKeys[email] == null || resetKeys[email] != c.form["key"])
            throw Refusal(400, 111006, "Not allowed", "Confirm the one-time code first")
        user.addProperty("password", c.form["password"] ?: "")
        resetKeys.remove(email)
        return ok("Password changed")
    }

    private fun userDetails(user: JsonObject) = obj("CUSTOMER_NAME" to user["name"], "EMAIL_ID" to user["email"],
        "MOBILE_NO" to user["mobile"], "DEFAULT_CONTRACT_ID" to user["contracts"].asJsonArray[0],
        "TC_FLAG_P_M" to if (user["termsVersion"].asInt >= termsVersion) 1 else 0, "REMOTE_PIN" to if (user.has("pin")) 1 else 0)

    // ---- vehicles and remote commands

    private fun vehicle(user: JsonObject, id: Long?): JsonObject {
        val contracts = user["contracts"].asJsonArray.map { it.asLong }
        val contract = id ?: current?.contract?.takeIf { it in contracts } ?: contracts.first()
        if (contract !in contracts) throw Refusal(403, 111002, "No access", "This vehicle is not on your account")
        return vehicles[contract] ?: throw Refusal(404, 111002, "No vehicle", "Unknown vehicle")
    }

    private fun vehicleList(user: JsonObject) = JsonArray().apply {
        user["contracts"].asJsonArray.forEach { c ->
            val v = vehicles[c.asLong]!!
            add(obj("CONTRACT_ID" to v["contractID"], "VIN" to v["vin"], "VRN" to v["vrn"], "FUEL_TYPE" to v["fuelType"],
                "ODOMETER_READING" to v["odometer"], "DCM_STATUS" to v["dcmStatus"], "IS_IDENTIFIED" to (v["identified"] ?: 0),
                "callCenterDetails" to array(listOfNotNull(v["callCenter"])),
                "ECALL_FLAG" to v["ecallFlag"], "ROE_NEW" to roeView(v["roe"].asJsonObject),
                "BrandCode" to v["model"], "VEHICLE_STATUS" to v["contractStatus"], "guestCount" to guests.count { it["contractID"].asLong == c.asLong },
                "dealerDetails" to array(listOfNotNull(v["dealer"]))))
        }
    }.let { if (user["role"].asInt == 1) obj("PRIMARY_VEHICLE_LIST" to it, "SECONDARY_VEHICLE_LIST" to JsonArray())
        else obj("PRIMARY_VEHICLE_LIST" to JsonArray(), "SECONDARY_VEHICLE_LIST" to it) }

    private fun flagIdentified(user: JsonObject, body: JsonObject): JsonObject {
        body["contract_id"].asJsonArray.forEach { vehicle(user, it.asLong).addProperty("identified", 1) }
        return obj("contract_id" to body["contract_id"])
    }

    private fun dashboard(user: JsonObject, c: Call): JsonObject {
        val v = vehicle(user, c.json?.get("contract_id")?.takeIf { !it.isJsonNull }?.asLong)
        current?.contract = v["contractID"].asLong
        val st = v["status"].asJsonObject
        val flag = { on: Boolean -> if (on) "1" else "0" }
        val userData = obj("doorlock_st" to flag(st["door"].asString == "unlock"), "hzrd_st" to flag(st["hazard"].asString == "on"),
            "acOn_st" to flag(st["ac"].asInt == 1), "defoggerOn_st" to flag(st["defogger"].asInt == 1), "defrosterOn_st" to flag(st["defroster"].asInt == 1),
            "fuel" to st["fuel"], "driving_range" to st["range"], "averageConsumption" to st["consumption"])
        return obj("tkn" to c.headers["authorization"]?.removePrefix("Bearer "), "DASHBOARD_DATA" to obj("user_data" to userData, "ROLE_ID" to array(listOf(user["role"])),
            "lut" to st["updatedAt"]), "VEHICLE_DATA" to vehicleList(user), "ROE_NEW" to roeView(v["roe"].asJsonObject),
            "unreadCount" to notifications.count { it["contractID"].asLong == v["contractID"].asLong && !it["read"].asBoolean })
    }

    /** The AC screen's view of the vehicle's climate state; the last update is the time of asking. */
    private fun climate(v: JsonObject) = v["status"].asJsonObject.let { st ->
        obj("acOn_st" to st["ac"].asString, "defoggerOn_st" to st["defogger"].asString, "defrosterOn_st" to st["defroster"].asString,
            "lastTempPref" to st["temperature"], "lut" to System.currentTimeMillis().toString())
    }

    /** Where the vehicle was last seen, with its hazard state and RoE (the app shows the place only under a valid RoE). */
    private fun tracking(v: JsonObject): JsonObject {
        val gps = v["gps"].asJsonArray
        return obj("ROE_NEW" to roeView(v["roe"].asJsonObject), "user_data" to obj(
            "latestGPS" to array(listOf(obj("latitude" to gps[0].asString, "longitude" to gps[1].asString))),
            "hzrd_st" to if (v["status"].asJsonObject["hazard"].asString == "on") "1" else "0"))
    }

    /** The vehicle's warning lights as its health check: normal (0) with none lit, abnormal (1) otherwise. */
    private fun health(v: JsonObject): JsonObject {
        val lights = v["warningLights"]?.asJsonArray ?: JsonArray()
        return obj("VRN" to v["vrn"], "VEHICLE_MODEL" to v["model"], "VEHICLE_HEALTH_STATUS" to array(listOf(
            obj("healthStatus" to if (lights.isEmpty) 0 else 1, "ResultCode" to "000000", "failureItems" to lights,
                "lastUpdatedTime" to v["healthCheckedAt"], "drivableAdvice" to v["drivableAdvice"],
                "callCenterDetails" to array(listOfNotNull(v["callCenter"])), "dealerDetails" to array(listOfNotNull(v["dealer"]))))))
    }

    private fun remote(user: JsonObject, c: Call): JsonObject {
        val v = vehicle(user, null)
        val status = v["status"].asJsonObject
        when (val op = c.path[1]) {
            "distance" -> return ok("")
            "ac" -> {
                requireRemoteKey(user, c)
                val body = c.json ?: JsonObject()
                // A request of 2 leaves that part as it is.
                for ((k, field) in listOf("ac" to "acRequest", "defogger" to "defoggerRequest", "defroster" to "defrosterRequest"))
                    body[field]?.takeIf { !it.isJsonNull && it.asInt != 2 }?.let { status.add(k, it) }
                body["temperature"]?.takeIf { !it.isJsonNull }?.let { status.add("temperature", it) }
            }
            "door", "hazard" -> {
                val value = c.query["value"] ?: ""
                val allowed = if (op == "door") listOf("lock", "unlock") else listOf("on", "off")
                if (value !in allowed) throw Refusal(400, 111053, "Not done", "Unknown command $op $value")
                status.addProperty(op, value)
            }
            else -> throw Refusal(400, 111053, "Not done", "Unknown remote operation $op")
        }
        status.addProperty("updatedAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")))
        return ok("Command sent", status)
    }

    private fun requireRemoteKey(user: JsonObject, c: Call) {
        if (c.headers["r_key"] == null || remoteKeys[user["email"].asString] != c.headers["r_key"])
            throw Refusal(400, 111087, "PIN needed", "Enter your remote PIN again")
    }

    private fun pin(user: JsonObject, c: Call): JsonObject {
        val email = user["email"].asString
        val body = c.json ?: JsonObject()
        return when (c.path[1]) {
            "validate" -> {
                val wrong = body["mPin"]?.asString != user["pin"].asString
                if (wrong) pinFailures[email] = (pinFailures[email] ?: 0) + 1
                if ((pinFailures[email] ?: 0) >= 3) throw Refusal(400, 111055, "PIN locked", "Reset your remote PIN")
                if (wrong) throw Refusal(400, 111031, "Wrong PIN", "The remote PIN is wrong")
                pinFailures.remove(email)
                ok("PIN confirmed", obj("rpin_key" to newRemoteKey(email)))
            }
            "set", "reset" -> {
                val mPin = body["mPin"]?.asString ?: ""
                if (mPin.length != 4 || mPin != body["cPin"]?.asString) throw Refusal(400, 111031, "PIN not set", "The PINs do not match")
                if (c.path[1] == "reset" && passwordKeys[email].let { it == null || it != body["pwd_key"]?.asString })
                    throw Refusal(400, 111013, "Wrong password", "The password is wrong")
                user.addProperty("pin", mPin)
                if (c.path[1] == "reset") passwordKeys.remove(email)
                pinFailures.remove(email)
                ok("PIN saved", obj("RPIN" to 1, "rpin_key" to newRemoteKey(email)))
            }
            else -> {
                requireRemoteKey(user, c)
                // The app keeps no key from this answer, so the current one stays valid.
                ok("Biometrics enabled", obj("rpin_key" to remoteKeys[email]))
            }
        }
    }

    private fun newRemoteKey(email: String) = UUID.randomUUID().toString().also { remoteKeys[email] = it }

    /** Checks the account's password; the key it gives lets one PIN reset through. */
    private fun validatePassword(user: JsonObject, c: Call): JsonObject {
        if (user["password"].asString != c.json?.get("app_pwd")?.asString)
            throw Refusal(400, 111013, "Wrong password", "The password is wrong")
        val key = UUID.randomUUID().toString().also { passwordKeys[user["email"].asString] = it }
        return ok("Password confirmed", obj("pwd_key" to key))
    }

    private fun systemStatus(c: Call): JsonObject {
        if (c.headers["x-api-key"] != setting("keys.systemStatusApiKey.PROD"))
            throw Refusal(401, 111035, "Unauthorised", "Unknown API key")
        return ok("", obj("status" to "running", "vin" to c.json?.get("vin")))
    }

    // ---- geofences, alerts, guests, RoE and driving history

    private fun geofence(user: JsonObject, c: Call, id: Long?): JsonObject {
        val email = user["email"].asString
        // The one number in a geofence path is the geofence's id (detail), not a contract.
        val v = vehicle(user, null)
        val contract = v["contractID"].asLong
        val body = c.json ?: JsonObject()
        val mine = { g: JsonObject -> g["contractID"].asLong == contract }
        return when (c.path.getOrNull(1)) {
            "create" -> {
                val g = body["GEOFENCE"].asJsonObject
                val existing = g["gf_id"]?.takeIf { !it.isJsonNull }?.asLong?.let { gid -> geofences.firstOrNull { it["geofenceID"].asLong == gid } }
                val target = existing ?: JsonObject().also {
                    it.addProperty("geofenceID", nextGeofenceId++); it.addProperty("createdBy", email); it.addProperty("notify", 1)
                    it.addProperty("contractID", g["contract_id"]?.asLong ?: contract); geofences.add(it)
                }
                target.add("title", g["gf_label"]); target.add("latitude", g["c_lat"])
                target.add("longitude", g["c_lon"]); target.add("radius", g["c_radius"])
                // The active days and times the app sends, as the list and detail return them.
                target.add("time_start", g["time_start"]); target.add("time_end", g["time_end"]); target.add("notifyDays", g["notify_days"])
                target.addProperty("isAllDaySet", g["time_start"]?.asString == "00:00:00" && g["time_end"]?.asString == "23:59:59")
                target.addProperty("activeDay", g["notify_days"]?.asString?.split(',')?.mapNotNull { dayNames[it] }?.joinToString(","))
                listOf("area_in" to "AREA_IN", "area_out" to "AREA_OUT", "area_non_ext" to "AREA_NON_EXT")
                    .firstOrNull { g[it.first]?.asInt == 1 }?.let { target.addProperty("type", it.second) }
                // Each listed user's notification switch, the author's also as the geofence's own.
                body["notifyDetails"]?.asJsonArray?.map { it.asJsonObject }?.forEach { d ->
                    if (!target.has("users")) target.add("users", JsonObject())
                    target["users"].asJsonObject.add(d["userId"].asString, d["notify"])
                    if (d["userId"]?.asInt == userIds[target["createdBy"].asString]) target.add("notify", d["notify"])
                }
                ok(if (existing == null) "Geofence created" else "Geofence updated", obj("geofenceID" to target["geofenceID"]))
            }
            "delete" -> {
                val gid = body["GEOFENCE"].asJsonObject["geofenceID"].asLong
                if (!geofences.removeIf { it["geofenceID"].asLong == gid && mine(it) })
                    throw Refusal(404, 111036, "Not found", "No such geofence")
                ok("Geofence deleted")
            }
            "setting" -> {
                val g = geofences.firstOrNull { it["geofenceID"].asLong == body["geofenceID"].asLong }
                    ?: throw Refusal(404, 111036, "Not found", "No such geofence")
                g.add("notify", body["notify"])
                ok("Notification setting saved")
            }
            else -> {
                val list = geofences.filter(mine).mapIndexed { i, g ->
                    obj("geofenceID" to g["geofenceID"], "title" to g["title"], "latitude" to g["latitude"], "longitude" to g["longitude"],
                        "radius" to g["radius"], "type" to g["type"], "createdBy" to g["createdBy"], "authorNotifyStatus" to g["notify"],
                        "displayNo" to i + 1, "isAllDaySet" to g["isAllDaySet"], "time_start" to g["time_start"], "time_end" to g["time_end"],
                        "activeDay" to g["activeDay"], "notifyDays" to g["notifyDays"], "createdByUserId" to userIds[g["createdBy"].asString])
                }
                if (id != null) {
                    val g = list.firstOrNull { it["geofenceID"].asLong == id } ?: throw Refusal(404, 111036, "Not found", "No such geofence")
                    g.addProperty("createdBySelf", g["createdBy"].asString == email)
                    // The other users' switches as the author last saved them.
                    val users = geofences.first { it["geofenceID"].asLong == id }["users"]?.asJsonObject ?: JsonObject()
                    g.add("listOfOtherSecUser", array(notifyUsers(contract, user).filter { it["user_id"] != g["createdByUserId"] && users.has(it["user_id"].asString) }
                        .map { u -> obj("GEOFENCE_ID" to id, "userID" to u["user_id"], "notify" to users[u["user_id"].asString], "customerName" to u["customer_name"]) }))
                    return ok("", obj("contract_id" to contract, "latestGPS" to v["gps"], "vehicleModel" to v["model"], "geofenceDetails" to g))
                }
                val (self, others) = list.partition { it["createdBy"].asString == email }
                ok("", obj("contract_id" to contract, "latestGPS" to v["gps"], "vehicleModel" to v["model"],
                    "lastParkedLoc" to v["gps"], "ROE_NEW" to roeView(v["roe"].asJsonObject), "secUserList" to array(notifyUsers(contract, user)),
                    "geofenceDetails" to obj("createdBySelf" to array(self), "createdByOthers" to array(others))))
            }
        }
    }

    /** Who a geofence of [contract] can notify, as the create form lists them: the owner first, then the guests who joined. */
    private fun notifyUsers(contract: Long, user: JsonObject): List<JsonObject> {
        val owner = if (user["role"].asInt == 1) user
            else accounts.values.first { it["role"].asInt == 1 && it["contracts"].asJsonArray.any { c -> c.asLong == contract } }
        val joined = guests.filter { it["contractID"].asLong == contract && it["verified"].asInt == 1 }.mapNotNull { accounts[it["email"].asString] }
        return (listOf(owner) + joined).map { obj("user_id" to userIds[it["email"].asString], "customer_name" to it["name"], "mobileNo" to it["mobile"]) }
    }

    private fun alerts(user: JsonObject, c: Call, id: Long?): JsonObject {
        val body = c.json ?: JsonObject()
        return when {
            c.path.getOrNull(1) == "history" -> {
                val v = vehicle(user, body["contract_id"]?.asLong)
                val contract = v["contractID"].asLong
                val category = body["category"]?.asInt ?: 0
                val list = notifications.filter { it["contractID"].asLong == contract && (category == 0 || it["category"].asInt == category) }
                ok("", obj("unreadCount" to list.count { !it["read"].asBoolean }, "VEHICLE_DATA" to vehicleList(user), "alertHistoryDetails" to array(list.map { n ->
                    obj("ALERT_ID" to n["messageID"], "ALERT_TYPE_ID" to n["alert_id"], "ALERT_DATE" to n["date"],
                        "CONTRACT_ID" to contract, "ATTRIBUTE_NAME" to n["name"], "isRead" to n["read"],
                        "VRN" to v["vrn"], "VEHICLE_MODEL" to v["model"], "ATTRIBUTE_VALUE" to obj("title" to n["name"], "message" to n["message"],
                            "url" to n["url"], "recallTitle" to n["recallTitle"], "recallMessage" to n["recallMessage"]))
                }), "alertCategoryDetails" to array(notifications.filter { it["contractID"].asLong == contract }.map { it["category"].asInt }.distinct().map { cat ->
                    obj("alert_category_id" to cat, "hasUnread" to unread(contract, cat))
                })))
            }
            c.path.getOrNull(1) == "read" -> {
                val contract = vehicle(user, body["contractID"]?.asLong)["contractID"].asLong
                val all = body["isAllMarkRead"]?.asBoolean == true
                notifications.filter { it["contractID"].asLong == contract && (all || it["messageID"].asInt == body["messageID"]?.asInt) }
                    .forEach { it.addProperty("read", true) }
                ok("Marked as read")
            }
            c.method == "POST" -> {
                val update = body["UPDATE_ALERT"].asJsonObject
                val v = vehicle(user, update["CONTRACT_ID"]?.asLong)
                update["ALERT_SETTINGS"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
                    ?.forEach { (k, value) -> v["alertSettings"].asJsonObject.add(k, value) }
                update["CONFIG_SETTINGS"]?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
                    ?.forEach { (k, value) -> v["configSettings"].asJsonObject.add(k, value) }
                ok("Alert settings saved")
            }
            else -> ok("", obj("selectedContractId" to vehicle(user, id)["contractID"], "VEHICLE_DATA" to obj(
                (if (user["role"].asInt == 1) "PRIMARY_VEHICLE_LIST" else "SECONDARY_VEHICLE_LIST") to array(user["contracts"].asJsonArray.map {
                    val v = vehicle(user, it.asLong)
                    obj("CONTRACT_ID" to v["contractID"], "VRN" to v["vrn"], "FUEL_TYPE" to v["fuelType"],
                        "ALERT_SETTINGS" to v["alertSettings"], "CONFIG_SETTINGS" to v["configSettings"])
                }))))
        }
    }

    /** The guests invited to [contract]. */
    @Synchronized
    fun guests(contract: Long) = guests.filter { it["contractID"].asLong == contract }

    /** Whether every notification of [contract] is read. */
    @Synchronized
    fun notificationsRead(contract: Long) = notifications.none { it["contractID"].asLong == contract && !it["read"].asBoolean }

    private fun unread(contract: Long, category: Int) =
        notifications.any { it["contractID"].asLong == contract && it["category"].asInt == category && !it["read"].asBoolean }

    private fun guest(user: JsonObject, c: Call, id: Long?): JsonObject {
        val body = c.json ?: JsonObject()
        if (c.path.size == 2 && c.path[1] == "guests") {
            val contract = vehicle(user, id)["contractID"].asLong
            return ok("", obj("CONTRACT_ID" to contract, "GUEST_USER_DETAILS" to array(guests.filter { it["contractID"].asLong == contract }.map { g ->
                obj("INVITED_UNIQUE_ID" to g["uniqueID"], "INVITED_NAME" to g["name"], "INVITED_EMAIL_ID" to g["email"],
                    "IS_VERIFIED" to g["verified"], "status" to g["status"], "P_CUSTOMER_NAME" to user["name"],
                    "VEHICLE_STATUS_MAPPING_ID" to g["verified"], "GUEST_SETTINGS" to g["settings"])
            })))
        }
        if (user["role"].asInt != 1) throw Refusal(403, 111002, "Owner only", "Only the vehicle's owner manages guests")
        val contract = vehicle(user, (body["contractID"] ?: body["CONTRACT_ID"])?.asLong)["contractID"].asLong
        fun find() = guests.firstOrNull { it["uniqueID"].asLong == body["INVITED_UNIQUE_ID"]?.asLong && it["contractID"].asLong == contract }
            ?: throw Refusal(404, 111035, "Not found", "No such guest")
        return when (c.path[1]) {
            "invite" -> {
                val mail = body["invitedMailID"]?.asString ?: ""
                if (!mail.contains('@')) throw Refusal(400, 111053, "Invalid address", "Enter a valid e-mail address")
                if (guests.any { it["email"].asString == mail && it["contractID"].asLong == contract })
                    throw Refusal(400, 111053, "Already invited", "This guest is already invited")
                val g = obj("uniqueID" to nextGuestId++, "contractID" to contract, "name" to body["invitedName"],
                    "email" to mail, "verified" to 0, "status" to "invited", "settings" to body["GUEST_SETTINGS"], "sent" to 1)
                guests.add(g)
                ok("Invitation sent", obj("INVITED_UNIQUE_ID" to g["uniqueID"]))
            }
            "update" -> {
                val g = find()
                body["INVITED_NAME"]?.let { g.add("name", it) }
                body["GUEST_SETTINGS"]?.let { g.add("settings", it) }
                if (g["verified"].asInt == 0) { body["INVITED_EMAIL_ID"]?.let { g.add("email", it) }; g.addProperty("sent", (g["sent"]?.asInt ?: 1) + 1) }
                ok(if (body["operation"]?.asInt == 1) "Invitation sent again" else "Guest updated", obj("INVITED_UNIQUE_ID" to g["uniqueID"]))
            }
            else -> { guests.remove(find()); ok("Guest removed") }
        }
    }

    private fun roe(user: JsonObject, c: Call, id: Long?): JsonObject {
        val v = vehicle(user, id ?: c.json?.get("contractID")?.takeIf { !it.isJsonNull }?.asLong)
        val roe = v["roe"].asJsonObject
        when (c.path.last()) {
            "enable" -> {
                val odometer = c.json?.get("odometerReading")?.asString?.toIntOrNull()
                    ?: throw Refusal(400, 111053, "Odometer needed", "Enter the odometer reading")
                val obtained = LocalDateTime.parse(c.json!!["eventDate"].asString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                roe.addProperty("RoEStatus", 1); roe.addProperty("obtainedDate", roeDate.format(obtained))
                roe.addProperty("expiryDate", roeDate.format(obtained.plusDays(roeValidDays)))
                v.addProperty("odometer", odometer)
                return ok("Driver authentication started", obj("timer" to "15"))
            }
            "disable" -> roe.addProperty("RoEStatus", 0)
            "status" -> roe.addProperty("RoEStatus", 2)
        }
        return ok("", roeView(roe))
    }

    /** The vehicle's RoE as the app reads it: days left counted to its expiry, expired (0) once that has passed. */
    private fun roeView(roe: JsonObject): JsonObject {
        val view = roe.deepCopy()
        val expiry = roe["expiryDate"]?.takeIf { !it.isJsonNull }?.asString?.let { LocalDateTime.parse(it, roeDate) } ?: return view
        val left = Duration.between(LocalDateTime.now(ZoneOffset.UTC), expiry)
        if (left.isNegative && roe["RoEStatus"].asInt in 1..2) view.addProperty("RoEStatus", 0)
        view.addProperty("remainingDays", maxOf(0, left.toDays()).toString())
        return view
    }

    /** A month's trips (query userId = "yyyy-MM") with its report, or one trip's route and events (path id = trip). */
    private fun history(user: JsonObject, c: Call, id: Long?): JsonObject {
        if (id != null) {
            val (v, trip) = user["contracts"].asJsonArray.map { vehicle(user, it.asLong) }
                .flatMap { v -> v["trips"].asJsonArray.map { v to it.asJsonObject } }
                .firstOrNull { it.second["tripDetailsID"].asLong == id } ?: throw Refusal(404, 111002, "Not found", "No such trip")
            return ok("", obj("tripDetails" to array(listOf(tripOf(v, trip))),
                "driverReport" to report(listOf(trip)).apply { add("driverBehaviourDetails", trip["behaviours"]) }))
        }
        val v = vehicle(user, null)
        val trips = v["trips"].asJsonArray.map { it.asJsonObject }
        val month = trips.filter { it["mnth"].asString == c.query["userId"] }
        return ok("", obj("tripList" to array(month.map { tripOf(v, it) }), "tripStartFrom" to trips.minOfOrNull { it["mnth"].asString },
            "driverReport" to report(month), "ROE_NEW" to roeView(v["roe"].asJsonObject)))
    }

    private fun tripOf(v: JsonObject, trip: JsonObject) =
        trip.deepCopy().apply { remove("score"); remove("behaviours"); add("contractID", v["contractID"]) }

    /** Score: the trips' mean; harsh acceleration is behaviour "1", harsh braking "2". */
    private fun report(trips: List<JsonObject>): JsonObject {
        val events = trips.flatMap { it["behaviours"].asJsonArray.map { b -> b.asJsonObject["behaviourID"].asString } }
        return obj("drb_score" to trips.map { it["score"].asInt }.takeIf { it.isNotEmpty() }?.average()?.roundToInt(),
            "harsh_acc_count" to events.count { it == "1" }, "harsh_break_count" to events.count { it == "2" })
    }

    // ---- JSON helpers

    private fun ok(message: String, data: JsonElement? = null) =
        obj("result" to obj("ResultCode" to "000001", "title" to "", "message" to message, "data" to data))

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((k, v) in pairs) add(k, if (v is JsonElement) v else gson.toJsonTree(v))
    }

    companion object {
        fun loadSeed(): JsonObject = BackendServer::class.java.getResourceAsStream("/backend/seed.json")!!
            .reader().use { JsonParser.parseReader(it).asJsonObject }
    }
}

/** Runs the server until the process ends; prints the base URL for keys.apiKey.PROD. */
fun main() {
    val url = BackendServer().start(System.getProperty("backend.port", "8080").toInt())
    println("Back-end stand-in listening at $url")
}
