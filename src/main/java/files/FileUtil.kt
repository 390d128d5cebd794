/*
 * File helpers.
 */
package files

import java.io.File

object FileUtil {
    /**
     * Deletes a file or a whole directory tree. It returns false when some part could not be
     * deleted.
     */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
