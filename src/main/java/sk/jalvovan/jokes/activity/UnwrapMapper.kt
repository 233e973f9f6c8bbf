/*
 * Maps a profile response wrapper to its inner result, used as a map step before binding profile
 * data.
 */
package sk.jalvovan.jokes.activity

import io.reactivex.functions.Function
import sk.jalvovan.jokes.network.model.ProfileResponseV1
import sk.jalvovan.jokes.network.model.Response

internal object UnwrapMapper : Function<Response<ProfileResponseV1>, ProfileResponseV1> {
    override fun apply(it: Response<ProfileResponseV1>): ProfileResponseV1 = it.result
}
