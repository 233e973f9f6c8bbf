// Stand-in for RxDownload3 (zlc.season.rxdownload3.RxDownload): keeps the created missions and downloads
// each with OkHttp on a background thread into savePath/saveName. A mission's Flowable reports Succeed
// or Failed (an HTTP status other than 2xx or an I/O error; a partly written file is deleted) and then
// completes. stopAll() stops the missions still waiting or running: they report nothing more and
// their Flowables complete. Missions are forgotten once they end; a new create() with the same tag
// replaces (and stops) the old one.
package zlc.season.rxdownload3

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.processors.ReplayProcessor
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import java.io.File
import java.io.IOException

object RxDownload {
    private val client = OkHttpClient()
    private val tasks = LinkedHashMap<String, Task>()

    fun create(mission: Mission, autoStart: Boolean = false): Flowable<Status> {
        val task = Task(mission)
        val old = synchronized(tasks) { tasks.put(mission.tag, task) }
        old?.stop()
        if (autoStart) task.start()
        return task.statuses
    }

    fun startAll(): Maybe<Any> = Maybe.fromCallable<Any> {
        synchronized(tasks) { tasks.values.toList() }.forEach { it.start() }
        Unit
    }

    fun stopAll(): Maybe<Any> = Maybe.fromCallable<Any> {
        synchronized(tasks) { tasks.values.toList() }.forEach { it.stop() }
        Unit
    }

    private fun forget(task: Task) {
        synchronized(tasks) {
            if (tasks[task.mission.tag] === task) tasks.remove(task.mission.tag)
        }
    }

    private class Task(val mission: Mission) {
        val statuses: ReplayProcessor<Status> = ReplayProcessor.createWithSize(1)
        private var started = false
        private var ended = false
        private var call: Call? = null

        fun start() {
            synchronized(this) {
                // Once a task has ended, whether finished or stopped, start() does nothing in this
                // stub, unlike RxDownload3, where a stopped mission can be started again.
                if (started || ended) return
                started = true
            }
            Schedulers.io().scheduleDirect { download() }
        }

        fun stop() {
            val running = synchronized(this) {
                if (ended) return
                ended = true
                call
            }
            running?.cancel()
            forget(this)
            statuses.onComplete()
        }

        private fun download() {
            val file = File(mission.savePath, mission.saveName)
            var writing = false
            try {
                val newCall = client.newCall(Request.Builder().url(mission.url).build())
                synchronized(this) {
                    if (ended) return
                    call = newCall
                }
                newCall.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code() + " for " + mission.url)
                    file.parentFile?.mkdirs()
                    writing = true
                    response.body()!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
                end(Succeed())
            } catch (e: Exception) {
                if (writing) file.delete()
                end(Failed(e))
            }
        }

        private fun end(status: Status) {
            synchronized(this) {
                if (ended) return
                ended = true
            }
            forget(this)
            statuses.onNext(status)
            statuses.onComplete()
        }
    }
}
