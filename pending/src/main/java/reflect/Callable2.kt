/*
 * Marker interface joining Declaration and Annotated without adding members.
 */
package reflect

interface Callable2<T> : Declaration, Annotated
