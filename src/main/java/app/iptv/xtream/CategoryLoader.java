/*
 * Fetches the category list for one content kind and turns it into Category objects, as the
 * coroutine body that XtreamRepository.loadCategories runs on the IO dispatcher. The kind picks
 * the API action, callApi performs the blocking request, and toJsonArray flattens either reply
 * shape into an array before each entry is mapped. invoke goes through create, which copies the
 * kind and repository into a fresh instance, so each run starts from new state.
 */
package app.iptv.xtream;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import core.AppHolder;
import tv.brivadex.player.App;

public final class CategoryLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ItemKind kind;

    public final XtreamRepository repository;

    public CategoryLoader(ItemKind itemKind, XtreamRepository xtreamRepository, Continuation continuation) {
        super(2, continuation);
        this.kind = itemKind;
        this.repository = xtreamRepository;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        return ((CategoryLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CategoryLoader(this.kind, this.repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Ordinals 0, 1 and 2 map to the live, VOD and series category actions; any other ordinal
        // throws NoWhenBranchMatchedException.
        int ordinal = this.kind.ordinal();
        String action;
        if (ordinal != 0) {
            if (ordinal == 1) {
                action = "get_vod_categories";
            }
            else {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                action = "get_series_categories";
            }
        }
        else {
            action = "get_live_categories";
        }
        XtreamRepository xtreamRepository = this.repository;
        // An empty body makes callApi return null, which toJsonArray turns into an empty array,
        // leaving only the "all" entry in the result.
        JSONArray jsonArray = XtreamRepository.toJsonArray(xtreamRepository, xtreamRepository.callApi(action, ""));
        AppHolder companion = App.pageCache;
        String allName = AppHolder.context().getString(2131492864);
        // The list always starts with the "all" entry, id "*".
        Category[] allCategory = {new Category("*", allName)};
        ArrayList categories = new ArrayList<>(Arrays.asList(allCategory));
        int size = jsonArray.length();
        for (int i = 0; i < size; ++i) {
            JSONObject object = jsonArray.optJSONObject(i);
            // Entries that are not JSON objects are skipped rather than failing the whole list.
            if (object != null) {
                String categoryId = object.optString("category_id");
                String categoryName = JsonHelpers.optNullableString(object, "category_name");
                if (categoryName == null) {
                    // When optNullableString gives null the name shows as a dash, while a missing
                    // category_id becomes the empty string that optString returns.
                    categoryName = "\u2014";
                }
                categories.add(new Category(categoryId, categoryName));
            }
        }
        return categories;
    }
}
