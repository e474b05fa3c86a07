/*
 * Turns an image load into an RxJava Single that emits the loaded BitmapDrawable or an error. Both
 * loadCover and CoverImageOnSubscribe build an ImageLoader request from the holder's context and
 * attach a BitmapTarget sized to the requested Size. The target then completes the emitter when
 * the resource arrives or the load fails.
 */
package com.talvevo.recipes.common.usecase

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.talvevo.recipes.R
import com.talvevo.recipes.colors.ImageLoader
import com.talvevo.recipes.common.ContextHolder
import com.talvevo.recipes.data.model.Size
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CoverImageLoader(private val loader: ContextHolder) {

  /**
   * Nothing loads until the Single is subscribed, and each subscription starts a new request.
   */
  fun loadCover(url: String, size: Size): Single<BitmapDrawable> = Single.create<BitmapDrawable>({ emitter ->
    ImageLoader
        .newBuilder(loader.context)
        .setUrl(url)
        .setTarget(createTarget(size, emitter))
        .load()
  })

  /**
   * Subscribe-time counterpart of loadCover; unlike loadCover it also center-crops and sets a
   * placeholder.
   */
  class CoverImageOnSubscribe(
      private val coverImageLoader: CoverImageLoader,
      private val url: String,
      private val size: Size) : SingleOnSubscribe<BitmapDrawable> {

    private val placeholderResId: Int

    init {
      placeholderResId = R.drawable.ic_cover_pattern
    }

    override fun subscribe(emitter: SingleEmitter<BitmapDrawable>) {
      val builder = ImageLoader.newBuilder(coverImageLoader.loader.context).setUrl(url).setTarget(createTarget(size, emitter)).useCenterCrop()
      if (placeholderResId != -1) {
        builder.setPlaceholder(placeholderResId)
      }
      builder.load()
    }
  }

  companion object {

    /**
     * Shared by both load paths so each completes its emitter the same way.
     */
    fun createTarget(size: Size, emitter: SingleEmitter<BitmapDrawable>): BitmapTarget {
      return BitmapTarget(emitter, size)
    }
  }

  /**
   * Requests the image at size.width by size.height pixels; the delivered resource must be a
   * BitmapDrawable for the cast below.
   */
  class BitmapTarget(private val emitter: SingleEmitter<BitmapDrawable>, size: Size) : SimpleTarget<Any>(size.width, size.height) {

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
      emitter.onSuccess(resource as BitmapDrawable)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
      super.onLoadFailed(errorDrawable)
      // tryOnError does not pass the error to the global RxJava handler when the subscriber has
      // already been disposed.
      emitter.tryOnError(Exception("Image load failed"))
    }
  }
}
