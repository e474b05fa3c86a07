/*
 * Base for presenters, holding a model of type V and a CompositeDisposable that subclasses fill
 * through addDisposable.
 */
package com.talvevo.recipes.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<out V>(val model: V) {

    val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
