/*
 * STAND-IN BACKEND for the app's identity service, account API and content API, which can't be had
 * here. One JDK HTTP server on 127.0.0.1 and a free port; its catalogue, accounts and API client come
 * from a JSON data file (stubs/catalog.json unless another path is given). Written from the app's own
 * callers (data/api, data/response, the view models' error handling). The identity part is a plain
 * sign-in stand-in; the account and content parts compute every answer from the request and the data.
 * Purchases stay in force: nobody holds a rental or subscription licence, the ad-supported licence
 * (type 5) is free, and only test code may record a purchase (recordPurchase, recordSubscription).
 */
package com.tormerio.goanime.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class BackendStub(dataFile: File = File(System.getProperty("goanime.stub.catalog") ?: "stubs/catalog.json")) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                exchange.reply(500, obj("Message" to (e.message ?: e.toString()), "Code" to 500))
            }
        }
    }

    /** The data file; "{backend}/" in it stands for this server's own address. */
    private val data = JsonParser.parseString(dataFile.readText().replace("{backend}/", url)).asJsonObject
    private val movies: List<JsonObject> = data.getAsJsonArray("Movies").map { it.asJsonObject }
    private val series: List<JsonObject> = data.getAsJsonArray("Series").map { it.asJsonObject }
    private val client = data.getAsJsonObject("Client")

    /** Accounts by e-mail: those of the data file, then those made through POST api/account. */
    private val accounts = LinkedHashMap<String, JsonObject>().apply {
        data.getAsJsonArray("Accounts").forEach { put(it.asJsonObject.str("Email").lowercase(), it.asJsonObject) }
    }
    private val appTokens = mutableSetOf<String>()
    private val userTokens = mutableMapOf<String, String>()            // token -> e-mail
    private val purchases = mutableMapOf<String, MutableSet<Int>>()     // e-mail -> licence ids held
    private val subscriptions = mutableMapOf<String, MutableList<JsonObject>>()
    private val positions = LinkedHashMap<Pair<String, Int>, Int>()     // (e-mail, movie id) -> position

    /** Every request, as "METHOD /path?query", for tests to read. */
    val requests = CopyOnWriteArrayList<String>()
    /** The headers of each request, in the same order. */
    val requestHeaders = CopyOnWriteArrayList<Map<String, String>>()
    /** The body of each request, in the same order. */
    val requestBodies = CopyOnWriteArrayList<String>()
    val playRequests = CopyOnWriteArrayList<JsonObject>()
    val positionReports = CopyOnWriteArrayList<String>()
    val statisticsEvents = CopyOnWriteArrayList<JsonObject>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): BackendStub = apply { server.start() }

    fun stop() = server.stop(0)

    /** Test code only: the account now holds the licence of that movie and type. */
    @Synchronized
    fun recordPurchase(email: String, clientReferenceId: String, licenseTypeId: Int) {
        val licence = movie(clientReferenceId)!!.getAsJsonArray("MovieLicense").map { it.asJsonObject }
            .first { it.int("LicenseTypeID") == licenseTypeId }
        purchases.getOrPut(email.lowercase()) { mutableSetOf() } += licence.int("ID")
    }

    /** Test code only: the account now holds a subscription valid until validTo. */
    @Synchronized
    fun recordSubscription(email: String, validTo: String) {
        subscriptions.getOrPut(email.lowercase()) { mutableListOf() } += obj(
            "SubscriptionID" to 1, "SubscriptionName" to "Unlimited", "PricingID" to 1, "PricingName" to "Monthly",
            "Description" to "All films and series", "Price" to 799, "ValidFrom" to "2026-01-01T00:00:00",
            "ValidTo" to validTo, "Unsubscribed" to false, "UnsubscribeDateTime" to null
        )
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=").decode() to it.substringAfter("=").decode() }
        requests += "${exchange.requestMethod} $path${exchange.requestURI.rawQuery?.let { "?$it" } ?: ""}"
        requestHeaders += exchange.requestHeaders.mapValues { it.value.joinToString(",") }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requestBodies += body
        val method = exchange.requestMethod
        when {
            method == "POST" && path == "/connect/token" -> token(exchange, form(body))
            path.startsWith("/api/account") && path != "/api/account/subscription" -> {
                if (exchange.bearer() !in appTokens) return exchange.reply(401, null)
                when {
                    method == "POST" && path == "/api/account" -> register(exchange, JsonParser.parseString(body).asJsonObject)
                    method == "PUT" && path == "/api/account/resetpassword" -> resetPassword(exchange, JsonParser.parseString(body).asJsonObject)
                    else -> exchange.reply(404, null)
                }
            }
            path.startsWith("/api/") -> {
                val email = userTokens[exchange.bearer()] ?: return exchange.reply(401, null)
                content(exchange, method, path, query, body, email)
            }
            else -> exchange.reply(404, null)
        }
    }

    // ---------- identity ----------

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val basic = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val pair = runCatching { String(Base64.getDecoder().decode(basic.removePrefix("Basic ").trim())) }.getOrDefault("")
        if (!basic.startsWith("Basic ") || pair != "${client.str("Id")}:${client.str("Secret")}") {
            return exchange.reply(401, obj("error" to "invalid_client"))
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        when (form["grant_type"]) {
            "client_credentials" -> appTokens += token
            "password" -> {
                val account = accounts[form["username"].orEmpty().lowercase()]
                if (account == null || account.str("Password") != form["password"]) {
                    return exchange.reply(400, obj("error" to "invalid_grant", "error_description" to "invalid_username_or_password"))
                }
                userTokens[token] = account.str("Email").lowercase()
            }
            else -> return exchange.reply(400, obj("error" to "unsupported_grant_type"))
        }
        exchange.reply(200, obj("access_token" to token, "expires_in" to 3600, "token_type" to "Bearer"))
    }

    // ---------- account ----------

    private fun register(exchange: HttpExchange, request: JsonObject) {
        val errors = JsonArray()
        fun error(code: Int, message: String) = errors.add(obj("Message" to message, "Code" to code))
        val language = request.str("Language")
        val email = request.str("Email").trim()
        val password = request.str("Password")
        when {
            language.isBlank() -> error(2001, "Language is mandatory")
            language !in listOf("nl", "en") -> error(2002, "Language is not supported")
        }
        when {
            email.isEmpty() -> error(2005, "Email is mandatory")
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> error(2006, "Email is invalid")
            email.lowercase() in accounts -> error(2003, "Email is already used")
        }
        if (request.str("FirstName").isBlank()) error(2007, "First name is mandatory")
        if (request.str("Lastname").isBlank()) error(2008, "Last name is mandatory")
        when {
            password.isEmpty() -> error(2009, "Password is mandatory")
            password.length < 8 -> error(2010, "Password must have at least 8 characters")
        }
        if (errors.size() > 0) return exchange.reply(400, errors)
        val now = "2026-12-17T00:00:00"
        val user = obj(
            "Id" to accounts.size + 1, "ClientId" to request.int("ClientId"), "Language" to language, "MemberType" to 1,
            "Email" to email, "Password" to password, "OldPasswordType" to false, "FirstName" to request.str("FirstName"),
            "MiddleName" to request.str("MiddleName"), "Lastname" to request.str("Lastname"), "PinCode" to request.str("PinCode"),
            "Activated" to true, "InsertDateTime" to now, "UpdateDateTime" to now, "Guid" to UUID.randomUUID().toString(),
            "Newsletter" to (request.get("Newsletter")?.asBoolean ?: false), "ExternalUserEmail" to null
        )
        accounts[email.lowercase()] = user
        exchange.reply(200, user.deepCopy().apply { addProperty("Password", "") })
    }

    private fun resetPassword(exchange: HttpExchange, request: JsonObject) {
        val email = request.str("Email").trim()
        when {
            email.isEmpty() -> exchange.reply(400, JsonArray().apply { add(obj("Message" to "Email is mandatory", "Code" to 2005)) })
            email.lowercase() !in accounts -> exchange.reply(400, JsonArray().apply { add(obj("Message" to "No account with this e-mail address", "Code" to 2004)) })
            else -> exchange.reply(200, null)
        }
    }

    // ---------- content ----------

    private fun content(exchange: HttpExchange, method: String, path: String, query: Map<String, String>, body: String, email: String) {
        when {
            method == "GET" && path == "/api/overview/movieseason" -> exchange.reply(200, overview(query))
            method == "GET" && path.startsWith("/api/movie/") -> {
                val movie = movie(path.removePrefix("/api/movie/").decode())
                    ?: return exchange.reply(404, obj("Message" to "Movie not found", "Code" to 404))
                exchange.reply(200, details(movie, email))
            }
            method == "GET" && path == "/api/serie" -> {
                val serie = series.firstOrNull { it.str("ClientReferenceID") == query["serieClientReferenceId"] }
                    ?: return exchange.reply(404, obj("Message" to "Series not found", "Code" to 404))
                exchange.reply(200, serieDetails(serie))
            }
            method == "GET" && path == "/api/episode" -> exchange.reply(200, episodes(query, email))
            method == "POST" && path == "/api/playrequest/dash" -> playRequest(exchange, JsonParser.parseString(body).asJsonObject, email)
            method == "PUT" && path == "/api/playerstate/position" -> {
                positions.remove(email to query["movieId"]!!.toInt())
                positions[email to query["movieId"]!!.toInt()] = query["position"]!!.toInt()
                positionReports += "${query["playRequestGuid"]} ${query["movieId"]} ${query["position"]}"
                exchange.reply(200, null)
            }
            method == "POST" && path == "/api/playerdiagnosticevent" -> {
                statisticsEvents += JsonParser.parseString(body).asJsonObject
                exchange.reply(200, null)
            }
            method == "GET" && path == "/api/account/subscription" -> exchange.reply(200, JsonArray().apply {
                subscriptions[email].orEmpty().forEach { add(it) }
            })
            else -> exchange.reply(404, null)
        }
    }

    /** Films (not episodes) and every season of every series, filtered by query, sorted, paged. */
    private fun overview(query: Map<String, String>): JsonObject {
        val coverType = query["movieCoverTypeId"] ?: "60"
        val films = movies.filter { !it.bool("IsEpisode") }.map {
            obj(
                "ID" to it.int("ID"), "ClientReferenceID" to it.str("ClientReferenceID"), "Title" to it.str("Title"),
                "IsSeason" to false, "SeasonNumber" to 0, "CoverUrl" to cover("Movie", it.int("ID"), coverType),
                "Metadata" to obj("Genres" to it.getAsJsonArray("Genres").joinToString(", ") { g -> g.asJsonObject.str("Name") }),
                "TVShowName" to "", "ProductionDate" to it.str("ProductionDate")
            )
        }
        val seasons = series.flatMap { serie ->
            serie.getAsJsonArray("Seasons").map { it.asJsonObject }.map {
                obj(
                    "ID" to it.int("ID"), "ClientReferenceID" to serie.str("ClientReferenceID"), "Title" to it.str("Title"),
                    "IsSeason" to true, "SeasonNumber" to it.int("SeasonNumber"),
                    "CoverUrl" to cover("Season", it.int("ID"), query["seasonCoverTypeId"] ?: coverType),
                    "Metadata" to obj("Genres" to serie.str("Genres")), "TVShowName" to serie.str("Title"),
                    "ProductionDate" to it.str("OnlineStart")
                )
            }
        }
        val text = query["query"].orEmpty().lowercase()
        var all = (films + seasons).filter {
            text.isEmpty() || it.str("Title").lowercase().contains(text) || it.str("TVShowName").lowercase().contains(text)
        }
        all = when (query["sort"]) {
            "az" -> all.sortedBy { it.str("Title").lowercase() }
            "za" -> all.sortedByDescending { it.str("Title").lowercase() }
            "old" -> all.sortedBy { it.str("ProductionDate") }
            else -> all.sortedByDescending { it.str("ProductionDate") }
        }
        val offset = query["offset"]?.toInt() ?: 0
        val limit = query["limit"]?.toInt() ?: 90
        return obj("Movies" to JsonArray().apply { all.drop(offset).take(limit).forEach { it.remove("ProductionDate"); add(it) } }, "TotalMovies" to all.size)
    }

    private fun details(movie: JsonObject, email: String): JsonObject = movie.deepCopy().apply {
        val held = purchases[email].orEmpty()
        getAsJsonArray("MovieLicense").forEach {
            val licence = it.asJsonObject
            licence.addProperty("MovieID", movie.int("ID"))
            licence.addProperty("MemberHasLicense", licence.int("LicenseTypeID") == 5 || licence.int("ID") in held)
        }
        listOf("Series", "SeasonNumber", "EpisodeNumber", "Title_Eng", "Subtitles", "Vast").forEach { remove(it) }
    }

    private fun serieDetails(serie: JsonObject): JsonObject = obj(
        "ID" to serie.int("ID"), "ClientReferenceID" to serie.str("ClientReferenceID"), "Title" to serie.str("Title"),
        "CoverUrl" to serie.str("CoverUrl"), "Metadata" to obj("Synopsis" to serie.str("Synopsis")),
        "Seasons" to JsonArray().apply {
            serie.getAsJsonArray("Seasons").forEach {
                val season = it.asJsonObject
                add(obj(
                    "ID" to season.int("ID"), "SeasonNumber" to season.int("SeasonNumber"), "Title" to season.str("Title"),
                    "CoverUrl" to season.str("CoverUrl"), "OnlineStart" to season.str("OnlineStart"),
                    "Metadata" to obj("Synopsis" to season.str("Synopsis"))
                ))
            }
        }
    )

    /** The season's episodes; the last watched one is the episode of the series reported last. */
    private fun episodes(query: Map<String, String>, email: String): JsonArray {
        val all = movies.filter { it.str("Series") == query["serieClientReferenceId"] }
        val lastWatched = positions.keys.lastOrNull { key -> key.first == email && all.any { it.int("ID") == key.second } }?.second
        return JsonArray().apply {
            all.filter { it.int("SeasonNumber") == query["seasonNumber"]?.toInt() }.sortedBy { it.int("EpisodeNumber") }.forEach {
                val position = positions[email to it.int("ID")] ?: 0
                add(obj(
                    "ID" to it.int("ID"), "ClientReferenceID" to it.str("ClientReferenceID"), "EpisodeNumber" to it.int("EpisodeNumber"),
                    "Title" to it.str("Title"), "CoverUrl" to cover("Movie", it.int("ID"), query["movieCoverTypeId"] ?: "60"),
                    "Metadata" to obj("Duration" to it.int("Duration").toString(), "Title_Eng" to it.str("Title_Eng")),
                    "PlayerPosition" to position, "PlayerPercentage" to percentage(position, it),
                    "IsLastWatched" to (it.int("ID") == lastWatched)
                ))
            }
        }
    }

    private fun playRequest(exchange: HttpExchange, request: JsonObject, email: String) {
        playRequests += request
        val movie = movie(request.str("MovieClientReferenceID"))
            ?: return exchange.reply(404, obj("Message" to "Movie not found", "Code" to 404))
        val type = request.int("LicenseTypeID")
        val licence = movie.getAsJsonArray("MovieLicense").map { it.asJsonObject }.firstOrNull { it.int("LicenseTypeID") == type }
        if (licence == null || (type != 5 && licence.int("ID") !in purchases[email].orEmpty())) {
            return exchange.reply(403, obj("Message" to "No licence for this title", "Code" to 403))
        }
        val id = movie.int("ID")
        val position = positions[email to id] ?: 0
        val media = "${url}media/${movie.str("ClientReferenceID")}"
        exchange.reply(200, obj(
            "MovieID" to id.toString(), "MovieTitle" to movie.str("Title"), "StreamUrl" to "$media/manifest.mpd",
            "StreamUrlInclSubs" to "$media/manifest-subs.mpd", "TokenWidevine" to UUID.randomUUID().toString(),
            "TokenFairPlay" to null, "TokenPlayReady" to null, "KeyID" to "key-$id", "DrmUrl" to "${url}drm/widevine",
            "FairPlayClientCertificateUrl" to "", "StatisticsUrl" to "${url}api/playerdiagnosticevent",
            "Subtitles" to movie.getAsJsonArray("Subtitles"),
            "PlayRequestID" to UUID.randomUUID().toString(),
            // ad breaks belong to the ad-supported licence only
            "Vast" to if (type == 5) movie.getAsJsonArray("Vast") else JsonArray(),
            "PlayerPosition" to position, "PlayerPercentage" to percentage(position, movie)
        ))
    }

    // ---------- helpers ----------

    private fun movie(clientReferenceId: String) = movies.firstOrNull { it.str("ClientReferenceID") == clientReferenceId }

    /** Position in milliseconds against the duration in minutes, as a whole percentage. */
    private fun percentage(position: Int, movie: JsonObject): Int {
        val duration = movie.int("Duration") * 60_000
        return if (duration <= 0) 0 else (position.toLong() * 100 / duration).toInt().coerceIn(0, 100)
    }

    private fun cover(kind: String, id: Int, coverType: String) = "${url}images/${kind}_${id}_$coverType.jpg"

    private fun form(body: String) = body.split("&").filter { it.contains("=") }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun HttpExchange.bearer() = requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()

    private fun HttpExchange.reply(status: Int, json: JsonElement?) {
        val bytes = json?.let { gson.toJson(it).toByteArray() }
        if (bytes != null) responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        sendResponseHeaders(status, bytes?.size?.toLong() ?: -1L)
        responseBody.use { out -> bytes?.let { out.write(it) } }
    }

    private fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        fields.forEach { (key, value) -> add(key, gson.toJsonTree(value)) }
    }

    private fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun JsonObject.int(key: String): Int = get(key)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    private fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
}
