/*
 * Plays entries of the shared PlaylistStore.items list full screen with an ExoPlayer, starting at
 * PlaylistStore.selectedIndex or at the index saved when the activity was recreated. onCreate
 * binds the views and reads the live flag from the intent. onStart builds a player tuned for live
 * or on-demand buffering and plays the current index, and onStop releases it, so the player exists
 * only between onStart and onStop. playIndex is the one path for switching entries: it wraps the
 * index around the list, loads the item and shows its title for a while. onKeyDown maps keys onto
 * playIndex steps or onto showing the playback controls.
 */
package tv.brivadex.player;

import androidx.activity.ComponentActivity;

import app.iptv.xtream.RetryClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.iptv.xtream.PlayerActionRunnable;
import app.iptv.xtream.PlayerEventListener;
import app.iptv.xtream.PlaylistStore;
import app.iptv.xtream.PlaylistItem;

public final class PlayerActivity extends ComponentActivity {
    public PlayerView playerView;
    public TextView titleView;
    public LinearLayout errorBox;

    public TextView errorMessage;
    public ExoPlayer player;
    /**
     * Position in PlaylistStore.items of the entry being played; playIndex wraps it into range,
     * and onSaveInstanceState stores it under "index".
     */
    public int currentIndex;
    /**
     * Read once from the "live" intent extra; it selects the buffer sizes, the number prefix on
     * titles and whether keys 19 and 20 switch entries.
     */
    public boolean isLive;
    public int lastIndex;
    /**
     * Main-thread handler that runs the delayed title task; onStop clears everything pending on
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runnable that playIndex posts 3500 ms after each title change; the same instance is removed
     * before each post, so at most one run is pending.
     */
    public final PlayerActionRunnable hideTitleTask = new PlayerActionRunnable(this, 0);


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131296259);
        getWindow().addFlags(128);
        Window window = getWindow();
        WindowInsetsControllerCompat windowController = WindowCompat.getInsetsController(window, window.getDecorView());
        // System bars are hidden and only come back for a moment on a swipe.
        windowController.hide(WindowInsetsCompat.Type.systemBars());
        windowController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        this.playerView = (PlayerView) findViewById(2131165328);
        this.titleView = (TextView) findViewById(2131165326);
        this.errorBox = (LinearLayout) findViewById(2131165243);
        this.errorMessage = (TextView) findViewById(2131165244);
        ((Button) findViewById(2131165232)).setOnClickListener(new RetryClickListener(5, this));
        this.isLive = getIntent().getBooleanExtra("live", false);
        // A saved bundle takes precedence over the store's selection, so a recreated activity
        // resumes the same entry instead of the one first chosen.
        this.currentIndex = bundle != null ?
                bundle.getInt("index") :
                PlaylistStore.selectedIndex;
        // With nothing to play the activity closes; onStart and playIndex still check for an empty
        // list on their own.
        if (PlaylistStore.items.isEmpty()) {
            finish();
            return;
        }
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Next and previous buttons are left out of the controls; switching entries goes through
        // onKeyDown instead.
        playerView.setShowNextButton(false);
        PlayerView playerView2 = this.playerView;
        if (playerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        playerView2.setShowPreviousButton(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        List list = PlaylistStore.items;
        if (list.isEmpty()) {
            return;
        }
        // The HTTP source sends a fixed user agent, follows redirects between http and https, and
        // uses a 15 s connect and 30 s read timeout.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("Streamer/1.0.2 (Android)")
                .setAllowCrossProtocolRedirects(true)
                .setConnectTimeoutMs(15000)
                .setReadTimeoutMs(30000);
        // Allows keyframes in MPEG-TS streams that are not IDR frames.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory()
                .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);
        // Live streams use shorter buffers
        int minBufferMs = this.isLive ?
                2000 :
                15000;
        int maxBufferMs = this.isLive ?
                20000 :
                50000;
        int bufferForPlaybackMs = this.isLive ?
                500 :
                1500;
        int bufferForPlaybackAfterRebufferMs = this.isLive ?
                1500 :
                3000;
        // Arguments are the minimum buffer, the maximum buffer, the buffer needed to start, and
        // the buffer needed after a stall. A live stream starts after 0.5 s is buffered and holds
        // at most 20 s; on-demand playback waits for 1.5 s and holds up to 50 s.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .build();
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
        // A new player is built on every onStart, because onStop releases the previous one.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).setLoadControl(loadControl).build();
        PlayerEventListener listener = new PlayerEventListener(this);
        exoPlayer.addListener(listener);
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        playerView.setPlayer(exoPlayer);
        this.player = exoPlayer;
        // Resumes at currentIndex, which onCreate restored or an earlier playIndex left behind.
        playIndex(this.currentIndex);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Dropping all pending callbacks cancels any title task posted by playIndex, so it cannot
        // run after the activity stops.
        this.handler.removeCallbacksAndMessages(null);
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The view is detached before the player is released, and the field is nulled so that
        // playIndex skips loading until onStart builds a new player.
        playerView.setPlayer(null);
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        this.player = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Read back in onCreate when the activity is recreated.
        bundle.putInt("index", this.currentIndex);
    }

    public final void playIndex(int index) {
        List list = PlaylistStore.items;
        if (!list.isEmpty()) {
            // Wraps the index. With 10 items, -1 becomes (10 - 1) % 10 = 9 and 10 becomes 20 % 10
            // = 0, so stepping past either end loops around.
            this.currentIndex = (list.size() + index) % list.size();
            PlaylistItem playlistItem = (PlaylistItem) list.get(this.currentIndex);
            String url = playlistItem.url;
            // An item with no URL is skipped silently: the index is already updated, but the
            // previous media and title stay in place.
            if (url != null) {
                String title = playlistItem.itemName;
                LinearLayout linearLayout = this.errorBox;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("errorBox");
                    throw null;
                }
                linearLayout.setVisibility(8);
                Uri uri = Uri.parse(url);
                // Any URL containing .m3u8, in any letter case, is marked as HLS; otherwise the
                // MIME type stays null and the media source factory works out the format.
                String mimeType = StringsKt.contains(url, ".m3u8", true) ?
                        "application/x-mpegURL" :
                        null;
                // The metadata title is the plain item name, set before the number prefix is added
                // below.
                MediaItem mediaItem = new MediaItem.Builder().setUri(uri).setMimeType(mimeType)
                        .setMediaMetadata(new MediaMetadata.Builder().setTitle(title).build()).build();
                ExoPlayer exoPlayer = this.player;
                if (exoPlayer != null) {
                    exoPlayer.setMediaItem(mediaItem);
                    exoPlayer.prepare();
                    exoPlayer.play();
                }
                TextView textView = this.titleView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    throw null;
                }
                // Live titles get the item's number in front: number 5 and name "News" display as
                // "5  News"; a zero or negative number is left off.
                if (this.isLive) {
                    int number = playlistItem.number;
                    if (number > 0) {
                        title = number + "  " + title;
                    }
                }
                textView.setText(title);
                TextView textView2 = this.titleView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    throw null;
                }
                textView2.setVisibility(0);
                Handler handler = this.handler;
                PlayerActionRunnable playerActionRunnable = this.hideTitleTask;
                // Removing before posting restarts the 3.5 s countdown on every switch instead of
                // stacking runs.
                handler.removeCallbacks(playerActionRunnable);
                handler.postDelayed(playerActionRunnable, 3500L);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Whether the controls are fully shown decides if keys 19, 20, 23 and 66 are handled here
        // or passed to the default handling.
        boolean controllerVisible = playerView.isControllerFullyVisible();
        // Key 19 steps back and key 20 forward, but only for live playback while the controls are
        // not fully shown; otherwise they fall through to super.
        if (keyCode == 19) {
            if (this.isLive && !controllerVisible) {
                playIndex(this.currentIndex - 1);
                return true;
            }
        } else if (keyCode != 20) {
            // Keys 23 and 66 only bring up the controls when they are not already fully visible;
            // otherwise the superclass handles the key.
            if (keyCode != 23 && keyCode != 66) {
                // Keys 87 and 166 always step forward and keys 88 and 167 always step back,
                // whatever the live flag or the state of the controls.
                if (keyCode != 87) {
                    if (keyCode != 88) {
                        if (keyCode == 166) {
                            playIndex(this.currentIndex + 1);
                            return true;
                        } else if (keyCode == 167) {
                            playIndex(this.currentIndex - 1);
                            return true;
                        }
                    } else {
                        playIndex(this.currentIndex - 1);
                        return true;
                    }
                } else {
                    playIndex(this.currentIndex + 1);
                    return true;
                }
            } else if (!controllerVisible) {
                PlayerView playerView2 = this.playerView;
                if (playerView2 != null) {
                    playerView2.showController();
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else if (this.isLive && !controllerVisible) {
            playIndex(this.currentIndex + 1);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
