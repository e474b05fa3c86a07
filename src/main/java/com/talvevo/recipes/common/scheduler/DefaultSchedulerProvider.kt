package com.talvevo.recipes.common.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {

  /** Scheduler to perform thread intensive operations. e.g. network or i/o tasks */
  override fun io() = Schedulers.io()

  /** Scheduler for CPU-bound work such as mapping lists. */
  override fun computation() = Schedulers.computation()

  /**
   * Scheduler backed by the Android main looper; view updates must be observed here.
   */
  override fun ui() = AndroidSchedulers.mainThread()
}
