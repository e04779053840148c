package server

/*
 * Stands in for the app's API server, which is not available: answers every call of
 * app.api.ApiClient in the JSON the app's Moshi adapters read, on state it keeps in memory,
 * seeded from stubs/server/seed.json, and the reserve tab's campaign page (shopping_campaign/confirm/)
 * as a plain HTML page. Listens on 127.0.0.1 only.
 *
 * Result codes: "000" done, "001" input does not match (password, one-time code, card),
 * "002" no one-time code issued, "099" card limit reached, "208" the login token is unknown or
 * not yet verified, "225" no phone number for the SMS, "235" second password locked after three
 * misses, "250" not enough points, "252" payment card not registered, "253" the password has to be
 * set again (login), "256" card limit reached.
 */

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ApiServer(seedFile: File = File("stubs/server/seed.json"), port: Int = 0) {

    class Member(val id: String, val password: String, val secondPassword: String, val phone: String,
                 var points: Int, val uid: String, val profile: Map<String, Any?>,
                 val cards: MutableList<MutableMap<String, Any?>>) {
        var secondPasswordMisses = 0
        /** The member has to set the password again: the login answers "253". */
        var passwordReset = false
        /** The points the member's latest payment code holds; a newer code gives them back first. */
        var heldPoints = 0
        /** The latest payment code issued for each payment method ("99": the point card), as a till would check it. */
        val paymentCodes = ConcurrentHashMap<String, String>()
    }

    class Session(val member: Member) {
        var verified = false
        var otp: String? = null
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val random = SecureRandom()
    private val seed = json.fromJson(seedFile.readText()) as Map<*, *>

    val members = (seed["members"] as List<*>).map { m ->
        m as Map<*, *>
        Member(m["id"] as String, m["password"] as String, m["secondPassword"] as String, m["phone"] as String,
            (m["points"] as Double).toInt(), m["uid"] as String, m["profile"] as Map<String, Any?>,
            (m["cards"] as List<*>).map { (it as Map<String, Any?>).toMutableMap() }.toMutableList())
    }
    val sessions = ConcurrentHashMap<String, Session>()

    /** The one-time codes sent by SMS, by phone number (the last one sent). */
    val sentSms = ConcurrentHashMap<String, String>()
    var appVersion = (seed["appVersion"] as Map<String, Any?>).toMutableMap()
    var maintenance = (seed["maintenance"] as Map<String, Any?>).toMutableMap()
    val cacheVersions = (seed["cacheVersions"] as Map<String, String>).toMutableMap()
    private val cardLimit = (seed["cardLimit"] as Double).toInt()
    private val articles = seed["articles"]
    private val animationArticles = seed["animationArticles"]
    private val spots = seed["spots"]

    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val p = params(exchange.requestURI.rawQuery) +
            if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) params(body) else emptyMap()
        if (exchange.requestURI.path.startsWith("/api/3.0/link/")) return exchange.sendResponseHeaders(idLink(exchange), -1)
        val result: Any? = when (exchange.requestURI.path) {
            "/articles" -> mapOf("data" to mapOf("response" to mapOf("articles" to articles)))
            "/articles/animation" -> mapOf("data" to mapOf("response" to mapOf("articles" to animationArticles)))
            "/app/version" -> mapOf("data" to mapOf("article" to mapOf("version" to appVersion, "maintenance" to maintenance)))
            "/facilities" -> mapOf("articleFile" to mapOf("response" to mapOf("facilities" to spots)))
            "/cache/versions" -> mapOf("articleFile" to mapOf("response" to cacheVersions.mapValues { (id, v) -> mapOf("id" to id, "version" to v) }))
            "/login" -> login(p["id"].orEmpty(), p["password"].orEmpty())
            "/login/status" -> response(if (sessions[p["token"].orEmpty()]?.verified == true) "000" else "208")
            "/sms" -> mapOf("code" to sendSms((json.fromJson(body) as Map<*, *>)["id"] as String))
            "/otp" -> response(verifyOtp(p["token"].orEmpty(), p["otp"].orEmpty()), "token" to p["token"])
            "/shopping_campaign/confirm/" -> return send(exchange, "text/html", "<html><body><h1>Campaign</h1></body></html>")
            else -> memberCall(exchange.requestURI.path, p) ?: return exchange.sendResponseHeaders(404, -1)
        }
        send(exchange, "application/json", json.toJson(result))
    }

    private fun send(exchange: HttpExchange, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Member ids linked to Popinfo ids, by "appId/popinfoId" (the Popinfo ID-link API, which is not available either). */
    val popinfoLinks = ConcurrentHashMap<String, MutableSet<String>>()

    /** POST .../link/add/{app}/1/{popinfoId}/{linkId}/: 201, 409 when linked; DELETE .../link/remove/...: 200, 404 when not. */
    private fun idLink(exchange: HttpExchange): Int {
        val parts = exchange.requestURI.path.removePrefix("/api/3.0/link/").trim('/').split('/')
        if (parts.size < 4) return 404
        val links = popinfoLinks.getOrPut(parts[1] + "/" + parts[3]) { ConcurrentHashMap.newKeySet() }
        return when {
            parts[0] == "add" && exchange.requestMethod == "POST" && parts.size == 5 -> if (links.add(parts[4])) 201 else 409
            parts[0] == "remove" && exchange.requestMethod == "DELETE" ->
                if (if (parts.size == 5) links.remove(parts[4]) else links.isNotEmpty().also { links.clear() }) 200 else 404
            else -> 404
        }
    }

    /** Calls for a logged-in member; null for an unknown path. */
    private fun memberCall(path: String, p: Map<String, String>): Any? {
        val token = p["token"].orEmpty()
        val member = sessions[token]?.takeIf { it.verified }?.member
        val call: (Member) -> Any = when (path) {
            "/member" -> { member -> mapOf("response" to member.profile + mapOf("code" to "000", "id" to member.id,
                "uid" to member.uid, "totalPoint" to member.points.toString())) }
            // The point grant answers in PointActivity's codes: "0" granted, "E9750" a key that is not the member's.
            "/point" -> { member -> response(if (p["uid"] == member.uid) "0" else "E9750") }
            "/barcode" -> { member -> barcode(member, token, p) }
            "/password/second" -> { member -> response(confirmSecondPassword(member, p["password"].orEmpty()), "token" to token) }
            "/cards" -> { member -> response("000", "appToken" to token, "dtNum" to member.cards.size.toString(),
                "kozaList" to member.cards, "kessaiKozaCntLimitCHK" to if (member.cards.size >= cardLimit) "1" else "0") }
            "/cards/access-token" -> { member -> if (member.cards.size >= cardLimit) response("256")
                else response("000", "token" to token, "cAccessToken" to newToken(),
                    "cAccessTokenExpires" to LocalDateTime.now().plusMinutes(30).toString()) }
            "/cards/register" -> { member -> registerCard(member, token, p) }
            "/cards/delete" -> { member -> response(if (member.cards.removeIf { it["KESSAI_METHOD_NO"] == p["cardId"] }) "000" else "001",
                "appToken" to token) }
            else -> return null
        }
        return member?.let(call) ?: response("208")
    }

    private fun login(id: String, password: String): Any {
        val member = members.find { it.id == id && it.password == password }
            ?: return response("001")
        if (member.passwordReset) return response("253")
        val token = newToken()
        sessions[token] = Session(member)
        // A password of fewer than 8 characters is weak: the app then asks for a new one.
        return response("000", "token" to token, "passwordStgFlg" to if (password.length < 8) "2" else "0")
    }

    /** [id] is the login token, or the login ID (for an unverified login of that member) when the code is sent again. */
    private fun sendSms(id: String): String {
        val session = sessions[id] ?: sessions.values.firstOrNull { it.member.id == id && !it.verified } ?: return "208"
        if (session.member.phone.isEmpty()) return "225"
        val otp = digits(6)
        session.otp = otp
        sentSms[session.member.phone] = otp
        println("SMS to ${session.member.phone}: $otp")
        return "000"
    }

    private fun verifyOtp(token: String, otp: String): String {
        val session = sessions[token] ?: return "208"
        return when (session.otp) {
            null -> "002"
            otp -> { session.verified = true; session.otp = null; "000" }
            else -> "001"
        }
    }

    private fun confirmSecondPassword(member: Member, password: String): String {
        if (member.secondPasswordMisses >= 3) return "235"
        if (password != member.secondPassword) return if (++member.secondPasswordMisses >= 3) "235" else "001"
        member.secondPasswordMisses = 0
        return "000"
    }

    /** The payment code: the points used (amount) are taken from the member's points; it replaces the member's previous code. */
    private fun barcode(member: Member, token: String, p: Map<String, String>): Any {
        val amount = p["amount"]?.toIntOrNull() ?: return response("001")
        val card = p["cardName"].orEmpty()
        if (card != "99" && member.cards.none { it["KESSAI_METHOD_NO"] == card }) return response("252")
        if (amount > member.points + member.heldPoints) return response("250")
        member.points += member.heldPoints - amount
        member.heldPoints = amount
        // 12 digits: the app draws the payment QR code at version 4, which holds a token of this length.
        val transactionToken = digits(12)
        member.paymentCodes[card] = transactionToken
        return response("000", "transactionToken" to transactionToken, "appToken" to token)
    }

    private fun registerCard(member: Member, token: String, p: Map<String, String>): Any {
        val number = p["creditCardNoMask"].orEmpty()
        val expiry = p["expiryDate"].orEmpty()
        if (number.isBlank() || !expiry.matches(Regex("\\d{6}"))) return response("001")
        if (member.cards.size >= cardLimit) return response("099")
        val methodNo = (1..cardLimit).map { "%02d".format(it) }.first { no -> member.cards.none { it["KESSAI_METHOD_NO"] == no } }
        member.cards += mutableMapOf("KESSAI_METHOD_NO" to methodNo, "KESSAI_TYPE" to p["accountType"].orEmpty(),
            "CREDIT_ID" to p["cardCompanyID"].orEmpty(), "CREDIT_ATTR_CD" to p["creditAttrCd"].orEmpty(),
            "CREDIT_NAME" to "", "CREDIT_ATTR_NAME" to "", "CREDIT_LOGO_URL" to "", "CREDIT_CARD_LOGO_URL" to "",
            "CREDIT_NO_MASK" to number, "CREDIT_YUKO_KIGEN" to expiry, "CREDIT_YUKO_CHK" to "0",
            "SUB_AUTH_TYPE" to if (p["authPasswordUse"] == "1") "1" else "0")
        return response("000", "token" to token, "cAccessToken" to newToken(), "cAccessTokenExpires" to "")
    }

    private fun digits(count: Int) = (0 until count).joinToString("") { random.nextInt(10).toString() }

    private fun response(code: String, vararg fields: Pair<String, Any?>) =
        mapOf("response" to mapOf("code" to code, *fields))

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun params(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair ->
            val (k, v) = (pair.split('=', limit = 2) + "").take(2).map { URLDecoder.decode(it, "UTF-8") }
            k to v
        }
}

/**
 * Starts the server by hand. The port is the first argument, else the system property server.port,
 * else 8089 (the app's api_base_url); the seed file is the second argument.
 */
fun main(args: Array<String>) {
    val port = (args.getOrNull(0) ?: System.getProperty("server.port"))?.toInt() ?: 8089
    val server = ApiServer(File(args.getOrNull(1) ?: "stubs/server/seed.json"), port).start()
    println("API server on ${server.baseUrl}")
}
