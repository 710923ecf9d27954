package unnamed

import android.widget.Toast
import com.android.volley.VolleyError
import com.android.volley.toolbox.NetworkImageView
import com.melvelio.melvelio.util.ApiCallback
import com.melvelio.melvelio.R
import com.melvelio.melvelio.ui.SettingsActivity
import java.io.File

/**
 * Each method casts target to the type its behaviour needs, so calling one that does not match how
 * the instance was built fails with a ClassCastException.
 */
open class JsonStringWriter : /* STAYS OUT (library roles): IndexSink, ImageResultListener, */ ApiCallback<Void> /* , FileWalker, MenuCallback */ {

  /** Selects which of the merged behaviours this instance performs. */
  var kind: Int

  /** The object the selected behaviour works on. */
  val target: Any?

  var first = false

  val isFirst: Boolean get() = first

  /* STAYS OUT (Fresco/volley shared-reference counting (kind 1); no app code builds it)
  /**
   * Counts the resource once here; finalize gives it back at most once because it clears first.
   */
  constructor(resource: TrackedResource) {
    kind = 1
    target = resource
    first = true
    ReferenceCounter.adjust(resource, 1)
  }
  */

  constructor(target: Any?, kind: Int, writeMap: Boolean) {
    this.kind = kind
    this.target = target
  }

  constructor(target: Any?, first: Boolean, caution: Int) {
    kind = caution
    this.target = target
    this.first = first
  }

  /** The message is not kept; only the flag and the cause are stored. */
  constructor(first: Boolean, filename: String?, cause: Exception?) {
    kind = 0
    this.first = first
    target = cause
  }

  constructor(first: Boolean, activity: SettingsActivity) {
    kind = 8
    this.first = first
    target = activity
  }

  /* STAYS OUT (androidx TextDirectionHeuristicsCompat internal (kind 9); no app caller)
  constructor(algorithm: DirectionAlgorithm, defaultIsRtl: Boolean) : this(algorithm, 9, false) {
    first = defaultIsRtl
  }
  */

  /**
   * first starts true so the first appendIndex writes no separator, giving "3, 7" for indexes 3
   * and 7.
   */
  constructor(kind: Int, target: Any?) {
    this.kind = kind
    this.target = target
    first = true
  }

  /** Appends the index, separating entries after the first with a comma. */
  /* STAYS OUT (kotlinx.serialization descriptor index writer; not served, no app caller)
  override fun appendIndex(descriptor: ElementDescriptor, index: Int) {
    val builder = target as StringBuilder
    if (first) {
      first = false
    } else {
      builder.append(", ")
    }
    builder.append(index)
  }
  */

  override fun onSuccess(result: Void?) {
    if (first) {
      BufferSizing(2).run() // the partner-spots setting changed: the spot filter tells its listeners to reload
    }
  }

  override fun onError(error: VolleyError?) {
    // Kind 5 falls back from the error resource id to the drawable to the bitmap; every other kind
    // treats target as a SettingsActivity.
    when (kind) {
      /* STAYS OUT (volley NetworkImageView's own image listener (reads its private fields); volley does this itself, no app code builds kind 5)
      5 -> {
        val view = target as NetworkImageView
        val errorId = view.mErrorImageId
        if (errorId != 0) {
          view.setImageResource(errorId)
        } else {
          val drawable = view.mErrorImageDrawable
          if (drawable != null) {
            view.setImageDrawable(drawable)
          } else {
            val bitmap = view.mErrorImageBitmap
            if (bitmap != null) {
              view.setImageBitmap(bitmap)
            }
          }
        }
      }
      */
      else -> {
        val context = target as SettingsActivity
        Toast.makeText(context, context.getString(R.string.setting_not_saved), Toast.LENGTH_LONG).show()
      }
    }
  }

  /* STAYS OUT (appcompat ToolbarActionBar menu callback, TextDirectionHeuristicsCompat and reference-count finalizer internals; no app caller)
  override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
    val bar = target as ToolbarBar
    // first stays true while the panel closes, so a nested call during onPanelClosed returns at
    // once.
    if (first) {
      return
    }
    first = true
    val menuView = bar.decor.toolbar.menuView
    if (menuView != null) {
      val presenter = menuView.mPresenter
      if (presenter != null) {
        presenter.hideOverflowMenu()
        val popup = presenter.actionButtonPopup
        if (popup != null && popup.isShowing()) {
          popup.popup.dismiss()
        }
      }
    }
    // 108: the support action bar panel
    bar.windowCallback.onPanelClosed(108, menu)
    first = false
  }

  /**
   * Returns whether the first strong directional character within [count] characters is right-to-left,
   * falling back to [isFirst] when none is found or no algorithm is set.
   */
  fun isRtlText(text: CharSequence?, count: Int): Boolean {
    // Requires non-null text and a count no greater than its length; "ab" with count 3 reaches
    // failArgument.
    if (text != null && count >= 0 && text.length - count >= 0) {
      if ((target as DirectionAlgorithm?) == null) {
        return isFirst
      }
      // 0: right-to-left, 1: left-to-right, 2: not yet known
      var state = 2
      var index = 0
      // Stops at the first strong character; a digit then a Hebrew letter leaves the state at 2,
      // then sets 0, returning true.
      while (index < count && state == 2) {
        state = when (Character.getDirectionality(text[index])) {
          Character.DIRECTIONALITY_LEFT_TO_RIGHT -> 1
          Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> 0
          Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING, Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
          Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING, Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
          else -> 2
        }
        index++
      }
      if (state != 0) {
        if (state != 1) {
          return isFirst
        }
        return false
      }
      return true
    }
    Preconditions2.failArgument()
    return false
  }

  @Throws(Throwable::class)
  fun finalize() {
    when (kind) {
      1 -> if (first) {
        first = false
        ReferenceCounter.adjust(target as TrackedResource, -1)
      }
      else -> {}
    }
  }
  */

  open fun reset() {
    first = false
  }

  /* STAYS OUT (Fresco disk-cache file visitor, volley NetworkImageView listener, Compose nested-scroll fling and kotlinx.serialization JSON writer internals; no app caller)
  override fun onFileAdded(file: File) {
    if (!first && file == (target as FileCache).value) {
      first = true
    }
  }

  override fun onFileRemoved(file: File) {
    val cache = target as FileCache
    // Files other than cache.name are deleted only while first is false; first is cleared once the
    // file matching cache.value is removed.
    if (cache.name != file && !first) {
      file.delete()
    }
    if (first && file == cache.value) {
      first = false
    }
  }

  override fun onSuccess(handle: ImageHandle, isImmediate: Boolean) {
    val view = target as NetworkImageView
    // An immediate result with first set is handed to a posted task instead of being applied here.
    if (isImmediate && first) {
      view.post(DispatchTask(this, 27, handle))
      return
    }
    val bitmap = handle.bitmap
    if (bitmap != null) {
      view.setImageBitmap(bitmap)
      return
    }
    val defaultId = view.mDefaultImageId
    if (defaultId != 0) {
      view.setImageResource(defaultId)
      return
    }
    val drawable = view.mDefaultImageDrawable
    if (drawable != null) {
      view.setImageDrawable(drawable)
      return
    }
    val defaultBitmap = view.mDefaultImageBitmap
    if (defaultBitmap != null) {
      view.setImageBitmap(defaultBitmap)
    }
  }

  /** Returns the part of [available] left after the controller's fling, or zero when disabled. */
  suspend fun onPostFling(consumed: PackedVelocity, available: PackedVelocity): PackedVelocity {
    var result = PackedVelocity(0L)
    // With first false the result is zero; while the controller is busy nothing is used, so all of
    // available is returned.
    if (first) {
      val controller = target as ScrollController
      var used = PackedVelocity(0L)
      if (!controller.busy) {
        used = controller.fling(available)
      }
      result = available - used
    }
    return result
  }

  fun writeChar(c: Char) {
    val buffer = target as CharSink
    buffer.ensureCapacity(buffer.size, 1)
    (buffer.array as CharArray)[buffer.size++] = c
  }

  override fun onFileUpdated(file: File) {
    if (first) {
      val cache = target as FileCache
      // With first false, or no entry info for the file, the file is always deleted.
      val info = FileCache.entryInfo(cache, file)
      if (info != null) {
        val type = info.type
        if (type !== ".tmp") {
          Conditions.check(type === ".cnt")
          return
        }
        val lastModified = file.lastModified()
        // temporary files younger than 30 minutes are kept
        if (lastModified > System.currentTimeMillis() - 1800000L) {
          return
        }
      }
    }
    file.delete()
  }

  /**
   * Writes [s] as a quoted JSON string, copying it directly and switching to escaping from the first
   * character that needs it.
   */
  fun writeEscapedString(s: String) {
    val buffer = target as CharSink
    // Room for the text plus both quotes; "ab" written at size 5 puts quotes at 5 and 8 and leaves
    // size 9.
    buffer.ensureCapacity(buffer.size, s.length + 2)
    // The escape path re-reads buffer.array after each ensureCapacity instead of using this
    // reference.
    val chars = buffer.array as CharArray
    val size = buffer.size
    val start = size + 1
    chars[size] = '"'
    val length = s.length
    s.toCharArray(chars, start, 0, length)
    val end = length + start
    for (i in start until end) {
      val ch = chars[i]
      val kinds = JsonEscapes.escapeKinds
      if (ch.code < kinds.size && kinds[ch.code].toInt() != 0) {
        // Rewrites from the first escaped character over the copied text; j indexes s at the same
        // offset.
        var pos = i
        for (j in i - start until s.length) {
          // Two slots cover a backslash pair; kind 1 reserves its full replacement string, other
          // nonzero kinds write a backslash and the kind's char code.
          buffer.ensureCapacity(pos, 2)
          val c = s[j]
          val table = JsonEscapes.escapeKinds
          if (c.code < table.size) {
            val escapeKind = table[c.code]
            if (escapeKind.toInt() != 0) {
              if (escapeKind.toInt() == 1) {
                val escaped = JsonEscapes.escapeStrings[c.code]!!
                buffer.ensureCapacity(pos, escaped.length)
                val out = buffer.array as CharArray
                escaped.toCharArray(out, pos, 0, escaped.length)
                pos += escaped.length
                buffer.size = pos
                continue
              }
              val out = buffer.array as CharArray
              out[pos] = '\\'
              out[pos + 1] = escapeKind.toInt().toChar()
              pos += 2
              buffer.size = pos
              continue
            }
          }
          (buffer.array as CharArray)[pos] = c
          pos++
        }
        buffer.ensureCapacity(pos, 1)
        (buffer.array as CharArray)[pos] = '"'
        buffer.size = pos + 1
        return
      }
    }
    chars[end] = '"'
    buffer.size = end + 1
  }
  */

  fun onStart() {}

  fun onStop() {}

  /* STAYS OUT (appcompat ToolbarActionBar menu callback internal; no app caller)
  override fun onOpenSubMenu(menu: MenuModel): Boolean {
    (target as ToolbarBar).windowCallback.onMenuOpened(108, menu)
    return true
  }
  */

  fun onResume() {}

  companion object {
    @JvmField
    val VALID = JsonStringWriter(true, null, null)

    @JvmStatic
    fun failure(message: String): JsonStringWriter = JsonStringWriter(false, message, null)

    @JvmStatic
    fun failure(message: String, cause: Exception): JsonStringWriter = JsonStringWriter(false, message, cause)
  }
}
