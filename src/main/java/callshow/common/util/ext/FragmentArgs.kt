package callshow.common.util.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Adds [args] to the fragment's arguments, keeping those already set, and returns the fragment. */
fun <F : Fragment> F.putArguments(vararg args: Pair<String, Any?>): F {
    val bundle = arguments ?: bundleOf()
    bundle.putAll(bundleOf(*args))
    arguments = bundle
    return this
}

fun <F : Fragment> F.withArguments(vararg args: Pair<String, Any?>): F = putArguments(*args)

fun <F : Fragment> F.withArgs(vararg args: Pair<String, Any?>): F = putArguments(*args)

fun <F : Fragment> F.putArgs(vararg args: Pair<String, Any?>): F = putArguments(*args)

/** A fragment property read from its arguments under [key]. */
@Suppress("UNCHECKED_CAST")
fun <T> params(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> fragment.requireArguments().get(key) as T }
