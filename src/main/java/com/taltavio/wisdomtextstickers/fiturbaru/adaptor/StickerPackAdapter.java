/*
 * Lists saved sticker packs, followed by one trailing blank model that acts as the "create new
 * pack" row. The blank model is appended both in the constructor and in setStickerPackList, so
 * real packs sit at indices 0 to size-2. Tapping the create row opens AddStickerDialog. Its
 * callback inserts the new pack before the blank model, saves it through the view model and
 * redraws. Tapping a real pack opens AddStickerActivity with that pack.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.adaptor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.fiturbaru.adaptor.viewholder.StickerPackItemViewHolder;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.addsticker.AddStickerActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.addsticker.dialog.AddStickerDialog;
import com.taltavio.wisdomtextstickers.fiturbaru.database.vm.StickerPackRoomViewModel;
import com.taltavio.wisdomtextstickers.fiturbaru.model.Sticker.StickerPackModel;
import com.taltavio.wisdomtextstickers.fiturbaru.utils.ImageUtils;

import java.util.List;

public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackItemViewHolder> {
    /**
     * The last element is the blank model for the create row; it is never shown as a pack.
     */
    private List<StickerPackModel> stickerPacks;
    private Activity mActivity;
    private StickerPackRoomViewModel viewModel;

    /**
     * The blank model is added to the caller's own list, which therefore grows by one.
     */
    public StickerPackAdapter(List<StickerPackModel> stickerPacks, Activity mActivity, StickerPackRoomViewModel viewModel) {
        // The extra empty item at the end is the "create new sticker pack" entry
        stickerPacks.add(new StickerPackModel());
        this.stickerPacks = stickerPacks;
        this.mActivity = mActivity;
        this.viewModel = viewModel;
    }

    @Override
    public StickerPackItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View mView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_sticker_pack, viewGroup, false);
        return new StickerPackItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(StickerPackItemViewHolder holder, int position) {
        initview(holder, position);
        initCreateButton(holder, position);
    }

    private void initview(StickerPackItemViewHolder holder, int position) {
        // With size 4, positions 0 to 2 are packs and position 3 skips this branch;
        // initCreateButton sets up that last row.
        if (position < stickerPacks.size() - 1) {
            holder.createNewStickerPackLL.setVisibility(View.GONE);
            holder.addedStickerPackLL.setVisibility(View.VISIBLE);
            holder.stickerPackName.setText(stickerPacks.get(position).getName());
            holder.stickerPackAuthor.setText(stickerPacks.get(position).getPublisher());


            // Without a tray file, the placeholder shows, not a reused row's last tray image.
            if (stickerPacks.get(position).trayImageFile != null) {
                // The tray image Uri is built by ImageUtils from the pack identifier and its tray
                // file name.
                holder.trayImageIV.setImageURI(ImageUtils.getStickerImageAsset(stickerPacks.get(position).identifier, stickerPacks.get(position).trayImageFile,
                        mActivity.getApplicationContext()));
            } else {
                holder.trayImageIV.setImageResource(R.drawable.ic_image);
            }
        }
    }


    private void initCreateButton(StickerPackItemViewHolder viewHolder, int index) {
        // Shows the create layout and hides the pack layout for the last row only.
        if (index == stickerPacks.size() - 1) {
            viewHolder.addedStickerPackLL.setVisibility(View.GONE);
            viewHolder.createNewStickerPackLL.setVisibility(View.VISIBLE);
            viewHolder.createNewStickerPackLL.setOnClickListener(v -> {
                new AddStickerDialog(new MaterialDialog.Builder(mActivity), mActivity)
                        .setCallBack(stickerPackModel -> {
                            // Inserting at size-1 keeps the blank model last. For example, with 2
                            // packs plus the blank model (size 3), the new pack goes to index 2
                            // and the blank model moves to 3.
                            stickerPacks.add(stickerPacks.size() - 1, stickerPackModel);
                            // The in-memory list and the stored data are updated separately; the
                            // redraw that follows reads only the in-memory list.
                            viewModel.addItem(stickerPackModel);
                            StickerPackAdapter.this.notifyDataSetChanged();
                        });
            });
        }
        // This is set on every row, but on the last row the layout is hidden, so only real packs
        // open AddStickerActivity, passed as extra "model".
        viewHolder.addedStickerPackLL.setOnClickListener(v -> {
            mActivity.startActivity(new Intent(mActivity.getApplicationContext(),
                    AddStickerActivity.class).putExtra("model", stickerPacks.get(index)));
        });


    }

    private void setBackground(View mView, Drawable background) {
        // Uses setBackground from API 16 on and setBackgroundDrawable before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mView.setBackground(background);
        } else {
            mView.setBackgroundDrawable(background);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the trailing create row.
        return stickerPacks.size();
    }

    public void setStickerPackList(List<StickerPackModel> stickerPackList) {
        // The blank model is appended to the given list before it is stored. No redraw is
        // triggered here.
        stickerPackList.add(new StickerPackModel());
        this.stickerPacks = stickerPackList;
    }


}
