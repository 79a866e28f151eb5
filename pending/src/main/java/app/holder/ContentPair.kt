/*
 * Pairs one ContentSource with one ContentFormatter, both held as read-only properties.
 */
package app.holder

import app.upload.ContentFormatter
import app.upload.ContentSource

class ContentPair(val first: ContentSource, val second: ContentFormatter)
