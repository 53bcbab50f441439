/*
 * Caches the views of one sticker pack row in a RecyclerView: name, author, tray image and two
 * alternative layouts. Each is looked up once by id when the holder is created, so the adapter can
 * fill rows without searching the view tree again.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.adaptor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltavio.wisdomtextstickers.R;

public class StickerPackItemViewHolder extends RecyclerView.ViewHolder
{
    final View container;
    public TextView stickerPackName;
    public TextView stickerPackAuthor;
    public ImageView trayImageIV;
    public final LinearLayout addedStickerPackLL;
    public final LinearLayout createNewStickerPackLL;

    public StickerPackItemViewHolder(final View itemView)
    {
        super(itemView);
        container = itemView;
        // Both the added-pack layout and the create-new-pack layout are found in the same item
        // view, so one holder type can serve either kind of row. Which of the two is visible is
        // not set here.
        addedStickerPackLL = itemView.findViewById(R.id.addedStickerPackLL);
        createNewStickerPackLL = itemView.findViewById(R.id.createNewStickerPackLL);
        stickerPackName = itemView.findViewById(R.id.stickerPackName);
        stickerPackAuthor = itemView.findViewById(R.id.stickerPackAuthor);
        trayImageIV = itemView.findViewById(R.id.trayImageIV);
    }
}
