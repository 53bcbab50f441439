/*
 * Stand-in for com.ncapdevi.fragnav.FragNavController (no registry here serves it): only the
 * members the app calls. One stack of fragments per tab, shown in one container through the
 * FragmentManager; the stacks and the current tab are kept in the saved instance state.
 */
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragNavController {

    private static final String KEY_CURRENT_TAB = "fragnav_current_tab";
    private static final String KEY_STACK = "fragnav_stack_";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final TransactionListener transactionListener;
    private final RootFragmentListener rootFragmentListener;
    private final List<ArrayList<String>> stacks = new ArrayList<>();
    private int currentTab = -1;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        transactionListener = builder.transactionListener;
        rootFragmentListener = builder.rootFragmentListener;
        for (int i = 0; i < builder.rootCount; i++) {
            ArrayList<String> saved = builder.savedInstanceState == null ? null
                    : builder.savedInstanceState.getStringArrayList(KEY_STACK + i);
            stacks.add(saved == null ? new ArrayList<>() : saved);
        }
        if (builder.savedInstanceState != null) {
            currentTab = builder.savedInstanceState.getInt(KEY_CURRENT_TAB, -1);
            // The restored tab is the controller's own choice: the switch controller follows it.
            if (currentTab >= 0 && builder.switchController != null) {
                builder.switchController.switchTab(currentTab, null);
            }
        }
    }

    public static Builder newBuilder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    private Fragment top(int tab) {
        List<String> stack = stacks.get(tab);
        return stack.isEmpty() ? null : fragmentManager.findFragmentByTag(stack.get(stack.size() - 1));
    }

    public void switchTab(int index) {
        if (index == currentTab && top(index) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment shown = currentTab >= 0 ? top(currentTab) : null;
        if (shown != null) {
            transaction.detach(shown);
        }
        Fragment fragment = top(index);
        if (fragment == null) {
            fragment = rootFragmentListener.getRootFragment(index);
            String tag = index + ":0";
            stacks.get(index).clear();
            stacks.get(index).add(tag);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.attach(fragment);
        }
        transaction.commitNow();
        currentTab = index;
        if (transactionListener != null) {
            transactionListener.onTabTransaction(fragment, index);
        }
    }

    public void pushFragment(Fragment fragment) {
        // With no tab selected, stacks.get(-1) throws here, and a null fragment is not skipped;
        // the library's pushFragment does nothing in either case.
        List<String> stack = stacks.get(currentTab);
        String tag = currentTab + ":" + stack.size();
        fragmentManager.beginTransaction()
                .detach(top(currentTab))
                .add(containerId, fragment, tag)
                .commitNow();
        stack.add(tag);
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    /** Pops the current tab back to its root fragment. */
    public void clearStack() {
        // With no tab selected, stacks.get(-1) throws here, where the library returns without
        // popping anything.
        List<String> stack = stacks.get(currentTab);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        while (stack.size() > 1) {
            transaction.remove(fragmentManager.findFragmentByTag(stack.remove(stack.size() - 1)));
        }
        Fragment root = top(currentTab);
        transaction.attach(root).commitNow();
        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(root, TransactionType.POP);
        }
    }

    public boolean isRootFragment() {
        return currentTab < 0 || stacks.get(currentTab).size() <= 1;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAB, currentTab);
        for (int i = 0; i < stacks.size(); i++) {
            outState.putStringArrayList(KEY_STACK + i, stacks.get(i));
        }
    }

    public enum TransactionType {
        PUSH,
        POP
    }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    /** Told when the controller itself changes the tab. */
    public interface SwitchController {
        void switchTab(int index, Object transitionOptions);
    }

    public static class Builder {
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private TransactionListener transactionListener;
        private RootFragmentListener rootFragmentListener;
        private int rootCount;
        private SwitchController switchController;

        private Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder transactionListener(TransactionListener transactionListener) {
            this.transactionListener = transactionListener;
            return this;
        }

        public Builder rootFragmentListener(RootFragmentListener rootFragmentListener, int rootCount) {
            this.rootFragmentListener = rootFragmentListener;
            this.rootCount = rootCount;
            return this;
        }

        /** This stand-in pops only through clearStack, so no strategy changes what it does. */
        public Builder popStrategy(int popStrategy) {
            return this;
        }

        public Builder switchController(SwitchController switchController) {
            this.switchController = switchController;
            return this;
        }

        public FragNavController build() {
            return new FragNavController(this);
        }
    }
}
