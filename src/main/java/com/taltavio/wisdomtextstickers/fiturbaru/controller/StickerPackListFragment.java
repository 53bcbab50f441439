package com.taltavio.wisdomtextstickers.fiturbaru.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavio.wisdomtextstickers.R;
import com.taltavio.wisdomtextstickers.fiturbaru.adaptor.StickerPackAdapter;
import com.taltavio.wisdomtextstickers.fiturbaru.base.BaseFragment;
import com.taltavio.wisdomtextstickers.fiturbaru.database.vm.StickerPackRoomViewModel;

import java.util.ArrayList;

/**
 * The "My Work" tab: the stored packs, followed by the "create new" entry.
 */
public class StickerPackListFragment extends BaseFragment {

    public static StickerPackListFragment newInstance() {
        return new StickerPackListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_pack_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StickerPackRoomViewModel viewModel = new ViewModelProvider(this).get(StickerPackRoomViewModel.class);
        StickerPackAdapter adapter = new StickerPackAdapter(new ArrayList<>(), getActivity(), viewModel);
        RecyclerView stickerPackRV = view.findViewById(R.id.stickerPackRV);
        stickerPackRV.setLayoutManager(new LinearLayoutManager(getContext()));
        stickerPackRV.setAdapter(adapter);
        // The adapter appends its "create new" entry to the list it gets, so each emission is copied.
        viewModel.getItemList().observe(getViewLifecycleOwner(), stickerPacks -> {
            adapter.setStickerPackList(new ArrayList<>(stickerPacks));
            adapter.notifyDataSetChanged();
        });
    }
}
