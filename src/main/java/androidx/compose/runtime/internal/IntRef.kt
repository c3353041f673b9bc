/*
 * Boxes one mutable Int so holders can share and change it.
 */
package androidx.compose.runtime.internal

@StabilityInferred(parameters = 0)
public final class IntRef(public var element: Int = 0) {

    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
