/*
 * Builds the playback screen for a title. It asks the view model to load play data, then shows a
 * spinner, an error text or a player once the loaded entity arrives. For non-ad licences the
 * screen builds a DASH player whose manifest, segment and Widevine licence requests all share one
 * HTTP data source carrying an Authorization header; the player seeks to the position held by the
 * view model and starts playing. While the screen is shown, timers send statistics every 30
 * seconds and the playback position every two minutes as intents to the view model. Leaving the
 * screen restores the system bars, releases the player and stores its state; helpers at the end
 * turn the player's current values into the statistics entity that the timers send.
 */
package com.tormerio.goanime.ui.player_screen

import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.tormerio.goanime.common.AVOD
import com.tormerio.goanime.common.SharedPref
import com.tormerio.goanime.common.hideSystemUi
import com.tormerio.goanime.common.showSystemUi
import com.tormerio.goanime.common.State
import com.tormerio.goanime.domain.model.PlayRequest
import com.tormerio.goanime.domain.model.PlayerMetrics
import com.tormerio.goanime.domain.model.PlayerRequestEntity
import com.tormerio.goanime.domain.model.PlayerStatisticsEntity
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives the screen from the view model's state flow; it never builds a player itself but hands
 * the loaded entity to one of two screens chosen by the licence type.
 */
@Composable
fun VideoPlayerState(
    clientReferenceID: String,
    licenseTypeID: Int,
    movieId: Int,
    viewModel: VideoPlayerViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()

    // Keyed on Unit, so the load request is sent once when this composable enters composition, not
    // on recomposition; a changed clientReferenceID or licenseTypeID alone does not trigger a new
    // load.
    LaunchedEffect(key1 = Unit) {
        val playRequest = PlayRequest(MovieClientReferenceID = clientReferenceID, LicenseTypeID = licenseTypeID)
        viewModel.sendIntent(VideoPlayerIntent.LoadPlayer(playRequest))
    }

    when (val currentState = state) {
        is State.Loading -> {
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center)
            )
        }
        is State.Content -> {
                // The ad-supported licence uses the ad-supported screen.
                if (licenseTypeID == AVOD) {
                    VideoPlayerScreenWithAd(
                        currentState.data,
                        viewModel
                    )
                } else {
                    VideoPlayerScreen(
                        playerEntity = currentState.data,
                        viewModel = viewModel,
                        movieId = movieId
                    )
                }

        }
        is State.Error -> {
            // The error is shown through its string form as plain text, and this branch offers no
            // way to retry.
            Text(text = "Error: ${currentState.error}")
        }
        is State.Empty -> {
            // Nothing to show for the empty state
        }
    }
}

/**
 * Builds and owns one ExoPlayer for as long as this composable stays in composition, while several
 * timers and effects below write the view model's position and play-when-ready state through
 * intents.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayerScreen(playerEntity: PlayerRequestEntity, viewModel: VideoPlayerViewModel, movieId: Int) {
    val context = LocalContext.current
    // Null when the context is not an Activity, and the system bar calls below are then skipped.
    val activity = context as? Activity
    val showWatermark = remember { mutableStateOf(true)}
    val showControls = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Clears the watermark flag ten seconds after the screen first appears.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            delay(10000)
            showWatermark.value = false
        }
    }

    // A nonzero position from the entity is stored as the playback state; zero means there is no
    // saved position. Sent once for this screen, not on recomposition or a rebuild after a
    // configuration change.
    rememberSaveable {
        if (playerEntity.playerPosition != 0) {
            viewModel.sendIntent(VideoPlayerIntent.SavePlaybackState(playerEntity.playerPosition.toLong(), true))
        }
        true
    }

    // Read when the player is built to pick the start position, so later changes to this flow do
    // not move the player.
    val position = viewModel.playbackPosition.collectAsState()

    // For example, a drmUrl of L and a keyID of K give L?id=K.
    val licenseUrl = playerEntity.drmUrl + "?id=" + playerEntity.keyID
    // Falls back to the plain stream only when the URL with subtitles is an empty string.
    val streamUrl = playerEntity.streamUrlInclSubs.takeIf { it.isNotEmpty() } ?: playerEntity.streamUrl
    val token = playerEntity.tokenWidevine //Widevine

    // remember with no keys builds the player once, so a different playerEntity passed later does
    // not rebuild it.
    val player = remember {
        val exoPlayer = ExoPlayer.Builder(context).build()

        val dataSourceFactory = DefaultHttpDataSource.Factory()

        // The same factory serves both the licence callback and the DASH source, so this header
        // goes on licence, manifest and segment requests alike; with no Widevine token the
        // FairPlay token is used, and with neither the header is sent empty.
        if (token != null) {
            dataSourceFactory.setDefaultRequestProperties(mapOf("Authorization" to token))
        } else {
            dataSourceFactory.setDefaultRequestProperties(
                mapOf("Authorization" to (playerEntity.tokenFairPlay ?: "")) //fallback
            )
        }

        val drmCallback = HttpMediaDrmCallback(licenseUrl, dataSourceFactory)
        // Widevine only, and newInstance throws if the device does not support that scheme, which
        // would happen here during composition.
        val mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
        // A single DRM session is shared across tracks, and its keys are fetched from licenseUrl
        // through drmCallback.
        val drmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, ExoMediaDrm.Provider { mediaDrm })
            .setMultiSession(false)
            .build(drmCallback)

        val mediaSourceFactory = DashMediaSource.Factory(dataSourceFactory)
            .setDrmSessionManagerProvider { drmSessionManager }

        val savedLang = SharedPref.loadLanguagePreference(context)
        val mediaItem = MediaItem.Builder()
            .setUri(streamUrl)
            .setMimeType(MimeTypes.APPLICATION_MPD)
            .setSubtitleConfigurations(
                // The first subtitle, if the title has any
                playerEntity.subtitles.take(1).map {
                    // The language tag comes from the saved user preference, not from the entity,
                    // and the default flag lets the player select this track without any user
                    // action.
                    MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.subtitleUrl))
                        .setMimeType(MimeTypes.TEXT_VTT)
                        .setLanguage(savedLang)
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        .build()
                }
            )
            .build()

        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        // Seeking after prepare sets the start point for the first load, and a position of 0
        // starts from the beginning.
        exoPlayer.seekTo(position.value)
        exoPlayer.playWhenReady = true

        // Each time playback stops, whether from a pause, buffering or the end, the watermark flag
        // is set and a new coroutine clears it ten seconds later.
        val playerListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (!isPlaying) {
                    showWatermark.value = true
                    coroutineScope.launch {
                        delay(10000)
                        showWatermark.value = false
                    }
                }
            }
        }

        exoPlayer.addListener(playerListener)

        exoPlayer
    }

    // The first report waits 30 seconds, then one is sent every 30 seconds; the loop runs in the
    // screen's remembered scope, so it ends only when the screen leaves composition.
    LaunchedEffect(player) {
        coroutineScope.launch {
            delay(30_000)
            do {
                viewModel.sendIntent(VideoPlayerIntent.SendStatistics(collectStatistics(playerEntity, player)))
                // Resend every 30 seconds
                delay(30000)
            } while (true)
        }
    }

    // First sent after two minutes and then every two minutes, in the same scope as the statistics
    // loop; the position is sent in milliseconds as an Int, so 95,300 ms goes out as 95300.
    LaunchedEffect(player) {
        coroutineScope.launch {
            delay(120_000)
            do {
                val currentPosition = player.currentPosition.toInt()
                viewModel.sendIntent(VideoPlayerIntent.SendPlayerPosition(playerEntity.playRequestID, movieId, currentPosition))
                // Resend every 2 minutes
                delay(120_000)
            } while (true)
        }
    }

    // Runs when the screen leaves composition: the bars come back only if an Activity was found,
    // and the player's last state is sent after release.
    DisposableEffect(Unit) {
        onDispose {
            if (activity != null) {
                showSystemUi(context, activity)
            }
            player.release()
            viewModel.sendIntent(VideoPlayerIntent.SavePlaybackState(player.currentPosition, player.playWhenReady))
        }
    }

    LaunchedEffect(player) {
        // Observe for changes in playback position and playing status
        snapshotFlow { player.currentPosition }
            .collect { position ->
                viewModel.sendIntent(VideoPlayerIntent.SavePlaybackState(position, player.playWhenReady))
            }

        snapshotFlow { player.playWhenReady }
            .collect { playWhenReady ->
                viewModel.sendIntent(VideoPlayerIntent.SavePlaybackState(player.currentPosition, playWhenReady))
            }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    if (activity != null) {
                        // The factory runs once when the view is created, so the bars are hidden
                        // once per screen and shown again in onDispose.
                        hideSystemUi(context, activity)
                    }
                    this.player = player
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setShowSubtitleButton(true)
                    // Shows bold white subtitle text with a black outline on a black background
                    // with a transparent window.
                    subtitleView?.setStyle(CaptionStyleCompat(
                        Color.White.toArgb(),
                        Color.Black.toArgb(),
                        Color.Transparent.toArgb(),
                        CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                        Color.Black.toArgb(),
                        Typeface.DEFAULT_BOLD
                    ))
                    // Lifts subtitles by 8% of the view height, for example 80 px on a view 1000
                    // px tall.
                    subtitleView?.setBottomPaddingFraction(0.08f)
                    // A tap shows the back button and schedules it to hide again five seconds
                    // later.
                    this.setOnClickListener {
                        showControls.value = true
                        coroutineScope.launch {
                            delay(5000)
                            showControls.value = false
                        }

                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        Box(modifier = Modifier.fillMaxSize()) {
            AnimatedVisibility(
                visible = showControls.value,
                enter = fadeIn(),
                exit = fadeOut(),
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                // Goes through the back dispatcher so the same handlers as a system back run, and
                // with no dispatcher owner the tap does nothing.
                IconButton(onClick = {
                    dispatcher?.onBackPressed()
                }, modifier = Modifier.padding(16.dp)) {
                    Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
                }
            }
        }
    }

}

// Playback statistics helpers

fun collectMetrics(exoPlayer: ExoPlayer): PlayerMetrics {
    // Takes the player's values at call time: playTime in milliseconds, rebufferTime as
    // totalBufferedDuration turned from milliseconds into seconds (2500 ms gives 2.5), avgBitrate
    // from the current video format or 0 when there is none, and loadTime fixed at 0.
    return PlayerMetrics(
        playTime = exoPlayer.currentPosition.toInt(),
        rebufferCount = exoPlayer.videoFormat?.pixelCount ?: 0,
        rebufferTime = exoPlayer.totalBufferedDuration / 1000f,
        loadTime = 0f,
        percentPlayed = calculatePercentPlayed(exoPlayer),
        avgBitrate = exoPlayer.videoFormat?.bitrate ?: 0,
    )
}

fun collectStatistics(
    playerEntity: PlayerRequestEntity,
    exoPlayer: ExoPlayer
): PlayerStatisticsEntity {
    // Identifiers come from the play entity and metrics from the player at this moment, while the
    // other fields are fixed values that depend on neither.
    return PlayerStatisticsEntity(
        unitId = playerEntity.movieID,
        userId = playerEntity.keyID,
        playRequestId = playerEntity.playRequestID,
        uniqueId = "",
        accountId = "mail",
        userAgent = "",
        playbackTech = "",
        protectionType = "",
        isLive = true,
        playerVersion = "3.0.0",
        streamId = "",
        offline = false,
        metrics = collectMetrics(exoPlayer)
    )
}
/**
 * Gives progress as a whole percent of duration, truncated, so 45,000 ms of 180,000 ms gives 25;
 * duration is C.TIME_UNSET, a negative value, when unknown, so that case returns 0, and coerceIn
 * keeps a position past the end at 100.
 */
private fun calculatePercentPlayed(player: ExoPlayer): Int {
    val duration = player.duration
    val currentPosition = player.currentPosition

    // Handle edge cases where duration is zero or negative
    if (duration <= 0) {
        return 0
    }

    val percentPlayed = (currentPosition.toDouble() / duration.toDouble()) * 100.0
    // Ensure the percentage is capped between 0 and 100
    return percentPlayed.toInt().coerceIn(0, 100)
}

fun buildAdEventListener(): AdEvent.AdEventListener {
    // The returned listener only reads each event's type and takes no other action.
    return AdEvent.AdEventListener { event -> event.type }
}
