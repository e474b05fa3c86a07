/*
 * Supplies the RxJava schedulers for I/O, CPU-bound and UI work; implementations choose the
 * threads.
 */
package com.talvevo.recipes.common.scheduler

import io.reactivex.Scheduler

interface SchedulerProvider {
  fun io(): Scheduler

  fun computation(): Scheduler

  fun ui(): Scheduler
}
