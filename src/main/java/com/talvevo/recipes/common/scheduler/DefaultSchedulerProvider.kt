package com.talvevo.recipes.common.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulerProvider : SchedulerProvider {

  /** Scheduler to perform thread intensive operations. e.g. network or i/o tasks */
  override fun ioScheduler() = Schedulers.io()

  /**
   * Scheduler backed by the Android main looper; view updates must be observed here.
   */
  override fun mainThreadScheduler() = AndroidSchedulers.mainThread()
}
