/*
 * Holds per-activity listener state: an active flag that starts true, one callback that is null
 * until assigned, and a CopyOnWriteArrayList whose iterators work on snapshots that concurrent
 * changes don't affect.
 */
package app.iptv.xtream;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.brivadex.player.HomeActivity;

public final class ListenerHolder {
    public final HomeActivity activity;
    public boolean active;
    public kotlin.jvm.functions.Function0 listener;
    public final CopyOnWriteArrayList listeners;

    public ListenerHolder(HomeActivity activity) {
        this.activity = activity;
        this.active = true;
        this.listeners = new CopyOnWriteArrayList();
    }
}
