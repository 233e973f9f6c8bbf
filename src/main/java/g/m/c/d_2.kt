@file:JvmName("d_2")

package g.m.c

import java.util.Arrays

/**
 * A reasonable default implementation of [Collection.toArray] using the existing [Collection.size] and [Collection.iterator].
 */
fun a(collection: Collection<*>): Array<Any?> {
    // Returns a fresh array holding the elements in iteration order; the size is only a first
    // guess, because iteration may yield more or fewer elements than it reports.
    val size = collection.size
    if (size == 0) return EMPTY

    val iterator = collection.iterator()
    // A non-zero size with an empty iterator still yields the shared empty array.
    if (!iterator.hasNext()) return EMPTY

    var array = arrayOfNulls<Any>(size)

    var index = 0
    while (true) {
        // The array is full exactly when index reaches its length, so this write never goes out of
        // bounds.
        array[index++] = iterator.next()
        // check if we need to resize
        if (index >= array.size) {
            if (!iterator.hasNext()) return array
            else {
                // grow by half; on overflow fall back to the largest allowed size
                var newSize = (index * 3 + 1) ushr 1
                // Growth by half stops making progress once index * 3 overflows, so the cap is
                // used instead, for example at index near Int.MAX_VALUE.
                if (newSize <= index) {
                    if (index < Int.MAX_VALUE - 2) {
                        newSize = Int.MAX_VALUE - 2
                    }
                    else throw OutOfMemoryError()
                }
                // With size 10 and more elements, the new length is (10 * 3 + 1) ushr 1 = 15.
                array = Arrays.copyOf(array, newSize)
            }
        } else if (!iterator.hasNext()) {
            // check if we can cut the array
            return Arrays.copyOf(array, index)
        }
    }
}

/**
 * A reasonable default implementation of [Collection.toArray] using the existing [Collection.size] and [Collection.iterator].
 */
@Suppress("UNCHECKED_CAST")
fun <T> b(collection: Collection<*>, array: Array<T>?): Array<T> {
    // A null target is rejected before the collection is touched, the same way for empty and
    // non-empty collections.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // For an empty collection the caller's array comes back unchanged apart from a null at
        // slot 0.
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }

    // The caller's array is filled in place when it can hold the reported size; otherwise a new
    // array of the same component type is made.
    var arr = (if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)
            as Array<Any?>

    var index = 0
    while (true) {
        arr[index++] = iterator.next()
        // check if we need to resize
        if (index >= arr.size) {
            if (!iterator.hasNext()) return arr as Array<T>
            else {
                // grow by half; on overflow fall back to the largest allowed size
                var newSize = (index * 3 + 1) ushr 1
                if (newSize <= index) {
                    if (index < Int.MAX_VALUE - 2) {
                        newSize = Int.MAX_VALUE - 2
                    }
                    else throw OutOfMemoryError()
                }
                arr = Arrays.copyOf(arr, newSize)
            }
        } else if (!iterator.hasNext()) {
            // check if we can cut or use the array
            if (arr === array) {
                // Only the slot right after the last element is set to null, so slots beyond it
                // keep their old contents.
                array[index] = null as T // null-terminate
                return array
            } else return Arrays.copyOf(arr, index) as Array<T>
        }
    }
}

private val EMPTY: Array<Any?> = emptyArray<Any?>()
