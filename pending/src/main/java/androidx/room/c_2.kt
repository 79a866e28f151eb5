package androidx.room

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

public class c_2(@JvmField public val a: Int) : k.a_2<f1.e_2, Any?>,
    LibraryVersionComponent.VersionExtractor<Context>,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selector a picks the call: 0 casts the target to f1.a_2 and calls S(); any other value calls
     * k() directly.
     */
    override fun a(target: f1.e_2): Any? = when (a) {
        0 -> (target as f1.a_2).S()
        else -> target.k()
    }

    override fun extract(o: Context): String {
        return FirebaseCommonRegistrar.c(o)
    }

    override fun onConfigureTab(currentTab: TabLayout.Tab, currentPosition: Int) {
        // Tabs keep their default setup.
    }
}
