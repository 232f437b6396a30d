/*
 * Builds the numbered item list for one kind and one group from the repository's playlist entries.
 * invoke makes a fresh instance through create and runs invokeSuspend at once. That step pairs
 * each entry with its position in the full list, keeps the matching ones and turns each into a
 * PlaylistItem. The captured repository, kind and group are the only state, and loadEntries may
 * download and parse the playlist on first use.
 */
package app.iptv.xtream;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.collections.IndexedValue;
import collections.Iterables;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.IndexingIterator;

import util.MiscUtil;

// Entries of the given kind in the chosen group ("*" for all), numbered from 1.
public final class ChannelListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Category group;
    public final PlaylistRepository repository;
    public final ItemKind kind;

    public ChannelListLambda(PlaylistRepository playlistRepository, ItemKind itemKind, Category category, Continuation completion) {
        super(2, completion);
        this.repository = playlistRepository;
        this.kind = itemKind;
        this.group = category;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        // create copies the captured fields onto a new instance bound to the given continuation,
        // so this instance itself is never run.
        return ((ChannelListLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ChannelListLambda(this.repository, this.kind, this.group, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // This is the repository's cached list object; it is only read here.
        ArrayList all = PlaylistRepository.loadEntries(this.repository);
        ArrayList entries = new ArrayList<>();
        Iterator iterator = all.iterator();
        IndexingIterator indexed = new IndexingIterator(iterator);
        while (indexed.hasNext()) {
            Object next = indexed.next();
            IndexedValue indexedValue = (IndexedValue) next;
            // Kind is checked first, then group: "*" matches every group, otherwise the entry's
            // group must equal the id exactly.
            if (((PlaylistEntry) indexedValue.getValue()).kind == this.kind) {
                String id = group.id;
                if (!Intrinsics.areEqual(id, "*") && !Intrinsics.areEqual(((PlaylistEntry) indexedValue.getValue()).group, id)) {
                    continue;
                }
                // Stores the IndexedValue, not the entry, so the original position survives
                // filtering.
                entries.add(next);
            }
        }
        ArrayList items = new ArrayList<>(Iterables.sizeHint(entries));
        int size = entries.size();
        int index = 0;
        int i = 0;
        while (i < size) {
            Object next = entries.get(i);
            i++;
            // number is the 1-based position among the kept entries, while the id uses the
            // position in the full list. With entries live, movie, live and kind live, the items
            // get numbers 1 and 2 but ids built from 0 and 2.
            int number = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            IndexedValue indexedEntry = (IndexedValue) next;
            String itemId = MiscUtil.idOf(indexedEntry.getIndex(), "m");
            PlaylistEntry entry = (PlaylistEntry) indexedEntry.getValue();
            items.add(new PlaylistItem(itemId, entry.name, entry.logo, this.kind, entry.url, number));
            index = number;
        }
        return items;
    }
}
