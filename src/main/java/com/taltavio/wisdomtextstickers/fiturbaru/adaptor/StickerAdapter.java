/*
 * Shows a row of sticker slots backed by a list of Uris, where a null entry means an empty slot
 * and position 0 is the tray icon. Tapping a slot image starts EditImageActivity for a result,
 * passing the slot index. When handleActivityResult is called with that result, it writes the
 * returned Uri back into the same index. Delete asks for confirmation and then empties the slot in
 * place. The list is shared with the caller, who reads it through getItems.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.adaptor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.fiturbaru.adaptor.viewholder.StickerItemViewHolder;
import com.taltavio.wisdomtextstickers.fiturbaru.constant.Config;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.editimage.EditImageActivity;
import com.taltavio.wisdomtextstickers.fiturbaru.controller.general.ResultContract;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerItemViewHolder> implements ResultContract {
    /**
     * Read and changed in place by this adapter; getItems returns this same reference, so
     * deletions and results show up in the caller's list.
     */
    private List<Uri> stickers;
    private Activity activity;

    public StickerAdapter(List<Uri> stickers, Activity activity) {
        this.stickers = stickers;
        this.activity = activity;
    }

    @Override
    public StickerItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View mView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_sticker, viewGroup, false);
        return new StickerItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(StickerItemViewHolder holder, int position) {
        initview(holder, position);
        initCreateButton(holder, position);
    }

    /**
     * Position 0 is labelled "Tray Icon" and others show their number, e.g. position 3 shows "3".
     * A filled slot shows its image and the delete button; a null slot shows the placeholder and
     * hides delete.
     */
    private void initview(StickerItemViewHolder holder, int position) {
        if (position == 0) {
            holder.indexTV.setText("Tray Icon");
        } else {
            holder.indexTV.setText("" + position);
        }
        if (stickers.get(position) != null) {
            holder.stickerImageIV.setImageURI(stickers.get(position));
            holder.deleteButtonIV.setVisibility(View.VISIBLE);
        } else {
            holder.stickerImageIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_image));
            holder.deleteButtonIV.setVisibility(View.GONE);
        }

    }


    private void initCreateButton(StickerItemViewHolder viewHolder, int index) {
        // index is the position at bind time, captured by both listeners, so the dialog and the
        // launched edit act on that slot.
        viewHolder.deleteButtonIV.setOnClickListener(v -> {
            new MaterialDialog.Builder(activity)
                    .title("Delete sticker pack?")
                    .content("Are you sure you want to delete this sticker?")
                    .positiveText("Yes")
                    .negativeText("No")
                    .onPositive((dialog, which) -> {
                        // The slot is set to null, not removed, so later slots keep their indices
                        // and this one becomes a placeholder again.
                        stickers.set(index, null);
                        notifyDataSetChanged();
                    })
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    }).build().show();

        });
        viewHolder.stickerImageIV.setOnClickListener(v -> {
            if (stickers.get(index) != null) {
                // Request code ADD_STICKER. The "index" extra is what handleActivityResult later
                // uses to pick the slot, and "image" is only sent when the slot already has a Uri.
                activity.startActivityForResult(new Intent(activity.getApplicationContext(),
                        EditImageActivity.class).putExtra("isEdit", true)
                        .putExtra("index", index).putExtra("image", stickers.get(index).toString()), Config.ADD_STICKER);
            } else {
                // An empty slot sends isEdit false and no "image" extra.
                activity.startActivityForResult(new Intent(activity.getApplicationContext(),
                        EditImageActivity.class).putExtra("isEdit", false)
                        .putExtra("index", index), Config.ADD_STICKER);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Empty slots are counted, so the row count equals the list size.
        return stickers.size();
    }

    public List<Uri> getItems() {
        return stickers;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must trigger a redraw.
     */
    public void setStickers(List<Uri> stickers) {
        this.stickers = stickers;
    }

    /**
     * requestCode is not checked, so any OK result with extras updates a slot. A missing "index"
     * makes getInt return 0, the tray slot. An index outside the list makes List.set throw.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                stickers.set(data.getExtras().getInt("index"),
                        Uri.parse(data.getExtras().getString("uri")));
                notifyDataSetChanged();
            }
        }
    }
}
