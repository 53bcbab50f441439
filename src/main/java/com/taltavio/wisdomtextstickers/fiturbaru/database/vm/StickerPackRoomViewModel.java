/*
 * Serves sticker pack rows to the UI as LiveData and runs insert, update and delete on background
 * AsyncTasks. The constructor fetches the shared database and the all-packs LiveData once, so
 * every caller of getItemList observes the same object. Each lookup by id or identifier builds a
 * new LiveData.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.database.vm;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;

import java.util.List;

public class StickerPackRoomViewModel extends AndroidViewModel {

    /**
     * Holds only the most recent lookup; each call to getItemById or getItemByIdentifier
     * overwrites it.
     */
    private LiveData<StickerPackModel> itemByID;
    private final LiveData<List<StickerPackModel>> stickerPackList;
    private AppDatabase appDatabase ;

    public StickerPackRoomViewModel(Application application) {
        super(application);
        appDatabase = AppDatabase.getDatabase(this.getApplication());
        stickerPackList = appDatabase.getStickerPackDao().getAllStickerPack();
    }

    public LiveData<List<StickerPackModel>> getItemList() {
        return stickerPackList;
    }

    public LiveData<StickerPackModel> getItemById(long id){
        itemByID = appDatabase.getStickerPackDao().getItembyId(id);
        return itemByID;
    }

    public LiveData<StickerPackModel> getItemByIdentifier(String id){
        itemByID = appDatabase.getStickerPackDao().getItembyIdentifier(id);
        return itemByID;
    }

    /**
     * Returns at once; the insert runs later on a background thread, and observers of the list see
     * it after it commits.
     */
    public void addItem(StickerPackModel stickerPack) {
        new insertAsyncTask(appDatabase).execute(stickerPack);
    }

    public void updateItem(StickerPackModel stickerPack) {
        new updateAsyncTask(appDatabase).execute(stickerPack);
    }

    public void deleteItem(StickerPackModel stickerPack) {
        new deleteAsyncTask(appDatabase).execute(stickerPack);
    }

    /**
     * Static, so the task keeps no reference to the ViewModel, only to the database passed in.
     */
    private static class updateAsyncTask extends AsyncTask<StickerPackModel, Void, Void> {

        private AppDatabase db;

        updateAsyncTask(AppDatabase appDatabase) {
            db = appDatabase;
        }

        @Override
        protected Void doInBackground(final StickerPackModel... params) {
            // Only the first argument is used, so each task handles exactly one pack.
            db.getStickerPackDao().updateStickerPack(params[0]);
            return null;
        }
    }

    private static class insertAsyncTask extends AsyncTask<StickerPackModel, Void, Void> {

        private AppDatabase db;

        insertAsyncTask(AppDatabase appDatabase) {
            db = appDatabase;
        }

        @Override
        protected Void doInBackground(final StickerPackModel... params) {
            db.getStickerPackDao().addStickerPack(params[0]);
            return null;
        }
    }

    private static class deleteAsyncTask extends AsyncTask<StickerPackModel, Void, Void> {

        private AppDatabase db;

        deleteAsyncTask(AppDatabase appDatabase) {
            db = appDatabase;
        }

        @Override
        protected Void doInBackground(final StickerPackModel... params) {
            // Runs off the main thread, which Room requires for writes unless main-thread queries
            // were allowed.
            db.getStickerPackDao().deleteStickerPack(params[0]);
            return null;
        }
    }



}
