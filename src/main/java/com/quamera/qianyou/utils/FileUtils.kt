/*
 * Measures and deletes directory trees on disk and turns a directory's total byte count into a
 * short size label; formatSize relies on calculateDirSize, which recurses into subdirectories.
 */
package com.quamera.qianyou.utils

import java.io.File

object FileUtils {
    /**
     * Sums file lengths depth-first; a path that cannot be listed adds 0, and an exception returns
     * whatever was summed so far at that level.
     */
    private fun calculateDirSize(path: String): Long {
        val dir = File(path)
        var size: Long = 0
        try {
            dir.listFiles()?.forEach { file ->
                run {
                    size = if (file.isDirectory) {
                        size + calculateDirSize(file.path)
                    } else {
                        size + file.length()
                    }
                }
            }
        } catch (e: Exception) {
        }
        return size
    }

    /**
     * Children are removed before the directory itself, because File.delete fails on a non-empty
     * directory; failed deletes are ignored.
     */
    fun deleteRecursively(path: String) {
        val file = File(path)
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                deleteRecursively(it.path)
            }
        }
        file.delete()
    }

    fun formatSize(path: String): String {
        val size = calculateDirSize(path)
        var string = ""
        val lengthSize = size.toString().length
        // The unit is picked by decimal digit count but divided by powers of 1024, so 1500 bytes
        // (4 digits) prints 1.46KB and 1000 bytes prints 0.98KB.
        if (lengthSize < 4) {
            string = "$size B"
        } else if (4 <= lengthSize && 6 >= lengthSize) {
            string = String.format("%.2f", size.toFloat() / 1024) + "KB"
        } else if (7 <= lengthSize && 9 >= lengthSize) {
            string = String.format("%.2f", size.toFloat() / (1024 * 1024)) + "MB"
        } else {
            string = String.format("%.2f", size.toFloat() / (1024 * 1024 * 1024)) + "GB"
        }
        return string
    }
}
