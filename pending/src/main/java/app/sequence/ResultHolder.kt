/*
 * Adds no members; it exposes ResultChecks as an open, subclassable type here.
 */
package app.sequence

import app.common.ResultChecks

open class ResultHolder : ResultChecks()
