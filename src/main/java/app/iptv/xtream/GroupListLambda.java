package app.iptv.xtream;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import async.Scope;

import base.Result;
import base.SingleList;

import collections.EmptyItems;
import collections.Iterables;
import collections.ListOps;

import cont.Resumable;

import core.AppHolder;

import coroutine.SuspendBlock;

import functions.Callable2;

import lang.Done;

import tv.brivadex.player.App;

// Distinct groups of the given kind, led by the "*" entry.
public final class GroupListLambda extends SuspendBlock implements Callable2 {
    public final PlaylistRepository repository;
    public final ItemKind kind;

    public GroupListLambda(PlaylistRepository playlistRepository, ItemKind itemKind, Resumable completion) {
        super(completion);
        this.repository = playlistRepository;
        this.kind = itemKind;
    }

    @Override
    public final Resumable create(Resumable completion, Object obj) {
        return new GroupListLambda(this.repository, this.kind, completion);
    }

    @Override
    public final Object invoke(Object sVar, Object obj) {
        Scope scope = (Scope) sVar;
        return ((GroupListLambda) create((Resumable) obj, scope)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Result.throwOnFailure(obj);

        ArrayList entries = PlaylistRepository.loadEntries(repository);
        ArrayList matching = new ArrayList<>();
        int size = entries.size();
        int i = 0;
        while (i < size) {
            Object entry = entries.get(i);
            i++;
            if (((PlaylistEntry) entry).kind == kind) {
                matching.add(entry);
            }
        }
        ArrayList groupNames = new ArrayList<>(Iterables.sizeHint(matching));
        int matchingSize = matching.size();
        int j = 0;
        while (j < matchingSize) {
            Object entry = matching.get(j);
            j++;
            groupNames.add(((PlaylistEntry) entry).group);
        }
        List groups2 = ListOps.toList(new LinkedHashSet<>(groupNames));
        if (groups2.isEmpty()) {
            return EmptyItems.INSTANCE;
        }
        final AppHolder companion = App.pageCache;
        final String string = AppHolder.context().getString(2131492864);
        List head = SingleList.of(new Category("*", string));
        ArrayList categories = new ArrayList<>(Iterables.sizeHint(groups2));
        for (String group : (List<String>) groups2) {
            categories.add(new Category(group, group));
        }
        return ListOps.plus(head, categories);
    }
}
