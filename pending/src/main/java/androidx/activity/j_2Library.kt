package androidx.activity

// Library work that R8 merged into j_2 (appcompat, emoji2 font loading, room's invalidation
// tracker internals). It reaches library internals that no served class exposes, and nothing in
// the app posts these codes, so it waits here.

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipCompatHandler
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import androidx.room.InvalidationTracker
import androidx.room.r_2
import androidx.room.t
import tracing.Tracer
import typeface.FontBuffers
import typeface.TypefaceCreator
import java.util.Arrays
import java.util.Collections

class j_2Library(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            1 -> (b as Toolbar).invalidateMenu()

            2 -> (b as TooltipCompatHandler).show(false)

            3 -> {
                val loader = b as FontRequestEmojiCompatConfig.FontRequestMetadataLoader

                // With no pending callback in mCallback there is nobody to notify, so nothing is loaded.
                synchronized(loader.mLock) {
                    val loadResult = loader.mCallback
                    if (loadResult == null) {
                        return
                    }
                }

                try {
                    val fontResult = loader.retrieveFontInfo()

                    val expectedLoadResult = fontResult.resultCode

                    if (expectedLoadResult == 2) {
                        // Only waits until the lock is free
                        synchronized(loader.mLock) {
                        }
                    }

                    // Every non-zero code, 2 included, throws here and is reported through mCallback.onFailed by
                    // the catch below.
                    if (expectedLoadResult != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($expectedLoadResult)")
                    }

                    val emojiCompat: MetadataRepo = try {
                        // Each begin has an end in a finally, so trace sections stay balanced when
                        // building fails.
                        Tracer.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")

                        val appContext = loader.mContext
                        val config = loader.mFontProviderHelper
                        val fonts = arrayOf(fontResult)

                        val typeface = TypefaceCreator.impl.createFromFonts(appContext, fonts, 0)
                        val byteBuffer = FontBuffers.map(loader.mContext, fontResult.uri)

                        // Both the typeface and the mapped buffer are needed to build the result.
                        if (byteBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Tracer.Section.begin("EmojiCompat.MetadataRepo.create")
                            val repo = androidx.emoji2.text.MetadataListReader.read(byteBuffer)

                            MetadataRepo(typeface, repo)
                        } finally {
                            Tracer.Section.end()
                        }
                    } finally {
                        Tracer.Section.end()
                    }

                    // mCallback is read again under the lock, so a callback cleared during loading is
                    // skipped.
                    synchronized(loader.mLock) {
                        val loadResult = loader.mCallback

                        if (loadResult != null) {
                            loadResult.onLoaded(emojiCompat)
                        }
                    }

                    // cleanUp() runs on both the success and the failure path.
                    loader.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loader.mLock) {
                        val loadResult = loader.mCallback

                        if (loadResult != null) {
                            loadResult.onFailed(throwable)
                        }
                    }

                    loader.cleanUp()
                }
            }

            4 -> a()

            5 -> {
                b as r_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }

            6 -> {
                b as t
                throw NullPointerException()
            }

        }
    }

    /**
     * Clears [InvalidationTracker.mInitialized] and resets every trigger state of its
     * [InvalidationTracker.mObservedTableTracker] to false, marking it as needing a sync.
     */
    private fun a() {
        val tracker = b as InvalidationTracker

        // The tracker's lock is held while g's lock is taken, so other code taking both should use
        // the same order to avoid a deadlock.
        synchronized(tracker) {
            tracker.mInitialized = false

            val observerState = tracker.mObservedTableTracker

            synchronized(observerState) {
                Arrays.fill(observerState.mTriggerStates, false)
                // The entries are all reset before mNeedsSync marks them as changed.
                observerState.mNeedsSync = true
            }
        }
    }
}
