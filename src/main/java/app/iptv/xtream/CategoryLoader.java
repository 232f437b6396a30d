package app.iptv.xtream;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import core.AppHolder;
import tv.brivadex.player.App;

public final class CategoryLoader extends C1.h_2 implements I1.p_2 {
    public final ItemKind kind;

    public final XtreamRepository repository;

    public CategoryLoader(ItemKind itemKind, XtreamRepository xtreamRepository, A1.d_2 continuation) {
        super(continuation);
        this.kind = itemKind;
        this.repository = xtreamRepository;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        Q1.s_2 coroutineScope = (Q1.s_2) obj;
        return ((CategoryLoader) i((A1.d_2) obj2, coroutineScope)).k(w1.i_2.a);
    }

    @Override
    public final A1.d_2 i(A1.d_2 continuation, Object obj) {
        return new CategoryLoader(this.kind, this.repository, continuation);
    }

    @Override
    public final Object k(Object obj) {
        u.d_2.g(obj);
        // ItemKind ordinals map to actions by position: 0 is live, 1 is VOD, 2 is series.
        // Reordering the enum constants changes which action is sent, and any other ordinal
        // throws.
        int ordinal = this.kind.ordinal();
        String str;
        if (ordinal != 0) {
            if (ordinal == 1) {
                str = "get_vod_categories";
            }
            else {
                if (ordinal != 2) {
                    throw new L.K_2();
                }
                str = "get_series_categories";
            }
        }
        else {
            str = "get_live_categories";
        }
        XtreamRepository xtreamRepository = this.repository;
        // toJsonArray turns a null or non-JSON reply into an empty array, so an empty answer still
        // yields a list holding only the "all" entry.
        JSONArray jsonArray = XtreamRepository.toJsonArray(xtreamRepository, xtreamRepository.callApi(str, ""));
        AppHolder companion = App.pageCache;
        String string = AppHolder.context().getString(2131492864);
        // The list always starts with the "all" entry, id "*".
        Category[] allCategory = {new Category("*", string)};
        ArrayList categories = new ArrayList<>(new x1.d_2(allCategory, true));
        int size = jsonArray.length();
        for (int i = 0; i < size; ++i) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (object != null) {
                // optString gives "" when category_id is absent, so such an entry gets an empty
                // id.
                String categoryId = object.optString("category_id");
                String categoryName = JsonHelpers.optNullableString(object, "category_name");
                // A missing name is shown as a dash rather than dropping the entry.
                if (categoryName == null) {
                    categoryName = "\u2014";
                }
                categories.add(new Category(categoryId, categoryName));
            }
        }
        return categories;
    }
}
