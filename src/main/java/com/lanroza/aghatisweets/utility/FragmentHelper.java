/*
 * Wraps fragment transactions on R.id.container_body. Replace, add, clear-then-replace and refresh
 * all go through fragmentReplacer or addFragment. Every commit uses commitAllowingStateLoss, so it
 * may run after onSaveInstanceState, but the change can be lost if the activity is then recreated.
 * Commits are asynchronous, so the new fragment is not in the container until the manager runs its
 * pending transactions.
 */
package com.lanroza.aghatisweets.utility;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanroza.aghatisweets.R;

/**
 * Fragment transactions on the main container. Each screen goes on the back stack under its tag,
 * the same tag it is found by.
 */
public class FragmentHelper {

    public void fragmentReplacer(FragmentActivity activity, Fragment fragment, String tag) {
        fragmentReplacer(activity, fragment, true, tag);
    }

    public void fragmentReplacer(FragmentActivity activity, Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes every fragment in the container, including ones stacked with
        // addFragment.
        transaction.replace(R.id.container_body, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public void fragmentReplacerWithBundle(FragmentActivity activity, Fragment fragment, Bundle bundle, String tag) {
        // Must be called before the transaction commits, because setArguments throws once the
        // fragment is added and its state saved.
        fragment.setArguments(bundle);
        fragmentReplacer(activity, fragment, tag);
    }

    /**
     * Adds the fragment over the current one, which stays in the container.
     */
    public void addFragment(FragmentActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container_body, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void fragmentAdderWithBundle(FragmentActivity activity, Fragment fragment, Bundle bundle, String tag) {
        fragment.setArguments(bundle);
        addFragment(activity, fragment, tag);
    }

    /**
     * Clears the back stack, then shows the fragment as its only entry.
     */
    public void fragmentRemoveAllThenReplace(FragmentActivity activity, Fragment fragment, String tag) {
        // The pop is also asynchronous, but it is queued before the replace, so the two run in
        // that order.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentReplacer(activity, fragment, tag);
    }

    /**
     * Puts a fresh instance in place of the shown screen: its back-stack entry is popped and the
     * fresh instance goes on the back stack under the same tag. A fresh instance without
     * arguments gets those of the shown screen.
     */
    public void fragmentRefresher(FragmentActivity activity, Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.container_body);
        // If the container is empty, tag stays null, and the new fragment gets no tag and no
        // back-stack name.
        String tag = null;
        if (current != null) {
            tag = current.getTag();
            if (fragment.getArguments() == null && current.getArguments() != null) {
                // A copy of the Bundle, so the two instances do not share one arguments object.
                fragment.setArguments(new Bundle(current.getArguments()));
            }
        }
        // Pops the newest back-stack entry. That entry is the shown screen only if the screen was
        // pushed with addToBackStack.
        manager.popBackStack();
        fragmentReplacer(activity, fragment, tag);
    }
}
