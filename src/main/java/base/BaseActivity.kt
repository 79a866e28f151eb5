package base

/** The screens import the activity base under this package too; it is app.base.BaseActivity. */
typealias BaseActivity<T, V> = app.base.BaseActivity<T, V>
