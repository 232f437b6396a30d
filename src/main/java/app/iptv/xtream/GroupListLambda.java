/*
 * Lists the distinct groups that hold entries of one kind, in the order each group first appears
 * in the cached playlist. invoke builds a fresh instance through create and runs invokeSuspend.
 * That step filters entries by kind, dedupes their group names and returns Category objects. The
 * list is led by a "*" entry whose label comes from a string resource.
 */
package app.iptv.xtream;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;
import collections.Iterables;

import kotlin.coroutines.Continuation;

import core.AppHolder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import tv.brivadex.player.App;

// Distinct groups of the given kind, led by the "*" entry.
public final class GroupListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;
    public final ItemKind kind;

    public GroupListLambda(PlaylistRepository playlistRepository, ItemKind itemKind, Continuation completion) {
        super(2, completion);
        this.repository = playlistRepository;
        this.kind = itemKind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GroupListLambda(this.repository, this.kind, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((GroupListLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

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
        // LinkedHashSet drops repeats but keeps first-seen order: groups News, Sport, News give
        // News then Sport.
        List groups = CollectionsKt.toList(new LinkedHashSet<>(groupNames));
        if (groups.isEmpty()) {
            // With no entries of this kind the result is empty, without the "*" entry.
            return EmptyList.INSTANCE;
        }
        final AppHolder companion = App.pageCache;
        final String allName = AppHolder.context().getString(2131492864);
        // The "*" id is the one ChannelListLambda treats as matching every group.
        List head = CollectionsKt.listOf(new Category("*", allName));
        ArrayList categories = new ArrayList<>(Iterables.sizeHint(groups));
        for (String group : (List<String>) groups) {
            // The group name fills both fields, so an entry's group string alone identifies its
            // category.
            categories.add(new Category(group, group));
        }
        return CollectionsKt.plus(head, categories);
    }
}
