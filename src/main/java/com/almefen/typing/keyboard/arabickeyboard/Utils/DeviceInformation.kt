/*
 * These Activity extension functions read device facts and format them for display: screen pixel
 * size, total RAM, total size of the data partition, and screen diagonal in inches. The RAM and
 * storage functions use the same scheme. The byte count is converted to KB, MB, GB and TB, each
 * rounded to a whole number, and the largest unit whose rounded value exceeds 1 is chosen. No
 * state is kept; each call queries the system again.
 */
package com.almefen.typing.keyboard.arabickeyboard.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager
import java.text.DecimalFormat
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Uses getRealMetrics, so the size includes system bar areas. The result reads like "1080X2340",
 * with the width first.
 */
@SuppressLint("NewApi")
 fun Activity.getScreenResolution(): String {
    val metrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return "${metrics.widthPixels}X${metrics.heightPixels}"
}
 fun Activity.getTotalRAM(): String {
    val actManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memInfo = ActivityManager.MemoryInfo()
    actManager.getMemoryInfo(memInfo)
    val df = DecimalFormat("#.##")
    var ramSize: String
    // Each unit is rounded before the comparison, so the "#.##" pattern never shows decimals. For
    // example, 1.4 GB rounds to 1, which fails "> 1", so 1434 MB is returned.
    val sizeKb: Long = Math.round(memInfo.totalMem.toDouble()/1024)
    val sizeMb = Math.round(memInfo.totalMem.toDouble()/(1024 * 1024).toDouble())
    val sizeGb = Math.round(memInfo.totalMem.toDouble()/(1024 * 1024 * 1024).toDouble())
    val sizeTb = Math.round(memInfo.totalMem.toDouble()/(1024.0 * 1024.0 * 1024.0 * 1024.0))
    ramSize = when {
        sizeTb > 1 -> df.format(sizeTb) + " TB"
        sizeGb > 1 -> df.format(sizeGb) + " GB"
        sizeMb > 1 -> df.format(sizeMb) + " MB"
        sizeKb > 1 -> df.format(sizeKb) + " KB"
        else -> df.format(memInfo.totalMem) + " Bytes"
    }
    return ramSize
}
 fun Activity.getTotalInternalMemorySize(): String {
    val path = Environment.getDataDirectory()
    val stat = StatFs(path.path)
    val blockSize = stat.blockSize.toLong()
    val totalBlocks = stat.blockCount.toLong()
    // This is the total capacity of the filesystem holding the data directory, not its free space.
    // For example, 4096-byte blocks × 15,000,000 blocks is about 57.2 GB after dividing by 1024³,
    // shown as "57 GB".
    val size: Long = blockSize * totalBlocks
    var totalInternalMemorySize: String
    val sizeKb: Long = Math.round(size.toDouble()/1024.0)
    val sizeMb: Long = Math.round(size.toDouble()/(1024.0 * 1024.0))
    val sizeGb: Long = Math.round(size.toDouble()/(1024.0 * 1024.0 * 1024.0))
    val sizeTb: Long = Math.round(size.toDouble()/ (1024.0 * 1024.0 * 1024.0 * 1024.0))
    val df = DecimalFormat("#.##")
    totalInternalMemorySize = when {
        sizeTb > 1 -> df.format(sizeTb) + " TB"
        sizeGb > 1 -> df.format(sizeGb) + " GB"
        sizeMb > 1 -> df.format(sizeMb) + " MB"
        sizeKb > 1 -> df.format(sizeKb) + " KB"
        else -> df.format(size) + " Bytes"
    }
    return totalInternalMemorySize
}
 /**
  * The diagonal is sqrt((width/xdpi)² + (height/ydpi)²) inches, rounded to a whole number. For
  * example, 1080/400 = 2.7 and 2340/400 = 5.85 give sqrt(41.51) ≈ 6.44, returned as 6. This uses
  * getMetrics rather than getRealMetrics, so system bar areas may be left out.
  */
 fun Activity.getDisplay(): Long {
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val width = displayMetrics.widthPixels
    val height = displayMetrics.heightPixels
    val wi = width / displayMetrics.xdpi.toDouble()
    var hi = height / displayMetrics.ydpi.toDouble()
    val x = wi.pow(2.0)
    val y = hi.pow(2.0)
    val screenInches = sqrt(x + y)

    return Math.round(screenInches)
}
