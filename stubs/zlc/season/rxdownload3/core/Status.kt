// Stand-in for RxDownload3 (zlc.season.rxdownload3.core.Status, Succeed, Failed): the states a mission's
// Flowable reports; Succeed when the file is saved, Failed with the error that stopped it.
package zlc.season.rxdownload3.core

open class Status

class Succeed : Status()

class Failed(val throwable: Throwable) : Status()
