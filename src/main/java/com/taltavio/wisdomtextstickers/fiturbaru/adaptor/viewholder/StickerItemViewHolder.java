/*
 * Holds the views of one sticker cell in a RecyclerView list: the sticker image, a delete button
 * image and an index label. Each is looked up once by id from the inflated item view, so binding a
 * row needs no further searches.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.adaptor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltavio.wisdomtextstickers.R;

public class StickerItemViewHolder extends RecyclerView.ViewHolder
{
    final View container;
    public ImageView stickerImageIV;
    public ImageView deleteButtonIV;
    public TextView indexTV;

    public StickerItemViewHolder(final View itemView)
    {
        super(itemView);
        container = itemView;
        stickerImageIV = itemView.findViewById(R.id.stickerImageIV);
        deleteButtonIV = itemView.findViewById(R.id.deleteButtonIV);
        indexTV = itemView.findViewById(R.id.indexTV);
    }
}
