package androidx.room

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

public class c_2(@JvmField public val a: Int) : androidx.arch.core.util.Function<androidx.sqlite.db.SupportSQLiteDatabase, Any?>,
    LibraryVersionComponent.VersionExtractor<Context>,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selector a picks the call: 0 casts the target to FrameworkSQLiteDatabase and calls S(); any other value calls
     * k() directly.
     */
    override fun apply(target: androidx.sqlite.db.SupportSQLiteDatabase): Any? = when (a) {
        0 -> (target as androidx.sqlite.db.framework.FrameworkSQLiteDatabase).S()
        else -> target.k()
    }

    override fun extract(o: Context): String {
        return FirebaseCommonRegistrar.c(o)
    }

    override fun onConfigureTab(currentTab: TabLayout.Tab, currentPosition: Int) {
        // Tabs keep their default setup.
    }
}
