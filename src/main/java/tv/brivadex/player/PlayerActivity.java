package tv.brivadex.player;

import E.A_2;
import E.C_2;
import E.F_2;
import E.f0_2;
import E.s_2;
import E.u_2;
import E.w_2;
import E.x_2;
import E.y_2;
import E.z_2;

import H.r_2;

import J.n_2;

import J1.h_2;

import L.D_2;
import L.E_2;
import L.c0_2;
import L.c_2;
import L.e0_2;
import L.j0_2;
import L.q_2;

import N0.f_2;
import N0.t_2;

import P1.j_2;

import V.a_2;
import V.g0;
import V.p_2;

import Z.e_2;

import a.k_2;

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

import androidx.media3.ui.PlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import m1.G_2;
import m1.W_2;

import app.iptv.xtream.L_2;

import app.iptv.xtream.PlayerActionRunnable;
import app.iptv.xtream.PlayerEventListener;
import app.iptv.xtream.PlaylistStore;
import app.iptv.xtream.PlaylistItem;

public final class PlayerActivity extends k_2 {
    public PlayerView playerView;
    public TextView titleView;
    public LinearLayout errorBox;

    public TextView errorMessage;
    public E_2 player;
    public int currentIndex;
    public boolean isLive;
    public int lastIndex;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlayerActionRunnable hideTitleTask = new PlayerActionRunnable(this, 0);


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131296259);
        getWindow().addFlags(128);
        Window window = getWindow();
        L_2 keyboardController = new L_2(getWindow().getDecorView());
        // Pick the window controller variant for the running API level
        u.x_2 windowController = Build.VERSION.SDK_INT >= 35 ?
                new u.w_2(window, keyboardController, 1) :
                Build.VERSION.SDK_INT >= 30 ? new u.u_2(window, keyboardController, 1) :
                        Build.VERSION.SDK_INT >= 26 ?
                                new u.v_2(window, keyboardController, 0) :
                                new u.u_2(window, keyboardController, 0);
        windowController.d();
        windowController.f();
        this.playerView = (PlayerView) findViewById(2131165328);
        this.titleView = (TextView) findViewById(2131165326);
        this.errorBox = (LinearLayout) findViewById(2131165243);
        this.errorMessage = (TextView) findViewById(2131165244);
        ((Button) findViewById(2131165232)).setOnClickListener(new f_2(5, this));
        this.isLive = getIntent().getBooleanExtra("live", false);
        this.currentIndex = bundle != null ?
                bundle.getInt("index") :
                PlaylistStore.selectedIndex;
        if (PlaylistStore.items.isEmpty()) {
            finish();
            return;
        }
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            h_2.h("view");
            throw null;
        }
        playerView.setShowNextButton(false);
        PlayerView playerView2 = this.playerView;
        if (playerView2 == null) {
            h_2.h("view");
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
        n_2 dataSourceFactory = new n_2(0);
        dataSourceFactory.k = "Streamer/1.0.2 (Android)";
        dataSourceFactory.i = true;
        dataSourceFactory.g = 15000;
        dataSourceFactory.h = 30000;
        d0.k_2 extractorsFactory = new d0.k_2();
        synchronized (extractorsFactory) {
            extractorsFactory.a = 1;
        }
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
        L.j_2.a(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        L.j_2.a(bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        L.j_2.a(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        L.j_2.a(minBufferMs, bufferForPlaybackAfterRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        L.j_2.a(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
        L.j_2 loadControl = new L.j_2(new Z.f_2(), minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, true);
        q_2 builder = new q_2(this);
        p_2 mediaSourceFactory = new p_2(dataSourceFactory, extractorsFactory);
        boolean built = builder.u;
        H.a_2.j(!built);
        builder.d = new c_2(2, mediaSourceFactory);
        H.a_2.j(!built);
        builder.f = new c_2(1, loadControl);
        H.a_2.j(!built);
        builder.u = true;
        E_2 exoPlayer = new E_2(builder);
        PlayerEventListener listener = new PlayerEventListener(this);
        exoPlayer.m.a(listener);
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            h_2.h("view");
            throw null;
        }
        playerView.setPlayer(exoPlayer);
        this.player = exoPlayer;
        playIndex(this.currentIndex);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.handler.removeCallbacksAndMessages(null);
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            h_2.h("view");
            throw null;
        }
        playerView.setPlayer(null);
        E_2 exoPlayer = this.player;
        if (exoPlayer != null) {
            // Release the player and its resources
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.6.1] [")
                    .append(H.F_2.b).append("] [");
            HashSet hashSet = E.D_2.a;
            String str;
            synchronized (E.D_2.class) {
                str = E.D_2.b;
            }
            H.a_2.t("ExoPlayerImpl", builder.append(str).append("]").toString());
            exoPlayer.U();
            exoPlayer.B.d();
            exoPlayer.C.g(false);
            exoPlayer.D.g(false);
            if (!exoPlayer.l.H()) {
                exoPlayer.m.e(10, new A0.a_2(5));
            }
            exoPlayer.m.d();
            exoPlayer.j.a.removeCallbacksAndMessages(null);
            e_2 bandwidthMeter = exoPlayer.u;
            M.e_2 analyticsCollector = exoPlayer.s;
            Z.h_2 meter = (Z.h_2) bandwidthMeter;
            CopyOnWriteArrayList listeners = meter.c.a;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                Z.c_2 listenerEntry = (Z.c_2) it.next();
                if (listenerEntry.b == analyticsCollector) {
                    listenerEntry.c = true;
                    listeners.remove(listenerEntry);
                }
            }
            e0_2 playbackInfo = exoPlayer.g0;
            if (playbackInfo.p) {
                exoPlayer.g0 = playbackInfo.a();
            }
            e0_2 idleInfo = E_2.E(exoPlayer.g0, 1);
            exoPlayer.g0 = idleInfo;
            e0_2 resetInfo = idleInfo.c(idleInfo.b);
            exoPlayer.g0 = resetInfo;
            resetInfo.q = resetInfo.s;
            exoPlayer.g0.r = 0L;
            M.e_2 collector = exoPlayer.s;
            H.z_2 collectorHandler = collector.h;
            H.a_2.k(collectorHandler);
            collectorHandler.c(new r_2(4, collector));
            exoPlayer.K();
            Surface surface = exoPlayer.R;
            if (surface != null) {
                surface.release();
                exoPlayer.R = null;
            }
            exoPlayer.a0 = G.c_2.b;
        }
        this.player = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        h_2.e(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putInt("index", this.currentIndex);
    }

    public final void playIndex(int i) {
        List list = PlaylistStore.items;
        if (!list.isEmpty()) {
            this.currentIndex = (list.size() + i) % list.size();
            PlaylistItem playlistItem = (PlaylistItem) list.get(this.currentIndex);
            String url = playlistItem.url;
            if (url != null) {
                String str = playlistItem.title;
                LinearLayout linearLayout = this.errorBox;
                if (linearLayout == null) {
                    h_2.h("errorBox");
                    throw null;
                }
                linearLayout.setVisibility(8);
                // Build the media item for the selected entry
                u_2 clippingBuilder = new u_2();
                new f0_2();
                List emptyList = Collections.EMPTY_LIST;
                W_2 emptySubtitles = W_2.k;
                x_2 liveBuilder = new x_2();
                A_2 requestMetadata = A_2.a;
                Uri uri = Uri.parse(url);
                E.E_2 metadataBuilder = new E.E_2();
                metadataBuilder.a = str;
                F_2 metadata = new F_2(metadataBuilder);
                String mimeType = j_2.r0(url, "", true) ?
                        "application/x-mpegURL" :
                        null;
                z_2 localConfiguration = uri != null ?
                        new z_2(uri, mimeType, null, emptyList, emptySubtitles, -9223372036854775807L) :
                        null;
                C_2 mediaItem = new C_2("", new w_2(clippingBuilder), localConfiguration, new y_2(liveBuilder), metadata,
                        requestMetadata);
                E_2 exoPlayer = this.player;
                if (exoPlayer != null) {
                    // Replace the player's current sources with the new item
                    W_2 items = G_2.m(mediaItem);
                    exoPlayer.U();
                    ArrayList mediaSources = new ArrayList();
                    for (int index = 0; index < items.j; index++) {
                        C_2 item = (C_2) items.get(index);
                        a_2 source = exoPlayer.r.b(item);
                        mediaSources.add(source);
                    }
                    exoPlayer.U();
                    exoPlayer.y(exoPlayer.g0);
                    exoPlayer.u();
                    exoPlayer.I++;
                    ArrayList holders = exoPlayer.p;
                    if (!holders.isEmpty()) {
                        int size = holders.size();
                        for (int index = size - 1; index >= 0; index--) {
                            holders.remove(index);
                        }
                        g0 shuffleOrder = exoPlayer.M;
                        int[] oldOrder = shuffleOrder.b;
                        int[] newOrder = new int[oldOrder.length - size];
                        int removed = 0;
                        for (int position = 0; position < oldOrder.length; position++) {
                            int value = oldOrder[position];
                            if (value >= 0 && value < size) {
                                removed++;
                            } else {
                                int target = position - removed;
                                if (value >= 0) {
                                    value -= size;
                                }
                                newOrder[target] = value;
                            }
                        }
                        exoPlayer.M = new g0(newOrder, new Random(shuffleOrder.a.nextLong()));
                    }
                    ArrayList newHolders = new ArrayList();
                    for (int index = 0; index < mediaSources.size(); index++) {
                        c0_2 holder = new c0_2((a_2) mediaSources.get(index), exoPlayer.q);
                        newHolders.add(holder);
                        holders.add(index, new D_2(holder.b, holder.a));
                    }
                    exoPlayer.M = exoPlayer.M.a(newHolders.size());
                    j0_2 timeline = new j0_2(holders, exoPlayer.M);
                    if (timeline.p() || -1 < timeline.d) {
                        int startIndex = timeline.a(exoPlayer.H_3);
                        e0_2 maskedInfo = exoPlayer.F(exoPlayer.g0, timeline, exoPlayer.G(timeline, startIndex, -9223372036854775807L));
                        int state = maskedInfo.e;
                        if (startIndex != -1 && state != 1) {
                            state = !timeline.p() && startIndex < timeline.d ?
                                    2 :
                                    4;
                        }
                        e0_2 newInfo = E_2.E(maskedInfo, state);
                        exoPlayer.l.n.a(17, new L.G_2(newHolders, exoPlayer.M, startIndex, H.F_2.L(-9223372036854775807L))).b();
                        exoPlayer.S(newInfo, 0, !exoPlayer.g0.b.a.equals(newInfo.b.a) && !exoPlayer.g0.a.p(), 4, exoPlayer.v(newInfo), -1, false);
                        exoPlayer.I();
                        exoPlayer.U();
                        exoPlayer.R(1, true);
                    } else {
                        throw new s_2();
                    }
                }
                TextView textView = this.titleView;
                if (textView == null) {
                    h_2.h("");
                    throw null;
                }
                if (this.isLive) {
                    int number = playlistItem.number;
                    if (number > 0) {
                        str = number + "  " + str;
                    }
                }
                textView.setText(str);
                TextView textView2 = this.titleView;
                if (textView2 == null) {
                    h_2.h("");
                    throw null;
                }
                textView2.setVisibility(0);
                Handler handler = this.handler;
                PlayerActionRunnable playerActionRunnable = this.hideTitleTask;
                handler.removeCallbacks(playerActionRunnable);
                handler.postDelayed(playerActionRunnable, 3500L);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        PlayerView playerView = this.playerView;
        if (playerView == null) {
            h_2.h("view");
            throw null;
        }
        t_2 controller = playerView.l;
        boolean controllerVisible = controller != null && controller.g();
        if (i == 19) {
            if (this.isLive && !controllerVisible) {
                playIndex(this.currentIndex - 1);
                return true;
            }
        } else if (i != 20) {
            if (i != 23 && i != 66) {
                if (i != 87) {
                    if (i != 88) {
                        if (i == 166) {
                            playIndex(this.currentIndex + 1);
                            return true;
                        } else if (i == 167) {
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
                    playerView2.i(playerView2.h());
                    return true;
                }
                h_2.h("view");
                throw null;
            }
        } else if (this.isLive && !controllerVisible) {
            playIndex(this.currentIndex + 1);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }
}
