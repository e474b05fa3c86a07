/*
 * Runnable that writes the given tips through TipDao, using the recent fragment's activity as the
 * context.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.provider.dao.TipDao;

import java.util.List;

class RecentListRunnable implements Runnable {

    final RecentFragment fragment;
    final List tips;

    RecentListRunnable(RecentFragment fragment, List tips) {
        this.fragment = fragment;
        this.tips = tips;
    }

    @Override
    public void run() {
        // getActivity() is read when run() executes, not when the runnable is built.
        TipDao.saveTips(fragment.getActivity(), this.tips);
    }
}
