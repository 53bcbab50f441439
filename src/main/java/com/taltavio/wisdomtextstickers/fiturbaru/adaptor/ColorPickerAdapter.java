package com.taltavio.wisdomtextstickers.fiturbaru.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavio.wisdomtextstickers.R;

/**
 * A row of colour swatches from the app's colours; tapping one hands its colour on.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    private static final int[] COLORS = {R.color.white, R.color.black, R.color.red, R.color.orange,
            R.color.yellow, R.color.green, R.color.blue, R.color.purple, R.color.pink};

    private final Context context;
    private OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.colorPickerView.setBackgroundColor(ContextCompat.getColor(context, COLORS[position]));
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final View colorPickerView;

        ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(v -> {
                if (onColorPickerClickListener != null) {
                    onColorPickerClickListener.onColorPickerClickListener(
                            ContextCompat.getColor(context, COLORS[getAdapterPosition()]));
                }
            });
        }
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }
}
