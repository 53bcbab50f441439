/*
 * Robolectric tests for the sticker pack list on the dashboard, the dialog that creates a pack,
 * and the Room-backed view model behind both. Packs are seeded with store, which writes through
 * the DAO on a separate thread. They are read back with observe, whose AtomicReference is filled
 * whenever the LiveData emits on the main looper. Both writes and emissions finish asynchronously,
 * so every check first waits through TestSupport.await. settledList also forces a layout so the
 * RecyclerView has child views to inspect. Each test ends by closing and deleting the database, so
 * the next one starts with no packs.
 */
package com.taltavio.wisdomtextstickers;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.DashboardActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.database.vm.AppDatabase;
import com.taltavio.wisdomtextstickers.fiturbaru.database.vm.StickerPackRoomViewModel;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerModel;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pack list, creating a pack, and the Room store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackListTest {

    /**
     * Runs after every test, even a failing one, so packs stored in one test never inflate the row
     * counts of the next.
     */
    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Builds an unsaved pack with only identifier, name and a publisher derived from the name;
     * pack("tray-pack", "Wisdom") gets publisher "Publisher of Wisdom", which the list test reads
     * back from the row.
     */
    static StickerPackModel pack(String identifier, String name) {
        StickerPackModel pack = new StickerPackModel();
        pack.identifier = identifier;
        pack.name = name;
        pack.publisher = "Publisher of " + name;
        return pack;
    }

    /** Writes on another thread, as Room refuses the main one. */
    static void store(StickerPackModel pack) throws InterruptedException {
        // The DAO call runs on its own thread and join blocks until it returns, so the row is
        // committed before the caller launches the activity or starts waiting on a count.
        Thread writer = new Thread(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .getStickerPackDao().addStickerPack(pack));
        writer.start();
        writer.join();
    }

    /**
     * Registers a permanent observer that copies each emitted value into the reference; the
     * reference holds null until the first emission, the observer is never removed, and values
     * only arrive while the main looper is idled, which is why callers poll it through
     * TestSupport.await.
     */
    static <T> AtomicReference<T> observe(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        return value;
    }

    /**
     * Waits until the adapter reports the expected row count, then measures and lays the list out
     * at 480 by 1600 pixels so its child views are created and bound; without this pass getChildAt
     * could return stale rows or none after a data change.
     */
    private static RecyclerView settledList(DashboardActivity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.stickerPackRV);
        TestSupport.await(() -> list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void listShowsStoredPacksThenCreateEntryAndFollowsTheDatabase() throws Exception {
        // The list shows stored packs first and one create entry last, so one stored pack gives
        // two rows.
        StickerPackModel withTray = pack("tray-pack", "Wisdom");
        withTray.trayImageFile = "tray.png";
        // The tray image is looked up under the created-stickers directory, then the pack
        // identifier, then trayImageFile; a 7 by 7 bitmap lets the row drawable's intrinsic width
        // of 7 prove this exact file was loaded.
        File trayFile = new File(Config.STICKERS_CREATED_DIRECTORY_PATH + "tray-pack/tray.png");
        trayFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(trayFile)) {
            Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store(withTray);
        DashboardActivity activity = StartTest.launch();

        RecyclerView list = settledList(activity, 2);
        View first = list.getChildAt(0);
        assertEquals("Wisdom", ((TextView) first.findViewById(R.id.stickerPackName)).getText().toString());
        assertEquals("Publisher of Wisdom", ((TextView) first.findViewById(R.id.stickerPackAuthor)).getText().toString());
        assertEquals(7, ((ImageView) first.findViewById(R.id.trayImageIV)).getDrawable().getIntrinsicWidth());
        // The last row is the create entry: its create layout is visible and the stored-pack
        // layout is gone.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.createNewStickerPackLL).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.addedStickerPackLL).getVisibility());

        // A store made while the activity is open reaches the list through the observed data; the
        // new pack lands at index 1, after the earlier pack, and the create entry moves to index
        // 2.
        store(pack("second", "Second"));
        list = settledList(activity, 3);
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.stickerPackName)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.createNewStickerPackLL).getVisibility());
    }

    @Test
    public void createEntryMakesAndStoresANewPack() throws Exception {
        DashboardActivity activity = StartTest.launch();
        RecyclerView list = settledList(activity, 1);
        // With no stored packs, the only row is the create entry at index 0.
        list.getChildAt(0).findViewById(R.id.createNewStickerPackLL).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.stickerPackNameET)).setText("Proverbs");
        ((EditText) dialog.findViewById(R.id.stickerPackPublisherET)).setText("Taltavio");
        // Both fields are filled, so the positive action closes the dialog and adds the pack.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        // Shown before the create entry at once, and stored.
        assertEquals(2, list.getAdapter().getItemCount());
        // A separate view model reads the database itself, which confirms the pack was persisted
        // and not only added to the adapter.
        StickerPackRoomViewModel viewModel = new StickerPackRoomViewModel((Application) RuntimeEnvironment.getApplication());
        AtomicReference<List<StickerPackModel>> stored = observe(viewModel.getItemList());
        TestSupport.await(() -> stored.get() != null && stored.get().size() == 1);
        StickerPackModel created = stored.get().get(0);
        assertEquals("Proverbs", created.name);
        assertEquals("Taltavio", created.publisher);
        // The identifier is generated, so only its length is checked against
        // Config.STICKER_PACK_IDENTIFIER_LENGHT.
        assertEquals(Config.STICKER_PACK_IDENTIFIER_LENGHT, created.identifier.length());
        list = settledList(activity, 2);
        assertEquals("Proverbs", ((TextView) list.getChildAt(0).findViewById(R.id.stickerPackName)).getText().toString());
    }

    @Test
    public void createDialogRefusesAnEmptyField() throws Exception {
        DashboardActivity activity = StartTest.launch();
        settledList(activity, 1).getChildAt(0).findViewById(R.id.createNewStickerPackLL).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.stickerPackNameET)).setText("Only a name");
        // The publisher field was left empty, so the positive action is refused: the dialog stays
        // open, a toast explains why, and the list keeps only its create entry.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Name and publisher cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.stickerPackRV)).getAdapter().getItemCount());
    }

    @Test
    public void viewModelListsFindsAddsUpdatesAndDeletes() throws Exception {
        // One pack is seeded through the DAO first, so after addItem the list holds two packs and
        // the added one is at index 1.
        store(pack("keep", "Keep"));
        StickerPackRoomViewModel viewModel = new StickerPackRoomViewModel((Application) RuntimeEnvironment.getApplication());
        AtomicReference<List<StickerPackModel>> all = observe(viewModel.getItemList());
        StickerPackModel added = pack("vm-pack", "Added");
        StickerModel sticker = new StickerModel();
        sticker.imageFileName = "1.png";
        sticker.emojis = Arrays.asList("☺");
        sticker.size = 123;
        added.setStickers(new ArrayList<>(Arrays.asList(sticker)));
        // addItem returns before the write finishes; the observed list growing to two is the only
        // signal that it landed.
        viewModel.addItem(added);
        // idRoom 0 is given a key by the database.
        TestSupport.await(() -> all.get() != null && all.get().size() == 2);
        StickerPackModel stored = all.get().get(1);
        assertTrue(stored.getIdRoom() > 0);
        // The sticker's file name, emoji list and size come back unchanged, so the nested sticker
        // list survives the round trip through the database.
        assertEquals("1.png", stored.getStickers().get(0).imageFileName);
        assertEquals(Arrays.asList("☺"), stored.getStickers().get(0).emojis);
        assertEquals(123, stored.getStickers().get(0).size);

        // A lookup by the generated key and a lookup by the string identifier must reach the same
        // row.
        AtomicReference<StickerPackModel> byId = observe(viewModel.getItemById(stored.getIdRoom()));
        AtomicReference<StickerPackModel> byIdentifier = observe(viewModel.getItemByIdentifier("vm-pack"));
        TestSupport.await(() -> byId.get() != null && byIdentifier.get() != null);
        assertEquals("Added", byId.get().name);
        assertEquals(stored.getIdRoom(), byIdentifier.get().getIdRoom());

        // Update keeps the row under its key.
        stored.name = "Renamed";
        stored.setTotalSize(999);
        viewModel.updateItem(stored);
        // The wait is on the by-key observer, which emits again after the update; the full list
        // still holding 2 shows the update did not insert a second row.
        TestSupport.await(() -> byId.get() != null && "Renamed".equals(byId.get().name));
        assertEquals(2, all.get().size());
        assertEquals(999, byId.get().getTotalSize());

        // Delete takes only the row under the pack's key.
        viewModel.deleteItem(stored);
        TestSupport.await(() -> all.get().size() == 1);
        // After the delete, the by-key lookup emits null rather than keeping the old pack.
        assertNull(byId.get());
        assertEquals("keep", all.get().get(0).identifier);
        AtomicReference<Boolean> emitted = new AtomicReference<>(false);
        // The flag turns true only if an emission arrives and it is null, so the wait proves that
        // a lookup for a missing identifier still emits, with null.
        viewModel.getItemByIdentifier("no-such-pack").observeForever(value -> emitted.set(value == null));
        TestSupport.await(emitted::get);
    }

}
