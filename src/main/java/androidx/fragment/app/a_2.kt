package androidx.fragment.app

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object a_2 {
    @JvmStatic
    fun e(prefix: String, value: Any?): String = prefix + value

    /** Logs a repository call's result under [tag]. */
    @JvmStatic
    fun l(prefix: String, result: Any?, tag: String) {
        Log.d(tag, prefix + result)
    }

    /** Inflates a data-bound layout, checking the inflater and the result like the Kotlin callers did. */
    @JvmStatic
    fun c(
        inflater: LayoutInflater, inflaterName: String, inflater2: LayoutInflater, layoutId: Int,
        parent: ViewGroup?, attachToParent: Boolean, component: DataBindingComponent?, expression: String
    ): ViewDataBinding {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, inflaterName)
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater2, layoutId, parent, attachToParent, component)
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, expression)
        return binding
    }
}
