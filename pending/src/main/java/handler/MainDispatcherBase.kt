package handler

import ba.i0_2
import ba.i1_2

/**
 * Abstract base with no members of its own; joins i1_2 and i0_2.
 */
abstract class MainDispatcherBase : i1_2(), i0_2 {
}
