package app.iptv.xtream;

import java.util.ArrayList;
import java.util.Iterator;

import async.Scope;

import base.Result;

import collections.Indexed;
import collections.Iterables;

import cont.Resumable;

import coroutine.SuspendBlock;

import functions.Callable2;

import lang.Done;

import kotlin.jvm.internal.Intrinsics;

import sequences.IndexingIterator;

import util.MiscUtil;

// Entries of the given kind in the chosen group ("*" for all), numbered from 1.
public final class ChannelListLambda extends SuspendBlock implements Callable2 {
    public final Category group;
    public final PlaylistRepository repository;
    public final ItemKind kind;

    public ChannelListLambda(PlaylistRepository playlistRepository, ItemKind itemKind, Category category, Resumable completion) {
        super(completion);
        this.repository = playlistRepository;
        this.kind = itemKind;
        this.group = category;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        return ((ChannelListLambda) create((Resumable) obj2, scope)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable completion, Object obj) {
        return new ChannelListLambda(this.repository, this.kind, this.group, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result.throwOnFailure(obj);

        ArrayList all = PlaylistRepository.loadEntries(this.repository);
        ArrayList entries = new ArrayList<>();
        Iterator iterator = all.iterator();
        IndexingIterator indexed = new IndexingIterator(iterator);
        while (indexed.iterator.hasNext()) {
            Object next = indexed.next();
            Indexed indexedValue = (Indexed) next;
            if (((PlaylistEntry) indexedValue.value).kind == this.kind) {
                String id = group.id;
                if (!Intrinsics.areEqual(id, "*") && !Intrinsics.areEqual(((PlaylistEntry) indexedValue.value).group, id)) {
                    continue;
                }
                entries.add(next);
            }
        }
        ArrayList entries2 = new ArrayList<>(Iterables.sizeHint(entries));
        int size = entries.size();
        int index = 0;
        int i = 0;
        while (i < size) {
            Object next = entries.get(i);
            i++;
            int number = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            Indexed indexedValueX = (Indexed) next;
            String itemId = MiscUtil.idOf(indexedValueX.index, "m");
            PlaylistEntry entry = (PlaylistEntry) indexedValueX.value;
            entries2.add(new PlaylistItem(itemId, entry.name, entry.logo, this.kind, entry.url, number));
            index = number;
        }
        return entries2;
    }
}
