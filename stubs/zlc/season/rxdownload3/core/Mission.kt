// Stand-in for RxDownload3 (zlc.season.rxdownload3.core.Mission): one download, of url into
// savePath/saveName; tag names it in RxDownload (the url by default). rangeFlag is kept but unused.
package zlc.season.rxdownload3.core

open class Mission(
    val url: String,
    val saveName: String,
    val savePath: String,
    val rangeFlag: Boolean? = null,
    val tag: String = url
)
