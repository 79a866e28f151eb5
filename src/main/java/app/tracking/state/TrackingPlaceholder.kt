/*
 * Declares an empty WeakRefViewModel subtype whose type argument is Any.
 */
package app.tracking.state

import app.base.WeakRefViewModel

class TrackingPlaceholder : WeakRefViewModel<Any>()
