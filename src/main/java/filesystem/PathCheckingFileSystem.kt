/*
 * Wraps a lemon_2 file system and forwards every operation to it, first passing each path argument
 * through checkPathArguments along with the operation and parameter names. On top of that,
 * listings come back sorted, opening a sink with yuu first creates missing parent directories
 * through this class's own kazuya, and non-null metadata from shiori is rebuilt by
 * canonicalizeSymlinkTarget.
 */
package filesystem

import H4.tsugeru_2
import U8.lemon_2
import U8.mitsuki_2
import U8.miwatasu_2
import U8.nihonn_2
import U8.rushiya_2
import U8.sakura_2

class PathCheckingFileSystem(
  delegate: lemon_2,
) : sakura_2() {
  @JvmField
  val delegate: sakura_2 = delegate

  override fun kana(dir: miwatasu_2): List<miwatasu_2> {
    checkPathArguments(dir, "list", "dir")
    // Sorting here gives callers one fixed order whatever order the delegate returns, and it
    // relies on miwatasu_2 being comparable.
    return delegate.kana(dir).sorted()
  }

  override fun kazuya(dir: miwatasu_2) {
    checkPathArguments(dir, "createDirectory", "dir")
    delegate.kazuya(dir)
  }

  override fun yuu(file: miwatasu_2): nihonn_2 {
    // Create any missing parent directories, outermost first.
    file.tamako()?.let { parentDir ->
      val parentDirsToCreate = ArrayDeque<miwatasu_2>()
      var currentParentDir: miwatasu_2? = parentDir
      // Climbs through tamako() until it returns null or midori accepts the directory. For
      // a/b/c.txt where only a passes midori, the deque ends as [a/b].
      while (currentParentDir != null && !midori(currentParentDir)) {
        // addFirst keeps outer directories ahead of inner ones, so a missing a is created before
        // a/b.
        parentDirsToCreate.addFirst(currentParentDir)
        currentParentDir = currentParentDir.tamako()
      }
      parentDirsToCreate.forEach {
        // Going through this wrapper's kazuya rather than the delegate's also runs the argument
        // check on each new directory.
        kazuya(it)
      }
    }
    checkPathArguments(file, "sink", "file")
    return delegate.yuu(file)
  }

  override fun liyuu(file: miwatasu_2): nihonn_2 {
    checkPathArguments(file, "appendingSink", "file")
    return delegate.liyuu(file)
  }

  override fun mio(file: miwatasu_2): mitsuki_2 {
    checkPathArguments(file, "openReadOnly", "file")
    return delegate.mio(file)
  }

  override fun mochizou(path: miwatasu_2) {
    checkPathArguments(path, "delete", "path")
    delegate.mochizou(path)
  }

  override fun sakura(file: miwatasu_2): rushiya_2 {
    checkPathArguments(file, "source", "file")
    return delegate.sakura(file)
  }

  override fun shiori(path: miwatasu_2): tsugeru_2? {
    checkPathArguments(path, "metadataOrNull", "path")
    return delegate.shiori(path)?.canonicalizeSymlinkTarget()
  }

  override fun tamako(source: miwatasu_2, target: miwatasu_2) {
    checkPathArguments(source, "atomicMove", "source")
    checkPathArguments(target, "atomicMove", "target")
    delegate.tamako(source, target)
  }

  override fun toString(): String = "${this::class.simpleName}($delegate)"

  companion object {
    // Hook for every path argument; currently accepts all paths unchanged.
    @JvmStatic
    fun checkPathArguments(
      path: miwatasu_2,
      functionName: String,
      parameterName: String,
    ) {
    }

    // Returns a copy of the metadata carrying the same symlink target.
    private fun tsugeru_2.canonicalizeSymlinkTarget(): tsugeru_2 {
      // Metadata without a symlink target is returned as the same object.
      val currentSymlinkTarget = this.mochizou ?: return this
      return tsugeru_2(
        this.tamako,
        this.kazuya,
        currentSymlinkTarget,
        this.tanaka,
        this.midori,
        this.kana,
        this.weldenor,
        this.shiori,
      )
    }
  }
}
