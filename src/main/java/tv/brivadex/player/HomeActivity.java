/*
 * Keeps the browse state in public fields that helper classes and Kotlin tasks such as
 * OpenSeriesTask read and write: the source, its ContentSource, the kind, the categories, the
 * current category, the items, and the list an opened series replaced. setSource picks a
 * repository, then setKind clears the lists and loads categories; selectCategory loads one
 * category's items. Every load goes through load, which cancels the previous job before starting
 * the next. The closeEpisodes Back callback is enabled only while a series is open.
 */
package tv.brivadex.player;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.iptv.xtream.Category;
import app.iptv.xtream.CategoryAdapter;
import app.iptv.xtream.ContentSource;
import app.iptv.xtream.DeviceConfig;
import app.iptv.xtream.FocusRunnable;
import app.iptv.xtream.HomeClickListener;
import app.iptv.xtream.HomeItemClickHandler;
import app.iptv.xtream.HomeMenuListener;
import app.iptv.xtream.HomeStatusLauncher;
import app.iptv.xtream.ItemAdapter;
import app.iptv.xtream.ItemKind;
import app.iptv.xtream.ItemSource;
import app.iptv.xtream.LoadCategoriesCoroutineKt;
import app.iptv.xtream.LoadItemsCoroutineKt;
import app.iptv.xtream.PlaylistItem;
import app.iptv.xtream.PlaylistRepository;
import app.iptv.xtream.XtreamRepository;
import core.AppHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import okhttp3.OkHttpClient;

/**
 * Browses one source of the config: Live, Movies and Series, each as categories on the left and
 * their items on the right. A series opens its episodes; Back returns to the series list.
 */
public final class HomeActivity extends ComponentActivity {
    public static int defaultIndex;

    public DeviceConfig config;
    public ItemSource source;
    public ContentSource repo;
    public ItemKind kind;
    public List<Category> categories = new ArrayList<>();
    public Category currentCategory;
    public List<PlaylistItem> items = new ArrayList<>();
    /**
     * The list an opened series replaced; Back restores it.
     */
    public List<PlaylistItem> previousItems;
    /**
     * Non-null exactly while a series' episodes are shown; refreshItems enables closeEpisodes from
     * it.
     */
    public PlaylistItem openedItem;
    public TextView listTitle;
    public RecyclerView catList;
    public RecyclerView itemList;
    public CategoryAdapter catAdapter;
    public ItemAdapter itemAdapter;
    public Job loadJob;
    public ProgressBar progress;
    public TextView emptyText;
    public OnBackPressedCallback closeEpisodes;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // The config must hold at least one source, since get(0) below reads the first one.
        config = ((App) getApplication()).config;
        listTitle = findViewById(R.id.home_title);
        progress = findViewById(R.id.home_progress);
        emptyText = findViewById(R.id.home_empty);
        catList = findViewById(R.id.home_categories);
        catList.setLayoutManager(new LinearLayoutManager(this));
        // The int tells HomeItemClickHandler where an event came from: 0 for category clicks, 1
        // for item clicks, 2 for item long presses.
        catAdapter = new CategoryAdapter(new HomeItemClickHandler(this, 0));
        catList.setAdapter(catAdapter);
        itemList = findViewById(R.id.home_items);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new ItemAdapter(new HomeItemClickHandler(this, 1), new HomeItemClickHandler(this, 2));
        itemList.setAdapter(itemAdapter);
        // Each button's array index goes to HomeClickListener, so reordering this array changes
        // which action a button runs.
        int[] buttons = {R.id.home_live, R.id.home_movies, R.id.home_series, R.id.home_playlist, R.id.home_menu};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new HomeClickListener(this, i));
        }
        // Starts disabled. While it stays disabled, Back falls through to the default handling.
        closeEpisodes = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                PlaylistItem series = openedItem;
                items = previousItems;
                openedItem = null;
                listTitle.setText(currentCategory != null ? currentCategory.name : "");
                refreshItems();
                // Focus returns to the series row after the list change is handled. For example, a
                // series at index 3 of the restored list gets focus at 3.
                itemList.post(new FocusRunnable(HomeActivity.this, items.indexOf(series), 0));
            }
        };
        getOnBackPressedDispatcher().addCallback(this, closeEpisodes);
        // Runs for the activity's lifetime; it does not go through load, so loads never cancel it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new HomeStatusLauncher(this).invoke(cont));
        // Called last, because setKind needs itemAdapter and closeEpisodes to exist.
        setSource(config.sources.get(0));
    }

    /**
     * Static and taking the activity, so the Kotlin tasks can toggle the progress bar.
     */
    public static void setProgressVisible(HomeActivity activity, boolean visible) {
        activity.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the current items; an empty list says so. */
    public void refreshItems() {
        itemAdapter.setItems(items);
        closeEpisodes.setEnabled(openedItem != null);
        if (items.isEmpty()) {
            showEmpty("Nothing here.");
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    public void showEmpty(String text) {
        emptyText.setText(text);
        emptyText.setVisibility(View.VISIBLE);
    }

    public void selectCategory(int i) {
        Category category = categories.get(i);
        currentCategory = category;
        // Leaving any opened series makes the loaded items a plain category list.
        openedItem = null;
        listTitle.setText(category.name);
        // The lambda captures this category, so a later selection does not change what this load
        // fetches.
        load((scope, cont) -> LoadItemsCoroutineKt.loadItemsCoroutine(this, category, cont));
    }

    /** Shows the categories of kind; the kind already shown loads again only when forced. */
    public void setKind(ItemKind kind, boolean force) {
        // Pressing the kind already shown does nothing; setSource passes force because the
        // repository has changed.
        if (kind == this.kind && !force) {
            return;
        }
        this.kind = kind;
        openedItem = null;
        currentCategory = null;
        // The old kind's rows are cleared at once, so they do not stay visible while categories
        // load.
        items = new ArrayList<>();
        itemAdapter.setItems(items);
        closeEpisodes.setEnabled(false);
        emptyText.setVisibility(View.GONE);
        listTitle.setText("");
        load((scope, cont) -> LoadCategoriesCoroutineKt.loadCategoriesCoroutine(this, kind, cont));
    }

    public void setSource(ItemSource src) {
        source = src;
        // Any type other than "panel", null included, gets a PlaylistRepository. Each switch
        // builds a new OkHttpClient.
        repo = "panel".equals(src.type) ? new XtreamRepository(new OkHttpClient(), src) : new PlaylistRepository(new OkHttpClient(), src);
        setKind(ItemKind.LIVE, true);
    }

    public void showMenu() {
        ArrayList<String> labels = new ArrayList<>(Arrays.asList("Reload", "Device info"));
        // HomeMenuListener gets this labels list, whose positions shift with the Log out entry:
        // About is at 2 without it and at 3 with it.
        if (config.loggedInLine != null) {
            labels.add("Log out (" + config.loggedInLine + ")");
        }
        labels.add("About");
        new AlertDialog.Builder(this).setTitle("Menu").setItems(labels.toArray(new String[0]), new HomeMenuListener(labels, this)).show();
    }

    /** A long press: adds the item to the source's favourites, or removes it. */
    public void onItemSelected(int i) {
        // Uses the current items, episodes included, and rewrites that source's favourites in the
        // preferences.
        boolean added = AppHolder.services().favourites().toggle(source.id(), items.get(i));
        Toast.makeText(this, added ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
        // Reselecting the favourites category (id "__fav") reloads it, so the toggled item appears
        // or disappears at once.
        if (openedItem == null && currentCategory != null && "__fav".equals(currentCategory.id)) {
            selectCategory(categories.indexOf(currentCategory));
        }
    }

    /** Runs block in place of the load still running, if any. */
    private void load(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        // The new job is stored, so the next load cancels it.
        loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
