package unnamed

import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import androidx.lifecycle.ViewModelStoreOwner
import com.melvelio.melvelio.R
import java.lang.reflect.Array
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.net.URI
import java.net.URISyntaxException
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

abstract class BaseTransform /* STAYS OUT (image editor library): : Transformable, interface not served */ {
    abstract fun transformAndDraw(tmpMatrix: Matrix, srcRect: Rect, absX: Int, absY: Int, predX: Float, predY: Float, predScale: Float, predRotation: Float)
    abstract fun onSelectedChanged(selected: Boolean)

    /* STAYS OUT (image editor library): Transformable.getDefaultSize, interface not served
    override fun getDefaultSize(): Long {
        ensureAttached()
        return null!!
    }
    */

    companion object {
        /* STAYS OUT (kotlinx.coroutines/Compose): internal marker symbols; no app caller
        @JvmField
        val RESUME_TOKEN = CatchAllInstruction("RESUME_TOKEN", 1);
        @JvmField
        val POINTER_MAP_KEY = EmptyState(5);
        */
        /**
         * Guards SnapshotRecord version and value in tryCommitSlot and readUntilConsistent.
         */
        @JvmField
        val lock = Any();

        /* PENDING (kotlin1, app code, gen B): media download of a SyncableImage; no caller yet. Still missing: gen-B SyncableImage members (revision, fileUrls, reduced, markDirty), MediaEntry (= FileEntry?), MediaFiles.fileFor/targetNameOf, LinkMediaRequest/FetchUrlRequest/DownloadFileRequest (ValueMappers on MixedUtils.sendAuthorizedRequest), ErrorHandler(kind), ProgressReporter, DownloadProgress. Un-comment once those exist
        @JvmStatic
        @Throws(URISyntaxException::class)
        suspend fun collectSuspendingRequests(
            client: ApiClient,
            img: SyncableImage,
            passcode: Long,
            dispatcher: DownloadProgress
        ) {
            val _fileEntries = MediaFiles.listKnownEntries(img);

            // Fetch files that don't exist in the cache
            val _missing = ArrayList<MediaEntry>();
            for (entry in _fileEntries) {
                if (!MediaFiles.matchesRequested(img, entry)) {
                    _missing.add(entry);
                }
            }
            val _downloadCount = _missing.size;
            if (_downloadCount > 0) {
                // Any missing file clears the remote path. The lookup after the downloads then
                // always runs again for this image.
                img.remotePath = null;
                img.reduced = false;
                img.markDirty();
            }
            for (e in _missing) {
                fetchAndCacheFile(client, e, img, passcode, ProgressReporter(0, dispatcher));
                // Compares with equals. The dispatcher receives true for the entry equal to the
                // final missing one.
                val _isLast = (e == _missing.last());
                dispatcher.record(_isLast);
            }

            // Resolve the remote path only if it is not known yet
            val _remotePath = img.remotePath;
            // When nothing was missing and a remote path is already stored, this returns without
            // any network request.
            if (_remotePath != null) return;

            val _request = LinkMediaRequest(img, client, passcode, null);
            // The cast throws if the request does not produce a String.
            val _folderId = MixedUtils.runWithErrorToast(_request, ErrorHandler(0)) as String;
            img.remotePath = _folderId;
            img.markDirty();

            MediaFiles.createBanner(img);
        }
        */

        /* PENDING (kotlin1, app code, gen B): media download of a SyncableImage; no caller yet. Still missing: gen-B SyncableImage members (revision, fileUrls, reduced, markDirty), MediaEntry (= FileEntry?), MediaFiles.fileFor/targetNameOf, LinkMediaRequest/FetchUrlRequest/DownloadFileRequest (ValueMappers on MixedUtils.sendAuthorizedRequest), ErrorHandler(kind), ProgressReporter, DownloadProgress. Un-comment once those exist
        @JvmStatic
        @Throws(URISyntaxException::class)
        suspend fun fetchAndCacheFile(
            client: ApiClient,
            entry: MediaEntry,
            img: SyncableImage,
            passcode: Long,
            reporter: ProgressReporter
        ) {
            val url = MixedUtils.runWithErrorToast(
                FetchUrlRequest(client, passcode, img.revision, entry, null),
                ErrorHandler(2)
            ) as String
            val file = MediaFiles.fileFor(img, entry)
            val targetName = MediaFiles.targetNameOf(img, entry)
            MixedUtils.runWithErrorToast(
                DownloadFileRequest(client, url, file, targetName, reporter, null),
                ErrorHandler(1)
            )

            // remember the URL without query and fragment
            val uri = URI(url)
            val strippedUrl = URI(uri.scheme, uri.authority, uri.path, null, null).toString()
            if (img.fileUrls == null) {
                img.fileUrls = HashMap()
            }
            // A second download of the same key replaces the URL stored earlier.
            img.fileUrls!!.put(entry.key, strippedUrl)
            img.markDirty()
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun appendDebugString(name: String?, value: Any?, indent: StringBuffer, buffer: StringBuffer) {
            // Null values and null fields print nothing, not even their name.
            if (value == null) {
                return;
            }
            if (value is NanoMessage) {
                // if `value` is not part of the top level, create a new indentation level
                val previousIndentLength = indent.length;
                // A message with no name is the top level and gets no "name <" ... ">" wrapper.
                // Its fields are printed at the current indent.
                if (name != null) {
                    buffer.append(indent);
                    buffer.append(toSnakeCase(name)).append(" <\n");
                    indent.append("  ");
                }

                // dump all public instance fields
                val clazz = value.javaClass;
                for (field in clazz.fields) {
                    val modifiers = field.modifiers;
                    val fieldName = field.name;

                    // Fields named cachedSize, non-public or static fields, and names starting or
                    // ending with "_" are never printed.
                    if (fieldName == "cachedSize") {
                        continue;
                    }
                    if (modifiers and Modifier.PUBLIC != Modifier.PUBLIC) {
                        continue;
                    }
                    if (modifiers and Modifier.STATIC == Modifier.STATIC) {
                        continue;
                    }
                    if (!fieldName.startsWith("_") && !fieldName.endsWith("_")) {
                        val type = field.type;
                        val f = field.get(value);
                        // Each element of a non-byte array is printed as its own entry under the
                        // field's name. A null array prints nothing. Byte arrays go through the
                        // ByteArray branch below as one quoted value.
                        if (type.isArray && type.componentType != Byte::class.javaPrimitiveType) {
                            val arrayLength = if (f == null) { 0 } else { Array.getLength(f) };
                            for (i in 0 until arrayLength) {
                                appendDebugString(fieldName, Array.get(f, i), indent, buffer);
                            }
                        } else {
                            appendDebugString(fieldName, f, indent, buffer);
                        }
                    }
                }

                // dump every property that has a setter, a has-method reporting true and a getter
                val methods = clazz.methods;
                for (method in methods) {
                    val methodName = method.name;

                    // Properties reached through accessors need all three of setX, hasX and getX.
                    // A missing hasX or getX raises NoSuchMethodException, and the property is
                    // skipped.
                    if (!methodName.startsWith("set")) continue;

                    val fieldName = methodName.substring(3);
                    try {
                        // A method named exactly "set" leaves fieldName empty and looks for "has"
                        // and "get".
                        val hasMethodName = if (fieldName.isEmpty()) { "has" } else { "has$fieldName" };
                        val hasMethod = clazz.getMethod(hasMethodName)
                        if (hasMethod.invoke(value) as Boolean) {
                            val getMethodName = if (fieldName.isEmpty()) { "get" } else { "get$fieldName" };
                            val getMethod = clazz.getMethod(getMethodName);
                            val fieldValue = getMethod.invoke(value);

                            appendDebugString(fieldName, fieldValue, indent, buffer);
                        }
                    } catch (ex: NoSuchMethodException) {
                        continue;
                    }
                }

                if (name != null) {
                    // Restores the indent the caller passed in, so siblings after this message
                    // line up with it.
                    indent.setLength(previousIndentLength);
                    buffer.append(indent);
                    buffer.append(">\n");
                }
            } else { // simple value field
                // Non-message values require a name. A top-level call with name null and a plain
                // value throws here.
                val fieldName = toSnakeCase(name!!);
                buffer.append(indent);
                buffer.append(fieldName).append(": ");

                var line: String
                if (value is String) {
                    // Strings longer than 200 characters are cut to 200 plus "[...]", unless they
                    // start with "http". URLs are kept whole.
                    val rawString = if (!value.startsWith("http") && value.length > 200) {
                        value.substring(0, 200) + "[...]"
                    } else {
                        value
                    }

                    val builder = StringBuilder(rawString.length);
                    for (i in rawString.indices) {
                        val ch = rawString[i];
                        if (ch >= ' ' && ch <= '~' && ch != '"' && ch != '\'') {
                            builder.append(ch);
                        } else {
                            builder.append(String.format("\\u%04x", ch.code));
                        }
                    }

                    line = builder.toString();
                    buffer.append("\"").append(line).append("\"");
                } else if (value is ByteArray) {
                    buffer.append('"');
                    for (i in value.indices) {
                        val b = value[i];
                        // Converts the signed byte to 0..255, so -1 is treated as 255 and printed
                        // as \377.
                        val c = b.toInt() and 0xFF;
                        if (c == '\\'.code || c == '"'.code) {
                            buffer.append('\\');
                            buffer.append(c.toChar());
                        } else if (c < 32 || c >= 127) {
                            // Control and non-ASCII bytes are written as three-digit octal; for
                            // example, 0x0A becomes \012.
                            buffer.append(String.format("\\%03o", c));
                        } else {
                            buffer.append(c.toChar());
                        }
                    }
                    buffer.append('"');
                } else {
                    buffer.append(value.toString());
                }
                buffer.append("\n");
            }
        }
        */

        @JvmStatic
        fun toSnakeCase(name: String): String {
            var result = StringBuffer();
            for (i in name.indices) {
                var char = name[i];
                // The first character is lowered without an underscore. Every later uppercase
                // letter gets one, so "fooBarURL" becomes "foo_bar_u_r_l" and "" stays "".
                if (i == 0) {
                    char = Character.toLowerCase(char);
                } else if (Character.isUpperCase(char)) {
                    result.append('_');
                    char = Character.toLowerCase(char);
                }
                result.append(char);
            }
            return result.toString();
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong();
            val v2 = val2.toRawBits().toLong();
            // Float.toRawBits may be negative, and toLong then sign-extends it. The mask keeps
            // only the low 32 bits of val2. For example, 1.0f and -2.0f give 0x3F800000 and
            // 0xC0000000, which pack to 0x3F800000C0000000. The sign extension of v1 is shifted
            // out.
            return (v1 shl 32) or (v2 and 4294967295L);
        }

        @JvmStatic
        fun checkIndex(index: Int, limit: Int) {
            // Accepts 0 through limit - 1; a limit of 0 or less rejects every index.
            if (index !in 0 until limit) {
                throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $limit)")
            }
        }

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun tryCommitSlot(record: SnapshotRecord, expectedVersion: Int, t: ObjectList, makeMortal: Boolean): Boolean {
            // A compare-and-set under the shared lock. The version rises by exactly one, and only
            // on success, so a reader holding an older version always fails and retries.
            synchronized(lock) {
                val version = record.version;
                if (version == expectedVersion) {
                    record.value = t;
                    if (makeMortal) {
                        // This count is what currentSnapshotId reports.
                        record.count++;
                    }
                    record.version = version + 1;
                    return true;
                }
                return false;
            }
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun clearFocusFrom(
            focusNode: FocusNode,
            forced: Boolean
        ): Boolean {
            return when (focusNode.focusState.ordinal) {
                // Nothing to clear for these two ordinals.
                0, 3 -> true
                1 -> {
                    // Don't clear the parent focus if one of its children doesn't allow
                    // the focus change and returns false.
                    val focusedChild = FocusTraversal.findNearestFocusable(focusNode)
                    // Clears the focused child first. This node moves from ActiveParent to
                    // Inactive only if the child gave up focus or no child was found.
                    if (focusedChild == null || clearFocusFrom(focusedChild, forced)) {
                        focusNode.transitionFocus(FocusNodeState.ActiveParent, FocusNodeState.Inactive)
                        true
                    } else {
                        false
                    }
                }
                // This ordinal gives up focus only when forced.
                2 -> forced
                else -> {
                    ExhaustiveChecks.unreachable()
                    false
                }
            }
        }
        */

        @JvmStatic
        fun idToString(value: GeoFence): String {
            val id = value.id;
            // Hex without padding; for example, id 255 gives "ff", or "auto_ff" for an AutoIdKey.
            // A negative id prints all 16 two's-complement digits.
            return (if (value is AutoGeoFence) "auto_" else "") + java.lang.Long.toHexString(id);
        }

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun findViewTreeViewModelStoreOwner(view: View): ViewModelStoreOwner? {
            var current: View? = view;
            while (current != null) {
                // The view itself is checked first, so the nearest owner up the tree wins.
                val tag = current.getTag(R.id.view_tree_view_model_store_owner);
                val owner = (tag as? ViewModelStoreOwner);
                if (owner != null) {
                    return owner;
                }
                val _parent = ViewTreeUtils.getParent(current);
                // The walk ends with null once a parent is not a View.
                current = (_parent as? View);
            }
            return null;
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun indexOfKey(
            xg: KeyedSchema,
            ty: SchemaContext,
            category: String
        ): Int {
            val a = ty.config
            checkSchemaKind(ty, xg);
            val slotIndex = xg.indexOf(category);

            // Only a miss (-3) with the name map enabled needs the cached lookup
            if (slotIndex != -3 || !a.useNameMap) {
                return slotIndex;
            }

            val callContext = ty.cache;
            val qs = SchemaLookup(xg, 8, ty);

            // Look for a name map that is already cached for this schema.
            val mapCache = callContext.maps as MutableMap<Any, Any>
            // Name maps are cached per schema under POINTER_MAP_KEY, so a lookup builds its map
            // once per schema and cache.
            var slotMap: Any? = (mapCache[xg] as Map<*, *>?)?.get(POINTER_MAP_KEY);

            if (slotMap == null) {
                slotMap = qs.create();

                // Cache the new map for later lookups.
                var schemaMaps: Any? = mapCache[xg]
                if (schemaMaps == null) {
                    schemaMaps = ConcurrentHashMap<Any, Any>(2)
                    mapCache.put(xg, schemaMaps)
                }
                (schemaMaps as MutableMap<Any, Any?>).put(POINTER_MAP_KEY, slotMap);
            }

            // A name absent from the map reports the same miss code, -3, as indexOf.
            return (slotMap as Map<*, *>)[category] as Int? ?: -3;
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun checkSchemaKind(ty: SchemaContext, xg: KeyedSchema) {
            val schemaKind = xg.kind();
            if (schemaKind == SchemaKind.SPECIAL) {
                val a = ty.config;
            }
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun getParentFocusState(focusNode: FocusNode): FocusState? =
            when (focusNode.focusState.ordinal) {
                0, 3 -> FocusState.None
                1 -> {
                    val focusedChild = FocusTraversal.findNearestFocusable(focusNode)
                    if (focusedChild != null) {
                        val result = getParentFocusState(focusedChild)
                        when {
                            result != null && result !== FocusState.None -> result
                            // The cancel check below is not re-entered while one is already
                            // running for this node.
                            focusNode.isProcessingCancel -> FocusState.None
                            else -> {
                                focusNode.isProcessingCancel = true
                                try {
                                    focusNode.fetchFocusProperties()
                                    val focusManager = (NodeUtils.requireOwner(focusNode) as AndroidOwner).focusOwner as FocusOwnerImpl
                                    val previousFocus = focusManager.focused()
                                    val currentFocus = focusManager.focused()
                                    if (previousFocus === currentFocus || currentFocus == null) {
                                        FocusState.None
                                    } else if (FocusLimit.requested === FocusLimit.cancel) {
                                        FocusState.Cancelled
                                    } else {
                                        FocusState.Redirected
                                    }
                                } finally {
                                    // The flag is reset even when the focus-property lookup
                                    // throws.
                                    focusNode.isProcessingCancel = false
                                }
                            }
                        }
                    } else {
                        Logger.logError("ActiveParent with no focused child")
                        null
                    }
                }
                2 -> FocusState.Cancelled
                else -> {
                    ExhaustiveChecks.unreachable()
                    null
                }
            }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun getRedirectFocusState(focusNode: FocusNode): FocusState {
            // A re-entrant call during a running redirect check returns None.
            if (!focusNode.isProcessingRedirect) {
                focusNode.isProcessingRedirect = true
                try {
                    focusNode.fetchFocusProperties()
                    val focusManager = (NodeUtils.requireOwner(focusNode) as AndroidOwner).focusOwner as FocusOwnerImpl
                    val previousFocus = focusManager.focused()
                    val currentFocus = focusManager.focused()
                    if (previousFocus !== currentFocus && currentFocus != null) {
                        return if (FocusLimit.requested === FocusLimit.cancel) FocusState.Cancelled else FocusState.Redirected
                    }
                } finally {
                    focusNode.isProcessingRedirect = false
                }
            }
            return FocusState.None
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        /**
         * Returns the [FocusState] derived from the focus state of this [FocusNode],
         * looking at the focused child or at the nearest focus node among the ancestors.
         */
        @JvmStatic
        fun getAncestorFocusState(focusNode: FocusNode): FocusState? =
            when (focusNode.focusState.ordinal) {
                0, 2 -> FocusState.None
                1 -> {
                    val focusedChild = FocusTraversal.findNearestFocusable(focusNode)
                    if (focusedChild != null) {
                        getParentFocusState(focusedChild)
                    } else {
                        Logger.logError("ActiveParent with no focused child")
                        null
                    }
                }
                3 -> {
                    if (!focusNode.node.isAttached) {
                        Assertions.fail("visitAncestors called on an unattached node")
                    }
                    // Walk up the tree to the nearest focus node.
                    var q: ModifierNodeBase? = focusNode.node.parent
                    var t: LayoutNodeBase? = NodeUtils.coordinator(focusNode)
                    var ancestor: ModifierNodeBase? = null
                    // Stops at the first FocusNode found. Layout nodes whose head aggregate lacks
                    // the 0x400 bit are skipped as a whole.
                    search@ while (t != null) {
                        if ((t.nodes.head as ModifierNodeBase).aggregateChildKindSet and 0x400 != 0) {
                            while (q != null) {
                                if (q.kindSet and 0x400 != 0) {
                                    var cacheNode: ModifierNodeBase? = q
                                    var stack: ArrayStorage? = null
                                    nodes@ while (cacheNode != null) {
                                        if (cacheNode is FocusNode) {
                                            ancestor = cacheNode
                                            break@search
                                        }
                                        if (cacheNode.kindSet and 0x400 != 0 && cacheNode is DelegatingNode) {
                                            // This node wraps 1 or more delegate nodes; start at the delegate
                                            // and go down to find the matching subtree
                                            var child: ModifierNodeBase? = cacheNode.delegate
                                            var count = 0
                                            while (child != null) {
                                                if (child.kindSet and 0x400 != 0) {
                                                    // A single matching delegate is followed in place.
                                                    // From the second one on, all candidates go on a
                                                    // stack, which is allocated only then.
                                                    if (++count == 1) {
                                                        cacheNode = child
                                                    } else {
                                                        if (stack == null) {
                                                            stack = ArrayStorage(arrayOfNulls<ModifierNodeBase>(16))
                                                        }
                                                        if (cacheNode != null) {
                                                            stack.add(cacheNode)
                                                            cacheNode = null
                                                        }
                                                        stack.add(child)
                                                    }
                                                }
                                                child = child.child
                                            }
                                            if (count == 1) {
                                                continue@nodes
                                            }
                                        }
                                        // Returns null when the stack is empty or was never
                                        // created, which ends this node's walk.
                                        cacheNode = NodeUtils.popLast(stack)
                                    }
                                }
                                q = q.parent
                            }
                        }
                        t = t.parent()
                        // Moves to the parent layout node and continues from its tail modifier.
                        q = t?.nodes?.tail as TailNode?
                    }
                    val nearestAncestor = ancestor as FocusNode?
                    if (nearestAncestor == null) {
                        FocusState.None
                    } else {
                        when (nearestAncestor.focusState.ordinal) {
                            0 -> getRedirectFocusState(nearestAncestor)
                            1 -> getAncestorFocusState(nearestAncestor)
                            2 -> FocusState.Cancelled
                            3 -> {
                                val result = getAncestorFocusState(nearestAncestor)
                                if (result != null && result !== FocusState.None) {
                                    result
                                } else {
                                    getRedirectFocusState(nearestAncestor)
                                }
                            }
                            else -> {
                                ExhaustiveChecks.unreachable()
                                null
                            }
                        }
                    }
                }
                else -> {
                    ExhaustiveChecks.unreachable()
                    null
                }
            }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun populateAutofillStructure(
            child: ViewStructure,
            node: LayoutNodeBase,
            parent: AutofillId,
            packageName: String?,
            containerId: SemanticsOwnerHolder
        ) {
            var importantForAutofill = true
            var dataType: Variant? = null
            var hasSetTextAction = false
            var toggleableState: ToggleState? = null
            var inputText: TextValue? = null
            var autofillValue: RoleValue? = null
            var contentType: TextList? = null
            var selected: Boolean? = null
            var role: SemanticsRole? = null
            var sensitiveData = false
            var maxTextLength: Int? = null

            // The property maps store 8 one-byte control slots per metadata word;
            // a slot value below 0x80 marks an occupied entry.
            val props = node.semanticsConfig()?.props
            if (props != null) {
                val keys = props.keys
                val values = props.values
                val metadata = props.metadata
                // The final metadata word is never scanned. A metadata array of fewer than two
                // words gives a negative lastIndex, and no property is read.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Skips a whole word when every one of its eight bytes has the top bit set
                        // and the lowest bit clear; such a word has no byte below 0x80, so it
                        // holds no entry. Any byte below 0x80 makes the result differ from the
                        // mask and the word is scanned.
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Scans 8 slots for every word before lastIndex and 7 for the word at
                            // lastIndex. For lastIndex = 3: i = 0..2 gives ~(negative) >>> 31 = 0,
                            // so 8 slots; i = 3 gives ~0 >>> 31 = 1, so 7 slots.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xFFL) < 128L) {
                                    // Slot j of word i maps to entry i * 8 + j in keys and values;
                                    // for example, i = 2, j = 5 gives index 21.
                                    val index = (i shl 3) + j
                                    val key = keys[index] as SemanticsKey
                                    val value = values[index]
                                    when (key) {
                                        SemanticsProperties.dataType -> dataType = value as Variant
                                        SemanticsProperties.contentDescription -> {
                                            // Only the last description in the list is used.
                                            val description = (value as List<*>).lastOrNull() as String?
                                            if (description != null) {
                                                child.setContentDescription(description)
                                            }
                                        }
                                        SemanticsProperties.contentType -> contentType = value as TextList
                                        SemanticsProperties.autofillValue -> autofillValue = value as RoleValue
                                        SemanticsProperties.inputText -> inputText = value as TextValue
                                        SemanticsProperties.focused -> child.setFocused(value as Boolean)
                                        SemanticsProperties.maxTextLength -> maxTextLength = value as Int
                                        // The key's presence alone marks sensitive data; its value
                                        // is not read.
                                        SemanticsProperties.sensitiveData -> sensitiveData = true
                                        SemanticsProperties.importantForAutofill -> importantForAutofill = value as Boolean
                                        SemanticsProperties.role -> role = value as SemanticsRole
                                        SemanticsProperties.selected -> selected = value as Boolean
                                        SemanticsProperties.toggleableState -> toggleableState = value as ToggleState
                                        SemanticsActions.onClick -> child.setClickable(true)
                                        SemanticsActions.onLongClick -> child.setLongClickable(true)
                                        SemanticsActions.requestFocus -> child.setFocusable(true)
                                        SemanticsActions.setText -> hasSetTextAction = true
                                    }
                                }
                                // Moves the next slot's control byte into the low byte, so the
                                // check above always reads slot j from bits 0..7.
                                slot = slot shr 8
                            }
                            // Only the word at lastIndex yields fewer than 8 slots, so this ends
                            // the scan after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }

            // Merge the configurations of the descendants into a copy of this node's configuration
            var mergedConfig = node.semanticsConfig()
            // Merging applies only when this node merges its descendants and does not clear
            // semantics. The copy leaves the node's own configuration unchanged.
            if (mergedConfig != null && mergedConfig.mergeDescendants && !mergedConfig.clearingSemantics) {
                mergedConfig = mergedConfig.copy()
                val content = AlignmentEntry((node.children() as ChildList).vector.size)
                content.addAll(node.children())
                while (content.isNotEmpty()) {
                    val descendant = content.removeAt(content.size - 1) as LayoutNodeBase
                    val descendantConfig = descendant.semanticsConfig()
                    // A descendant that merges its own descendants is skipped together with its
                    // subtree. A clearing descendant is merged but its children are not.
                    if (descendantConfig != null && !descendantConfig.mergeDescendants) {
                        mergedConfig.mergeFrom(descendantConfig)
                        if (!descendantConfig.clearingSemantics) {
                            content.addAll(descendant.children())
                        }
                    }
                }
            }

            var textList: List<*>? = null
            val mergedProps = mergedConfig?.props
            if (mergedProps != null) {
                val keys = mergedProps.keys
                val values = mergedProps.values
                val metadata = mergedProps.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Same word-skipping test as the first pass, applied here to the merged
                        // configuration.
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Same slot count as in the first pass: 8 per word, and 7 at
                            // lastIndex.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xFFL) < 128L) {
                                    val index = (i shl 3) + j
                                    val key = keys[index] as SemanticsKey
                                    val value = values[index]
                                    when (key) {
                                        // Only these two properties are read from the merged
                                        // configuration; everything else comes from the node's own
                                        // configuration.
                                        SemanticsProperties.disabled -> child.setEnabled(false)
                                        SemanticsProperties.text -> textList = value as List<*>
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }

            var nodeKey: Int? = node.semanticsId
            // The root node gets the id -1 instead of its semantics id.
            if (node.parent() == null) {
                nodeKey = null
            }
            val identity = nodeKey ?: -1
            ViewStructureHelper.setAutofillId(child, parent, identity)

            child.setId(identity, packageName, null, null)

            // An explicit data type wins over the set-text action (1), which wins over a toggle
            // state (2).
            val autofillType: Number? =
                if (dataType != null) {
                    dataType.value
                } else if (hasSetTextAction) {
                    1
                } else if (toggleableState != null) {
                    2
                } else {
                    null
                }
            if (autofillType != null) {
                ViewStructureHelper.setAutofillType(child, autofillType.toInt())
            }
            if (inputText != null) {
                ViewStructureHelper.setAutofillValue(child, ViewStructureHelper.forText(inputText.text))
            }
            // Set after the text value, so an explicit autofill value replaces it.
            if (autofillValue != null) {
                ViewStructureHelper.setAutofillValue(child, autofillValue.value)
            }
            if (contentType != null) {
                val hints = ContentTypes.toHints(contentType)
                if (hints != null) {
                    ViewStructureHelper.setAutofillHints(child, hints)
                }
            }

            containerId.structures.put(node.semanticsId, ViewStructureTarget(child))

            if (selected != null) {
                child.setSelected(selected)
            }
            // A toggle state takes precedence over selected when deciding checked.
            if (toggleableState != null) {
                child.setCheckable(true)
                child.setChecked(toggleableState == ToggleState.On)
            } else if (selected != null && (role == null || role.value != 4)) {
                child.setCheckable(true)
                child.setChecked(selected)
            }

            val sensitiveHints = ContentTypes.toHints(TextListDefaults.sensitive)!!
            if (sensitiveHints.isNotEmpty()) {
                val sensitiveHint = sensitiveHints[0]
                var hasSensitiveHint = false
                if (contentType != null) {
                    val hints = ContentTypes.toHints(contentType)
                    if (hints != null && hints.indexOf(sensitiveHint) >= 0) {
                        hasSensitiveHint = true
                    }
                }
                val isSensitive = sensitiveData || hasSensitiveHint
                // Sensitive content is always reported as important for autofill.
                ViewStructureHelper.setImportantForAutofill(child, isSensitive || importantForAutofill)

                child.setVisibility(if (!(node.nodes.outer as LayoutHostHolder).isHidden()) View.VISIBLE else View.INVISIBLE)

                if (textList != null) {
                    var joinedText = ""
                    for (index in 0 until textList.size) {
                        val element = textList.get(index) as TextValue
                        // Each element is followed by a newline, so ["a", "b"] becomes "a\nb\n".
                        joinedText = joinedText + element.text + '\n'
                    }
                    child.setText(joinedText)
                    child.setClassName("android.widget.TextView")
                }
                if ((node.children() as ChildList).isEmpty() && role != null) {
                    val className = Roles.toClassName(role.value)
                    if (className != null) {
                        child.setClassName(className)
                    }
                }
                // EditText is set last and overrides the TextView or role class name set above.
                if (hasSetTextAction) {
                    child.setClassName("android.widget.EditText")
                    // ViewStructure.setMaxTextLength exists from API 28 on.
                    if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                        ViewStructureApi28Helper.setMaxTextLength(child, maxTextLength)
                    }
                    if (isSensitive) {
                        ViewStructureHelper.markDataSensitive(child)
                    }
                }
                return
            }
            Logger.logWarning("Array is empty.")
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun forEachAncestor(a: KeyedModifier, eh: ValueMapper) {
            val start = a as ModifierNodeBase
            if (!start.node.isAttached) {
                Assertions.fail("visitAncestors called on an unattached node")
            }
            var q: ModifierNodeBase? = start.node.parent
            var t: LayoutNodeBase? = NodeUtils.coordinator(a);

            while (t != null) {
                if ((t.nodes.head as ModifierNodeBase).aggregateChildKindSet and 0x40000 != 0) {
                    while (q != null) {
                        if (q.kindSet and 0x40000 != 0) {
                            var cacheNode: ModifierNodeBase? = q;
                            var stack: ArrayStorage? = null;
                            nodes@ while (cacheNode != null) {
                                var z = true;
                                if (cacheNode is KeyedModifier) {
                                    val a1 = cacheNode;
                                    // Only nodes with the same key and the same class are passed
                                    // to the mapper. A false result stops the whole walk.
                                    if (a.key() == a1.key() && a.javaClass == a1.javaClass) {
                                        z = eh.map(a1) as Boolean;
                                    }
                                    if (!z) return;
                                } else if (cacheNode.kindSet and 0x40000 != 0 && cacheNode is DelegatingNode) {
                                    // This node wraps 1 or more delegate nodes; start at the delegate
                                    // and go down to find the matching subtree
                                    var child: ModifierNodeBase? = cacheNode.delegate;
                                    var count = 0;
                                    while (child != null) {
                                        if (child.kindSet and 0x40000 != 0) {
                                            if (++count == 1) {
                                                cacheNode = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = ArrayStorage(arrayOfNulls<ModifierNodeBase>(16));
                                                }
                                                if (cacheNode != null) {
                                                    stack.add(cacheNode);
                                                    cacheNode = null
                                                }
                                                stack.add(child);
                                            }
                                        }
                                        child = child.child;
                                    }
                                    if (count == 1) {
                                        continue@nodes
                                    }
                                }
                                cacheNode = NodeUtils.popLast(stack)
                            }
                        }
                        q = q.parent;
                    }
                }
                t = t.parent()
                q = t?.nodes?.tail as TailNode?;
            }
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun forEachSubtree(a: KeyedModifier, eh: ValueMapper) {
            if (!(a as ModifierNodeBase).node.isAttached) {
                Assertions.fail("visitSubtreeIf called on an unattached node")
            }
            val stack = ArrayStorage(arrayOfNulls<ModifierNodeBase>(16));
            val m = a.node;
            val first = m.child;
            // The walk starts at the node's child modifier, or at the layout children when there
            // is none.
            if (first == null) {
                NodeUtils.pushChildren(stack, m)
            } else {
                stack.add(first);
            }
            traversal@ while (true) {
                if (stack.size == 0) return;

                val node: ModifierNodeBase = stack.removeAt(stack.size - 1) as ModifierNodeBase;
                if (node.aggregateChildKindSet and 0x40000 != 0) {
                    var aggregate: ModifierNodeBase? = node;
                    // Follows the modifier chain downward and stops at the first detached node.
                    while (aggregate != null && aggregate.isAttached) {
                        if (aggregate.kindSet and 0x40000 != 0) {
                            var cacheNode: ModifierNodeBase? = aggregate;
                            var delegates: ArrayStorage? = null;
                            nodes@ while (cacheNode != null) {
                                if (cacheNode is KeyedModifier) {
                                    val a1 = cacheNode;
                                    val forSubtrees: TraversalSignal;
                                    if (a.key() == a1.key() && a.javaClass == a1.javaClass) {
                                        forSubtrees = eh.map(a1) as TraversalSignal;
                                    } else {
                                        forSubtrees = TraversalSignal.ContinueTraversal;
                                    }
                                    if (forSubtrees == TraversalSignal.CancelTraversal) return
                                    // Skipping jumps back to the outer loop before the children
                                    // are pushed, so this node's subtree is not visited.
                                    if (forSubtrees == TraversalSignal.SkipSubtreeAndContinueTraversal) continue@traversal
                                } else if (cacheNode.kindSet and 0x40000 != 0 && cacheNode is DelegatingNode) {
                                    // This node wraps 1 or more delegate nodes; start at the delegate
                                    // and go down to find the matching subtree
                                    var child: ModifierNodeBase? = cacheNode.delegate;
                                    var count = 0;
                                    while (child != null) {
                                        if (child.kindSet and 0x40000 != 0) {
                                            if (++count == 1) {
                                                cacheNode = child
                                            } else {
                                                if (delegates == null) {
                                                    delegates = ArrayStorage(arrayOfNulls<ModifierNodeBase>(16));
                                                }
                                                if (cacheNode != null) {
                                                    delegates.add(cacheNode);
                                                    cacheNode = null
                                                }
                                                delegates.add(child);
                                            }
                                        }
                                        child = child.child;
                                    }
                                    if (count == 1) {
                                        continue@nodes
                                    }
                                }
                                cacheNode = NodeUtils.popLast(delegates);
                            }
                        }
                        aggregate = aggregate.child;
                    }
                }
                // Children are pushed last and popped first, giving a depth-first order.
                NodeUtils.pushChildren(stack, node);
            }
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun readUntilConsistent(pn: Moment, eh: ValueMapper): Boolean {

            // Repeat until we get a successful commit
            while (true) {
                var t: ObjectList
                var version: Int

                // Capture a stable reference of the current state
                synchronized(lock) {
                    val record = Snapshots.current(pn.record) as SnapshotRecord

                    version = record.version
                    t = record.value
                }

                val u = t.builder()
                val done = eh.map(u)
                // Value equality is used here. A mapper that builds an equal value causes no write
                // and cannot fail on a version change.
                val willCommit = u.build()

                // Only commit when the mapping changed the value
                if (willCommit != t) {
                    var committed: Boolean
                    var snapshot: SnapshotHandle
                    synchronized(Snapshots.lock) {
                        snapshot = Snapshots.currentSnapshot()
                        // Succeeds only if no other commit raised the version since it was read
                        // above. makeMortal = true also increments the record's count.
                        committed = tryCommitSlot(
                            Snapshots.overwritable(pn.record, pn, snapshot) as SnapshotRecord,
                            version,
                            willCommit,
                            true
                        )
                    }
                    Snapshots.notifyWrite(snapshot, pn)

                    // Retry when the version moved on in the meantime
                    if (!committed) {
                        continue
                    }
                }

                // The mapper's result is returned as the method's result and is expected to be a
                // Boolean.
                return done as Boolean
            }
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun currentSnapshotId(pn: Moment): Int {
            val snapshot = Snapshots.current(pn.record) as SnapshotRecord
            // Returns the counter that tryCommitSlot raises on commits made with makeMortal.
            return snapshot.count;
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun currentSnapshot(pn: Moment): SnapshotRecord {
            return Snapshots.readable(pn.record, pn) as SnapshotRecord
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun getMonotonicFrameClock(oi: CoroutineContextLike): FrameAwaitContext {
            val frameAwaitContext: FrameAwaitContext? =
                oi.get(ContextKeys.frameClock) as FrameAwaitContext?
            if (frameAwaitContext != null) {
                return frameAwaitContext
            }

            // A frame clock must be present in the context; otherwise this always throws.
            throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun rememberAdjustedModifier(nd: ComposerLike, i: ModifierChain): ModifierChain {
            nd.startGroup(439770924)
            var adjustedModifier = i;

            // The inner group is opened only on this path and always closed before the outer one,
            // so groups stay balanced.
            if (!i.matchesAny(ModifierPredicates.composedCheck)) {
                nd.startKeyedGroup(1219399079, null, 0, null)
                adjustedModifier = adjustedModifier.fold(ModifierMaterializer(2, nd), EmptyModifier.INSTANCE) as ModifierChain;

                nd.endGroup(false)
            }

            nd.endGroup(false);
            return adjustedModifier;
        }
        */

        /* STAYS OUT (protobuf-nano/Compose/androidx internals): no app caller; appendDebugString/toSnakeCase = MessageNanoPrinter, tryCommitSlot/readUntilConsistent/currentSnapshot* = Compose snapshot records, clearFocusFrom/get*FocusState = Compose focus, findViewTreeViewModelStoreOwner = lifecycle internal (public ViewTreeViewModelStoreOwner is served), indexOfKey/checkSchemaKind = collection/schema internals, populateAutofillStructure/forEach* = Compose semantics/autofill, getMonotonicFrameClock/rememberAdjustedModifier/hasLayoutSize = Compose runtime
        @JvmStatic
        fun hasLayoutSize(t: LayoutNodeBase): Boolean {
            // True only for a node that has an owner while its parent is missing or has none.
            if (t.attachedOwner != null) {
                if (t.parent()?.attachedOwner == null) {
                    return true
                }
            }
            return false
        }
        */
    }
}
