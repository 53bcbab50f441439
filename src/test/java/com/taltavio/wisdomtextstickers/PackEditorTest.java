/*
 * Robolectric tests of the pack editor activity, which lists a tray-icon slot followed by sticker
 * slots, each filled by an image editor started for a result. The helpers open a stored pack from
 * the dashboard list and lay out the slot RecyclerView to reach a view holder. They also make
 * one-colour PNG pictures in the cache directory and answer a slot's editor request; EditImageTest
 * reuses them. The tests check that slots fill only on RESULT_OK and clear only after confirming.
 * They also check that saving copies images into the pack's directory and stores the pack in the
 * database and in StickerPacksManager's JSON file.
 */
package com.taltavio.wisdomtextstickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.fiturbaru.adaptor.StickerAdapter;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.DashboardActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.addsticker.AddStickerActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage.EditImageActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.database.vm.StickerPackRoomViewModel;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;
import com.taltavio.wisdomtextstickers.fiturbaru.utils.StickerPacksManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Opening a pack, filling and clearing its slots, saving it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackEditorTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /** Opens the stored pack from the app's pack list, as a tap does. */
    static AddStickerActivity openPack(StickerPackModel pack) throws Exception {
        // The pack is stored first so the dashboard has it to load.
        PackListTest.store(pack);
        DashboardActivity dashboard = StartTest.launch();
        RecyclerView list = dashboard.findViewById(R.id.stickerPackRV);
        // Waits for the asynchronous load, after which the list shows two items with the stored
        // pack first.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates child views only when laid out, so it gets a fixed size before
        // getChildAt(0).
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.addedStickerPackLL).performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddStickerActivity.class.getName(), started.getComponent().getClassName());
        // Built from the Intent the dashboard started, so it gets the same extras a real tap
        // passes.
        return Robolectric.buildActivity(AddStickerActivity.class, started).setup().get();
    }

    static View slot(AddStickerActivity activity, int index) {
        RecyclerView slots = activity.findViewById(R.id.stickerRV);
        // Scrolling alone does not bind the position; measuring and laying out at 480 by 800 makes
        // the view holder, without which findViewHolderForAdapterPosition returns null.
        slots.scrollToPosition(index);
        slots.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        slots.layout(0, 0, 480, 800);
        return slots.findViewHolderForAdapterPosition(index).itemView;
    }

    static List<Uri> slots(AddStickerActivity activity) {
        // One Uri per slot, null for an empty slot; index 0 is the tray slot.
        return ((StickerAdapter) ((RecyclerView) activity.findViewById(R.id.stickerRV)).getAdapter()).getItems();
    }

    static Uri picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Every picture is 40 by 30 pixels of one colour, which EditImageTest relies on for its
        // pixel checks.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as PNG so the colour, alpha included, is read back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the slot, then answers the image editor it started. */
    static void fillSlot(AddStickerActivity activity, int index, int resultCode, Uri image) {
        // The tap must start EditImageActivity for the same index; the result carries the index
        // back so the activity knows which slot to fill.
        slot(activity, index).findViewById(R.id.stickerImageIV).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(index, request.intent.getIntExtra("index", -1));
        // The result Intent is sent even for a cancel, so the tests show the result code alone
        // decides whether the slot fills.
        shadowOf(activity).receiveResult(request.intent, resultCode,
                new Intent().putExtra("index", index).putExtra("uri", image.toString()));
    }

    @Test
    public void openedPackShowsTraySlotThenEmptyStickerSlots() throws Exception {
        AddStickerActivity activity = openPack(PackListTest.pack("open-pack", "Open"));
        // One tray slot plus MAX_STICKERS sticker slots, all empty at first.
        assertEquals(1 + AddStickerActivity.MAX_STICKERS, slots(activity).size());
        assertEquals("Tray Icon", ((TextView) slot(activity, 0).findViewById(R.id.indexTV)).getText().toString());
        // Slots after the tray are labelled by their position, so slot 5 shows 5.
        assertEquals("5", ((TextView) slot(activity, 5).findViewById(R.id.indexTV)).getText().toString());
        // An empty slot still shows a placeholder image but no delete button.
        assertNotNull(((ImageView) slot(activity, 5).findViewById(R.id.stickerImageIV)).getDrawable());
        assertEquals(View.GONE, slot(activity, 5).findViewById(R.id.deleteButtonIV).getVisibility());
    }

    @Test
    public void editorResultFillsItsSlotAndDeleteEmptiesIt() throws Exception {
        AddStickerActivity activity = openPack(PackListTest.pack("fill-pack", "Fill"));
        Uri image = picture("three.png", 0xFF00FF00);
        // A cancelled editor leaves the slot empty even though its result carried an image.
        fillSlot(activity, 3, Activity.RESULT_CANCELED, image);
        assertNull(slots(activity).get(3));

        fillSlot(activity, 3, Activity.RESULT_OK, image);
        assertEquals(image, slots(activity).get(3));
        assertEquals(View.VISIBLE, slot(activity, 3).findViewById(R.id.deleteButtonIV).getVisibility());

        slot(activity, 3).findViewById(R.id.deleteButtonIV).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Declining the confirmation keeps the image; only the positive button clears the slot.
        confirm.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(image, slots(activity).get(3));
        slot(activity, 3).findViewById(R.id.deleteButtonIV).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertNull(slots(activity).get(3));
        assertEquals(View.GONE, slot(activity, 3).findViewById(R.id.deleteButtonIV).getVisibility());
    }

    @Test
    public void saveKeepsImagesAndStoresThePack() throws Exception {
        AddStickerActivity activity = openPack(PackListTest.pack("save-pack", "Save"));
        // Slot 0 is the tray icon and slot 2 is the only sticker, so slot 1 and slots 3 onward
        // stay empty.
        fillSlot(activity, 0, Activity.RESULT_OK, picture("tray.png", 0xFFFF0000));
        fillSlot(activity, 2, Activity.RESULT_OK, picture("two.png", 0xFF0000FF));
        activity.findViewById(R.id.saveBtn).performClick();
        // A successful save closes the activity.
        assertTrue(activity.isFinishing());

        // Images are copied into a directory named after the pack identifier, keeping their file
        // names.
        File directory = new File(Config.STICKERS_CREATED_DIRECTORY_PATH + "save-pack/");
        assertTrue(new File(directory, "tray.png").isFile());
        assertTrue(new File(directory, "two.png").isFile());

        StickerPackRoomViewModel viewModel = new StickerPackRoomViewModel((Application) RuntimeEnvironment.getApplication());
        AtomicReference<StickerPackModel> stored = PackListTest.observe(viewModel.getItemByIdentifier("save-pack"));
        // The database delivers the stored pack asynchronously, so the test waits until the
        // observed value has its tray file.
        TestSupport.await(() -> stored.get() != null && stored.get().trayImageFile != null);
        assertEquals("tray.png", stored.get().trayImageFile);
        // Empty slots are left out, so the pack holds a single sticker.
        assertEquals(1, stored.get().getStickers().size());
        assertEquals("two.png", stored.get().getStickers().get(0).imageFileName);
        // The total size is the byte sum of the tray and sticker files as written.
        long size = new File(directory, "tray.png").length() + new File(directory, "two.png").length();
        assertEquals(size, stored.get().getTotalSize());

        // The same pack is also written to the JSON list, and that save refreshes the static
        // container.
        StickerPackModel saved = StickerPacksManager.getStickerPacks(activity).stream()
                .filter(pack -> "save-pack".equals(pack.identifier)).findFirst().get();
        assertEquals("two.png", saved.getStickers().get(0).imageFileName);
        assertTrue(StickerPacksManager.stickerPacksContainer.getStickerPacks().stream()
                .anyMatch(pack -> "save-pack".equals(pack.identifier)));

        // Opened again, the pack shows its saved images.
        Intent reopen = new Intent(activity, AddStickerActivity.class).putExtra("model", stored.get());
        AddStickerActivity again = Robolectric.buildActivity(AddStickerActivity.class, reopen).setup().get();
        // On reopening, the only sticker fills slot 1, the first sticker slot, and slot 2 is
        // empty. Stickers are therefore packed toward the front whatever slot they were saved
        // from.
        assertEquals(Uri.fromFile(new File(directory, "two.png")), slots(again).get(1));
        assertNull(slots(again).get(2));
    }
}
