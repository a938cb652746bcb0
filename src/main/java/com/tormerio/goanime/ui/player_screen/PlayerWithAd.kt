/*
 * Builds a full-screen Compose player that plays a Widevine-protected DASH stream, with VAST ads
 * inserted through the IMA ads loader. AndroidView creates the PlayerView and stores it in state.
 * That change triggers the effect that builds the media source chain (a pre-roll, up to two
 * mid-content ad breaks, then the rest of the content) and starts playback from the position held
 * by the view model. The ExoPlayer and ImaAdsLoader live as long as the composition.
 * DisposableEffect binds the loader to the player, and on leaving it saves playback state,
 * restores the system UI and releases both. Tapping the video shows a back button for five
 * seconds.
 */
package com.tormerio.goanime.ui.player_screen

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import com.tormerio.goanime.common.hideSystemUi
import com.tormerio.goanime.common.showSystemUi
import com.tormerio.goanime.domain.model.PlayerRequestEntity
import com.tormerio.goanime.domain.model.VastEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun VideoPlayerScreenWithAd(
    playerEntity: PlayerRequestEntity,
    viewModel: VideoPlayerViewModel
) {
    val context = LocalContext.current
    // This is null when the context is not an Activity; the fullscreen flag, system UI calls and
    // the final state save are then skipped.
    val activity = context as? Activity

    // State to toggle watermark visibility
    val isWatermarkVisible = remember { mutableStateOf(true) }
    // Drives the back button's visibility: a tap sets it to true and a timer sets it back to
    // false.
    val showControls = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Stays null until the AndroidView factory runs. The AdsMediaSource instances below need this
    // view to show the ad overlay, so the media-source effect waits for it.
    val playerView = remember { mutableStateOf<PlayerView?>(null) }
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keyed on Unit, so it runs once when the screen enters composition. The delayed job uses the
    // composition scope and is cancelled if the screen leaves first.
    LaunchedEffect(Unit) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        scope.launch {
            delay(10000) // 10 seconds before hiding
            isWatermarkVisible.value = false
        }
    }


    // A single loader serves every AdsMediaSource built below; DisposableEffect attaches it to the
    // player.
    val imaAdsLoader = remember {
        ImaAdsLoader.Builder(context).build()
    }
    val streamUrl = playerEntity.streamUrlInclSubs
    val drmUrl = playerEntity.drmUrl
    val keyId = playerEntity.keyID
    val tokenWidevine = playerEntity.tokenWidevine
    // The key id is appended as the id query parameter of the DRM URL without encoding, e.g. keyId
    // abc gives drmUrl?id=abc.
    val licenseServerUrl = "$drmUrl?id=$keyId"

    // Sent once for this screen, not on recomposition, and not again when the screen is rebuilt
    // after a configuration change, so the position that the player saved stays.
    rememberSaveable {
        // A stored position of zero means there is nothing to restore, so nothing is sent.
        // Otherwise the value is multiplied by 10000 before saving, e.g. 3 becomes 30000.
        if (playerEntity.playerPosition != 0) {
            viewModel.sendIntent(
                VideoPlayerIntent.SavePlaybackState(
                    playerEntity.playerPosition.toLong() * 10000,
                    true
                )
            )
        }
        // The saved Boolean only marks that the block has run; its side effect is the purpose.
        true
    }
    val playbackPosition by viewModel.playbackPosition.collectAsState()
    // Built once and kept across recompositions; it is released in onDispose.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build()
    }
    // Keyed on the view state, so it runs with null first (doing nothing) and again once the
    // factory stores the view.
    LaunchedEffect(playerView.value) {
        // Content position (in microseconds) where the most recently scheduled ad ends
        var lastAdEndPositionUs = 0L
        if (playerView.value != null) {
        // One factory serves both the stream and licence requests. It sends the Widevine token as
        // Authorization when present, otherwise the FairPlay token, and an empty header value when
        // both are null.
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            if (playerEntity.tokenWidevine != null) {
                setDefaultRequestProperties(mapOf("Authorization" to playerEntity.tokenWidevine))
            } else {
                setDefaultRequestProperties(
                    mapOf(
                        "Authorization" to (playerEntity.tokenFairPlay ?: "")
                    )
                )
            }
        }
        val drmCallback = HttpMediaDrmCallback(licenseServerUrl, dataSourceFactory)
        // Multi-session is off and the provider always returns this one instance, so a single
        // Widevine session handles the stream.
        val frameworkMediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
        val drmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID) { frameworkMediaDrm }
            .setMultiSession(false)
            .build(drmCallback)

        val dashMediaSourceFactory = DashMediaSource.Factory(dataSourceFactory)
            .setDrmSessionManagerProvider { drmSessionManager }

        // Entries starting at second 0 are left out of the mid-content breaks; the pre-roll below
        // is read from the unfiltered list instead.
        val vast = playerEntity.vast.filter { vast: VastEntity -> vast.startPositionSeconds != 0L }
        val numberOfVast = vast.size

        val dashMediaSource = dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(streamUrl))
        val concatenatingMediaSource = ConcatenatingMediaSource()
        // Pre-roll ad taken from the first, unfiltered ad entry
        val preRollUri = Uri.parse(playerEntity.vast[0].url)
        // The content clip runs from 0 to 0 microseconds, so this source plays only the ad.
        val preRollAdsMediaSource = AdsMediaSource(
            ClippingMediaSource(dashMediaSource, 0L, 0L),
            DataSpec(preRollUri),
            preRollUri,
            ProgressiveMediaSource.Factory(
                DefaultHttpDataSource.Factory()
            ),
            imaAdsLoader,
            playerView.value!!
        )
        concatenatingMediaSource.addMediaSource(preRollAdsMediaSource)
        // Only the first two remaining entries become ad breaks. With none, the pre-roll is
        // followed by the whole content.
        if (numberOfVast >= 1) {
            // Start positions are converted from seconds to microseconds. For entries at 60 s and
            // 300 s, this clip is 0 to 60_000_000 µs and the first ad follows it.
            val firstContent = ClippingMediaSource(
                dashMediaSource, 0L, vast[0].startPositionSeconds * 1_000_000
            )
            val firstAdUri = Uri.parse(vast[0].url)
            val firstAdsMediaSource = AdsMediaSource(
                firstContent,
                DataSpec(firstAdUri),
                firstAdUri,
                ProgressiveMediaSource.Factory(
                    DefaultHttpDataSource.Factory()
                ),
                imaAdsLoader,
                playerView.value!!
            )
            // Records where the next content clip must begin, so the clips join without a gap or
            // overlap.
            lastAdEndPositionUs = vast[0].startPositionSeconds * 1_000_000
            // Each ads source plays its content clip, so the clip is not added on its own.
            concatenatingMediaSource.addMediaSource(firstAdsMediaSource)
            if (numberOfVast >= 2) {
                // With the example above, this clip runs from 60_000_000 to 300_000_000 µs. It
                // assumes the second entry starts later than the first; entries after the second
                // are ignored.
                val secondContent = ClippingMediaSource(
                    dashMediaSource,
                    lastAdEndPositionUs,
                    vast[1].startPositionSeconds * 1_000_000
                )
                val secondAdUri = Uri.parse(vast[1].url)
                val secondAdsMediaSource = AdsMediaSource(
                    secondContent,
                    DataSpec(secondAdUri),
                    secondAdUri,
                    ProgressiveMediaSource.Factory(
                        DefaultHttpDataSource.Factory()
                    ),
                    imaAdsLoader,
                    playerView.value!!
                )
                lastAdEndPositionUs = vast[1].startPositionSeconds * 1_000_000
                concatenatingMediaSource.addMediaSource(secondAdsMediaSource)
            }
        }
        // An end of Long.MIN_VALUE means the end of the source, so this plays from the last break
        // to the end, e.g. from 300_000_000 µs. With no breaks it plays the whole stream after the
        // pre-roll.
        concatenatingMediaSource.addMediaSource(
            ClippingMediaSource(
                dashMediaSource, lastAdEndPositionUs, Long.MIN_VALUE
            )
        )
        // Each run of this effect with a non-null view adds a listener to the same player.
        exoPlayer.addListener(object : Player.Listener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                // Timeline has changed, check the duration of the content
                Log.d(
                    "ExoPlayer",
                    "Updated timeline duration: ${exoPlayer.duration} ms"
                )
            }

            // Records whether the last position discontinuity moved into or out of an ad; it is
            // only read inside this listener.
            var isAdPlaying = false
            override fun onEvents(player: Player, events: Player.Events) {

                super.onEvents(player, events)
                // Ad transitions show up as position discontinuities, so isPlayingAd is only
                // checked on those events.
                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                    val isPlayingAdTmp = player.isPlayingAd
                    if (!isAdPlaying && isPlayingAdTmp) {
                        isAdPlaying = true
                    }
                    if (isAdPlaying && !isPlayingAdTmp) {
                        // The player goes on with the content by itself after an ad.
                        isAdPlaying = false
                    }
                }
            }
        })
        // The source is set and prepared before the seek, so the seek applies to this chain.
        // playbackPosition is read here, when the view becomes available.
        exoPlayer.setMediaSource(concatenatingMediaSource)
        exoPlayer.prepare()
            exoPlayer.seekTo(playbackPosition)
            exoPlayer.playWhenReady = true
        }
    }
    // Save playback state on changes
    LaunchedEffect(exoPlayer) {
        // Each value emitted is saved together with the player's current playWhenReady.
        snapshotFlow { exoPlayer.currentPosition }
            .collect { position ->
                viewModel.sendIntent(
                    VideoPlayerIntent.SavePlaybackState(
                        position = position,
                        playWhenReady = exoPlayer.playWhenReady
                    )
                )
            }

        // This mirrors the collection above: each play state emitted is saved together with the
        // current position.
        snapshotFlow { exoPlayer.playWhenReady }
            .collect { playWhenReady ->
                viewModel.sendIntent(
                    VideoPlayerIntent.SavePlaybackState(
                        position = exoPlayer.currentPosition,
                        playWhenReady = playWhenReady
                    )
                )
            }
    }


    // DisposableEffect for managing player lifecycle
    DisposableEffect(Unit) {
        // The IMA loader must know its player before the ads sources are prepared, so it is
        // attached as soon as the screen enters composition.
        imaAdsLoader.setPlayer(exoPlayer)
        onDispose {
            // The loader is detached from the player before either one is released.
            imaAdsLoader.setPlayer(null)
            if (activity != null) {
                // System UI and the saved state are handled only when the context is an Activity.
                showSystemUi(context, activity)
                // This captures the final position and play state before release discards them.
                viewModel.sendIntent(
                    VideoPlayerIntent.SavePlaybackState(
                        exoPlayer.currentPosition,
                        exoPlayer.playWhenReady
                    )
                )
            }
            // The player is released before the loader it was bound to.
            exoPlayer.release()
            imaAdsLoader.release()
        }
    }

    // Black fills any area the video does not cover, such as letterbox bars.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
                factory = { ctx ->
                    PlayerView(ctx).apply {
                        if (activity != null) {
                            // System UI is hidden when the view is created and shown again in
                            // onDispose.
                            hideSystemUi(context, activity)
                        }
                        // Storing the view here is what starts the media-source effect.
                        playerView.value = this
                        player = exoPlayer
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        setShowSubtitleButton(true)
                        // Subtitles are bold white on black with a black outline; the bottom
                        // padding fraction places them 8% of the view height above the bottom
                        // edge.
                        subtitleView?.setStyle(
                            CaptionStyleCompat(
                                Color.White.toArgb(),
                                Color.Black.toArgb(),
                                Color.Transparent.toArgb(),
                                CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                                Color.Black.toArgb(),
                                Typeface.DEFAULT_BOLD
                            )
                        )
                        subtitleView?.setBottomPaddingFraction(0.08f)
                        // Each tap shows the controls and launches its own five-second hide timer;
                        // earlier timers are not cancelled.
                        setOnClickListener {
                            showControls.value = true
                            scope.launch {
                                delay(5000) // 5 seconds before hiding
                                showControls.value = false
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        // An overlay above the video that holds only the back button, fixed to the top end corner.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
                // Back button
                AnimatedVisibility(
                    modifier = Modifier.align(Alignment.TopEnd),
                    visible = showControls.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // This goes through the same back dispatcher as the system back gesture. It
                    // does nothing if no dispatcher owner is provided.
                    IconButton(
                        modifier = Modifier.padding(16.dp),
                        onClick = {
                            onBackPressedDispatcher?.onBackPressed()
                        }
                    ) {
                        Icon(
                            tint = Color.White,
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                }
        }

    }

}
