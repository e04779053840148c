/*
 * Declares file operations that return p_2 sources and s_2 sinks, plus delete, move, existence and
 * size checks. SYSTEM is a shared DatabaseUtil instance, exposed to Java as a static field.
 */
package io.filesystem

import java.io.File
import java.io.FileNotFoundException
import storage.DatabaseUtil
import zh.p_2
import zh.s_2

interface FileSystem {

  @Throws(FileNotFoundException::class)
  fun source(file: File): p_2

  fun sink(file: File): s_2

  fun delete(file: File)

  fun exists(file: File): Boolean

  fun move(from: File, to: File)

  fun deleteRecursively(file: File)

  fun appendingSink(file: File): s_2

  fun size(file: File): Long

  companion object {
    @JvmField
    val SYSTEM: DatabaseUtil = DatabaseUtil()
  }
}
