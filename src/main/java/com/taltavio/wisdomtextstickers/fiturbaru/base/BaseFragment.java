package com.taltavio.wisdomtextstickers.fiturbaru.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Root of the tab fragments; the hosting activity hands its navigation in on attach.
 */
public class BaseFragment extends Fragment {

    protected FragmentNavigation mFragmentNavigation;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);

        void clearStackFragment();

        void switchTab(int index);
    }
}
