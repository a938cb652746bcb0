package com.tormerio.goanime

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.tormerio.goanime.common.SessionManager
import com.tormerio.goanime.common.SharedPref
import com.tormerio.goanime.di.RetrofitModule
import com.tormerio.goanime.stub.BackendStub
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Starts the stand-in backend and points the app's base URLs at it before the activity starts;
 * language and login put the saved state that a test begins from.
 */
class BackendRule(
    private val language: String? = null,
    private val loginAs: String? = null,
    private val prepare: BackendStub.() -> Unit = {}
) : ExternalResource() {
    lateinit var stub: BackendStub

    val context: Context get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        stub = BackendStub().start().apply(prepare)
        System.setProperty(RetrofitModule.BACKEND_URL_PROPERTY, stub.url)
        language?.let {
            SharedPref.saveLanguagePreference(context, it)
            // the app locale that LocaleManager keeps for the saved language on a device
            RuntimeEnvironment.setQualifiers("+$it")
        }
        loginAs?.let { SessionManager.saveAuthToken(context, "Bearer " + userToken(it, PASSWORD)) }
    }

    override fun after() {
        stub.stop()
        System.clearProperty(RetrofitModule.BACKEND_URL_PROPERTY)
    }

    /** A user token straight from the stand-in's identity part, as the app asks for one. */
    fun userToken(email: String, password: String): String {
        val request = Request.Builder().url(stub.url + "connect/token")
            .header("Authorization", "Basic Q0xJRU5UX0lEOkNMSUVOVF9TRUNSRVQ=")
            .post(FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build())
            .build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()).getString("access_token") }
    }

    /** Stores a position for the viewer and title, as the app's player reports one. */
    fun reportPosition(movieId: Int, position: Int) {
        val request = Request.Builder().url(stub.url + "api/playerstate/position?playRequestGuid=test&movieId=$movieId&position=$position")
            .header("Authorization", "Bearer " + userToken(VIEWER, PASSWORD)).put(FormBody.Builder().build()).build()
        OkHttpClient().newCall(request).execute().close()
    }

    companion object {
        const val VIEWER = "viewer@goanime.test"
        const val PASSWORD = "secret123"
    }
}

/** Waits until a node with this text exists. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }
