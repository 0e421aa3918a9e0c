package com.dalnobex.easynote.host

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.dalnobex.easynote.launch.LaunchActivity
import com.welvovel.base.store.SettingsStore
import com.telvivan.library_domestic.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import easynote.server.StubServer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * Plays the part of the phone the app runs on, under Robolectric: starts the app from its launcher, launches
 * every activity the app starts (and finishes), keeps the clock running, and gives a user's steps to the
 * screen on top. Used by the start command (Host) and by the tests.
 */
class Phone {
    private class Entry(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int)

    private val stack = mutableListOf<Entry>()
    private var shownToasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.size
    private var imageAnswer: File? = null
    val app: Application get() = RuntimeEnvironment.getApplication()
    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** Opens the app as its launcher icon does: the Application is already created, then LaunchActivity. */
    fun start(): Phone {
        // the phone of an earlier test in this run closes its screens first, so they hear no more events
        current?.stack?.reversed()?.forEach { e -> runCatching { e.controller.pause().stop().destroy() } }
        current = this
        ensureServer()
        // a phone has been up for a while before its user opens the app
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // and it is online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // and its owner's Google account and Apple ID are set on it
        val accounts = AccountManager.get(app)
        for ((type, domain) in listOf("com.google" to "gmail.com", "com.apple" to "icloud.com")) {
            if (accounts.getAccountsByType(type).isEmpty()) shadowOf(accounts).addAccount(Account("owner${System.nanoTime()}@$domain", type))
        }
        // but reaches no host beyond this machine: an SDK calling its own servers is refused at once
        ProxySelector.setDefault(localOnly)
        // its screen is touched, so it is in touch mode (clearing a focus leaves nothing focused)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // its gallery takes the pictures apps save
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        launch(LaunchActivity::class.java, intent, null, -1)
        settle()
        return this
    }

    /** Opens the app as a user who made an account earlier and logged in on this phone. */
    fun startLoggedIn(account: String = newPhoneNumber(), password: String = "secret1"): Phone {
        ensureServer()
        val login = register(account, password)
        SettingsStore.token = login.getValue("authorization")
        SettingsStore.userid = login.getValue("user_id")
        SettingsStore.firstOpen = false
        return start()
    }

    // ---------- time and activities

    /**
     * Runs the app for [ms] of its own time (at least), launching and finishing activities as a phone would,
     * until nothing more happens: no screen change, no request in flight.
     */
    fun settle(ms: Long = 2000) {
        val looper = shadowOf(Looper.getMainLooper())
        val appEnd = SystemClock.uptimeMillis() + ms
        val realStart = System.currentTimeMillis()
        var quiet = 0
        while (SystemClock.uptimeMillis() < appEnd || quiet < 5 || System.currentTimeMillis() - realStart < minOf(ms, 600)) {
            val changed = step()
            val busy = busyNetwork()
            Thread.sleep(20)
            val left = appEnd - SystemClock.uptimeMillis()
            looper.idleFor(Duration.ofMillis(if (busy || changed || left <= 0) 20 else minOf(left, if (left > 5000) 500L else 100L)))
            quiet = if (changed || busy) 0 else quiet + 1
            if (System.currentTimeMillis() - realStart > 120_000) break
        }
        // the display draws what the app shows (what draws itself only then, like a captured card, needs it)
        if (top != null) runCatching { frame() }
    }

    private fun step(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        // Compose lays its views out as a frame is drawn, and no frame is drawn here: lay them out as a frame would
        for (w in windows()) allViews(w).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        var changed = false
        while (true) {
            val started = shadowOf(app).nextStartedActivityForResult ?: break
            changed = true
            onStarted(started.intent, started.requestCode)
        }
        for (e in stack.toList()) {
            if (e.controller.get().isFinishing) {
                changed = true
                finish(e)
            }
        }
        return changed
    }

    private fun onStarted(intent: Intent, requestCode: Int) {
        val caller = top
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" && caller != null) {
            // the user allows what the app asks for
            val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(app).grantPermissions(*names)
            val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size))
            Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.java, Int::class.java, Intent::class.java, String::class.java)
                .apply { isAccessible = true }.invoke(caller, "@android:requestPermissions:", requestCode, Activity.RESULT_OK, result, "permissions")
            return
        }
        val answer = imageAnswer
        if (answer != null && isImageRequest(intent) && caller != null) {
            imageAnswer = null
            val out = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            val data = if (out != null) {
                app.contentResolver.openOutputStream(out)!!.use { o -> answer.inputStream().use { it.copyTo(o) } }
                null
            } else if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) Intent().putExtra("data", BitmapFactory.decodeFile(answer.path))
            else Intent().setData(Uri.fromFile(answer))
            shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_OK, data)
            return
        }
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            println("(the phone has no app for $intent)")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            for (e in stack.toList()) {
                e.controller.get().finish()
                finish(e)
            }
        }
        @Suppress("UNCHECKED_CAST")
        launch(cls as Class<out Activity>, intent, caller, requestCode)
    }

    private fun isImageRequest(intent: Intent) = intent.action in setOf(
        Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT,
        MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_PICK_IMAGES
    )

    private fun launch(cls: Class<out Activity>, intent: Intent, caller: Activity?, requestCode: Int) {
        val below = stack.lastOrNull()
        below?.controller?.pause()
        // the new activity gets a copy of the intent, passed through a parcel as between processes
        val copy = android.os.Parcel.obtain().run { intent.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this).also { recycle() } }
        val controller = Robolectric.buildActivity(cls, copy).setup()
        stack += Entry(controller, caller, requestCode)
        below?.controller?.let { if (!it.get().isFinishing) it.stop() }
    }

    private fun finish(e: Entry) {
        val wasTop = stack.lastOrNull() === e
        stack.remove(e)
        val c = e.controller
        val a = c.get()
        if (wasTop) {
            c.pause()
            if (e.caller != null && e.requestCode >= 0 && !e.caller.isFinishing) {
                shadowOf(e.caller).callOnActivityResult(e.requestCode, shadowOf(a).resultCode, shadowOf(a).resultIntent)
            }
            stack.lastOrNull()?.controller?.let { if (!it.get().isFinishing) it.restart().resume() }
        }
        if (!a.isDestroyed) c.stop().destroy()
    }

    private fun busyNetwork(): Boolean = runCatching {
        val client = Class.forName("com.welvovel.base.api.RetrofitClient").let { k ->
            k.getDeclaredField("okHttpClient").apply { isAccessible = true }.get(k.getDeclaredField("INSTANCE").get(null))
        } as okhttp3.OkHttpClient
        client.dispatcher.runningCallsCount() > 0
    }.getOrDefault(false)

    // ---------- what is on the screen

    /** Window roots of the app, bottom first: the activities' windows, then dialogs and popups. */
    fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        val global = wmg.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // the top activity's window, then its dialogs and popups (in the order they were added)
        val activityWindows = stack.map { it.controller.get().window.decorView }.toSet()
        return listOfNotNull(top?.window?.decorView) + views.filter { it.isShown && it !in activityWindows }
    }

    /** The views of a window that show: not hidden, not without a size, and not scrolled or paged out of sight. */
    private fun allViews(root: View, inSight: Boolean = true): Sequence<View> = sequence {
        if (!root.isShown || (inSight && (!root.getGlobalVisibleRect(Rect()) || covered(root)))) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(allViews(root.getChildAt(i), inSight))
    }

    /** Whether a later sibling with an opaque background lies over all of [v] (a closed swipe menu). */
    private fun covered(v: View): Boolean {
        val parent = v.parent as? ViewGroup ?: return false
        val r = Rect().also { v.getHitRect(it) }
        return (parent.indexOfChild(v) + 1 until parent.childCount).map { parent.getChildAt(it) }.any { s ->
            s.isShown && s.background?.opacity == PixelFormat.OPAQUE && Rect().also { s.getHitRect(it) }.contains(r)
        }
    }

    private fun idName(v: View): String? =
        if (v.id ushr 24 == 0 || v.id < 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun composeNodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        // laid out first, as a frame would (a lazy list places its items only when laid out)
        allViews(root).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    private fun nodeText(n: SemanticsNode): String {
        val parts = mutableListOf<String>()
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { parts += it.text }
        n.config.getOrNull(SemanticsProperties.Text)?.let { list -> parts += list.map(AnnotatedString::text) }
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { parts += it }
        return parts.joinToString(" ").trim()
    }

    /** The visible texts of the screen and of each open dialog, one window after another. */
    fun screen(): String = buildString {
        append("== ").append(top?.javaClass?.simpleName ?: "(no activity)").append('\n')
        windows().forEachIndexed { i, w ->
            if (i > 0) append("-- dialog\n")
            for (v in allViews(w)) {
                val id = idName(v)?.let { "[$it] " } ?: ""
                val text = when {
                    v is EditText -> "${v.text.ifEmpty { v.hint ?: "" }} (field)"
                    v is TextView -> v.text.toString()
                    v is android.widget.ImageView -> v.contentDescription?.let { "($it)" } ?: ""
                    else -> ""
                }
                if (text.isNotBlank()) append("  ").append(id).append(text.replace('\n', ' ')).append('\n')
            }
            for (n in composeNodes(w)) {
                val t = nodeText(n)
                if (t.isNotEmpty()) append("  ").append(t.replace('\n', ' ')).append('\n')
            }
        }
        val toasts = shadowOf(app).shownToasts
        for (t in toasts.drop(shownToasts)) {
            val text = runCatching {
                ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract(t))
            }.getOrNull()
            append("toast: ").append(text).append('\n')
        }
        shownToasts = toasts.size
    }

    // ---------- finding things

    private sealed class Target {
        class V(val view: View) : Target()
        class Span(val view: TextView, val span: ClickableSpan) : Target()
        class Node(val node: SemanticsNode) : Target()
    }

    fun string(id: Int) = app.getString(id)
    fun string(id: Int, vararg args: Any) = app.getString(id, *args)
    /** The toasts shown since the last look at the screen, oldest first. */
    fun toasts() = screen().lines().filter { it.startsWith("toast: ") }.map { it.removePrefix("toast: ") }
    fun lastToast() = toasts().last()
    fun view(id: Int): View = top!!.findViewById(id)
    fun text(id: Int) = (view(id) as TextView).text.toString()
    fun text(id: String) = text(top!!.resources.getIdentifier(id, "id", app.packageName))

    /** WeChat's reply to the app's request (log in or bind), as it reaches the app's WXEntryActivity. */
    fun weChatReplies(identity: String) {
        top!!.startActivity(Intent(top, WXEntryActivity::class.java))
        settle()
        (top as WXEntryActivity).onResp(SendAuth.Resp().apply { errCode = 0; code = identity; state = "" })
        settle()
    }

    private fun find(what: String): Target {
        for (w in windows().reversed()) {
            allViews(w).firstOrNull { idName(it) == what }?.let { return Target.V(it) }
        }
        // "ID@TEXT": the view ID in the innermost list row that shows TEXT
        val rowText = what.substringAfter('@', "")
        if (rowText.isNotEmpty()) for (w in windows().reversed()) {
            allViews(w).filter { it.parent is RecyclerView && allViews(it).any { v -> v is TextView && v.text.toString().trim() == rowText } }
                .toList().asReversed().firstNotNullOfOrNull { row -> allViews(row).firstOrNull { idName(it) == what.substringBefore('@') } }?.let { return Target.V(it) }
        }
        for (exact in listOf(true, false)) {
            fun match(s: String) = if (exact) s.trim() == what else s.contains(what)
            for (w in windows().reversed()) {
                for (v in allViews(w).filterIsInstance<TextView>()) {
                    val text = v.text
                    if (text is Spanned) {
                        for (span in text.getSpans(0, text.length, ClickableSpan::class.java)) {
                            if (match(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())) {
                                return Target.Span(v, span)
                            }
                        }
                    }
                    if (match(text.toString()) || (v is EditText && text.isEmpty() && match(v.hint?.toString() ?: ""))) {
                        return Target.V(v)
                    }
                }
                composeNodes(w).lastOrNull { match(nodeText(it)) }?.let { return Target.Node(it) }
            }
        }
        // one scrolled out of sight (a strip of tabs): the user scrolls to it
        for (w in windows().reversed()) {
            for (v in allViews(w, false)) {
                if (idName(v) != what && (v as? TextView)?.text?.toString()?.trim() != what || v.getGlobalVisibleRect(Rect())) continue
                v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
                if (v.getGlobalVisibleRect(Rect()) && !covered(v)) return Target.V(v)
            }
        }
        error("nothing on the screen is called \"$what\"")
    }

    private fun View.upTo(test: (View) -> Boolean): View? {
        var v: View? = this
        while (v != null && !test(v)) v = v.parent as? View
        return v
    }

    // ---------- the user's steps

    fun tap(what: String) {
        when (val t = find(what)) {
            is Target.V -> (t.view.upTo { it.isClickable } ?: t.view).performClick()
            is Target.Span -> t.span.onClick(t.view)
            is Target.Node -> {
                var n: SemanticsNode? = t.node
                while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
                n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
                    ?: error("\"$what\" can't be tapped")
            }
        }
        settle()
    }

    /** The page in the screen's web view calls [method] of the app's JavaScript object [name] with [arg]. */
    fun page(name: String, method: String, arg: String) {
        // shown views of any size: Robolectric's WebView keeps no size of its own inside the frame its parent gives it
        val web = windows().flatMap { allViews(it, inSight = false).toList() }.filterIsInstance<android.webkit.WebView>().last()
        val obj = shadowOf(web).getJavascriptInterface(name) ?: error("the page has no \"$name\" object")
        obj.javaClass.methods.first { it.name == method }.invoke(obj, arg)
        settle()
    }

    fun longPress(what: String) {
        when (val t = find(what)) {
            is Target.V -> (t.view.upTo { it.isLongClickable } ?: t.view).performLongClick()
            is Target.Node -> {
                var n: SemanticsNode? = t.node
                while (n != null && n.config.getOrNull(SemanticsActions.OnLongClick) == null) n = n.parent
                n?.config?.getOrNull(SemanticsActions.OnLongClick)?.action?.invoke()
            }
            is Target.Span -> error("\"$what\" can't be long-pressed")
        }
        settle()
    }

    /** Swipes left the list row that holds [what]. */
    fun swipe(what: String) {
        val v = (find(what) as? Target.V)?.view ?: error("\"$what\" is not in a list")
        val row = v.upTo { it.parent is RecyclerView } ?: error("\"$what\" is not in a list")
        val list = row.parent as RecyclerView
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        val listLoc = IntArray(2).also { list.getLocationInWindow(it) }
        val y = (loc[1] - listLoc[1] + v.height / 2).toFloat()
        val x0 = row.width * 0.9f
        val x1 = row.width * 0.1f
        val t0 = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, dt: Long) {
            val e = MotionEvent.obtain(t0, t0 + dt, action, x, y, 0)
            list.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, x0, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, i * 16L)
        send(MotionEvent.ACTION_UP, x1, 176)
        settle()
    }

    fun type(what: String, text: String) {
        when (val t = find(what)) {
            is Target.V -> (t.view as? EditText ?: error("\"$what\" is not a text field")).let {
                it.requestFocus()
                it.setText(text)
            }
            // a Compose field's hint is a text drawn beside the empty field
            is Target.Node -> (t.node.config.getOrNull(SemanticsActions.SetText) ?: t.node.parent?.children?.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetText) })
                ?.action?.invoke(AnnotatedString(text)) ?: error("\"$what\" is not a text field")
            is Target.Span -> error("\"$what\" is not a text field")
        }
        settle()
    }

    fun back() {
        val w = windows().lastOrNull() ?: return
        w.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        w.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    fun waitMs(ms: Long) = settle(ms)

    /** Creates the screen on top again, as the system does after a configuration change. */
    fun recreate() { stack.last().controller.recreate(); settle() }

    /** The user copies [text] in another app and comes back: the app's window loses focus and gets it again. */
    fun clip(text: String) {
        stack.lastOrNull()?.controller?.windowFocusChanged(false)
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
        stack.lastOrNull()?.controller?.windowFocusChanged(true)
        settle(100)
    }

    /** The next image picker or camera request the app makes is answered with [file]. */
    fun answerImage(file: File) {
        require(file.isFile) { "no such file: $file" }
        imageAnswer = file
    }

    /** Saves what the screen shows, windows drawn bottom to top, as a PNG file. */
    fun screenshot(file: File) {
        val bmp = frame()
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Draws the screen and its dialogs as the display shows them. */
    private fun frame(): Bitmap {
        val wins = windows()
        val base = wins.firstOrNull() ?: error("nothing on the screen")
        val bmp = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        wins.forEachIndexed { i, w ->
            if (i > 0) canvas.drawColor(0x66000000)
            val loc = IntArray(2).also { w.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(
                if (i > 0 && loc[0] == 0) ((base.width - w.width) / 2f) else loc[0].toFloat(),
                if (i > 0 && loc[1] == 0) ((base.height - w.height) / 2f) else loc[1].toFloat()
            )
            w.draw(canvas)
            canvas.restore()
        }
        return bmp
    }

    companion object {
        private var current: Phone? = null

        /** The server stand-in this run started, if it did (tests read the codes it "sends" from it). */
        var server: StubServer? = null
        private var ownStop: Runnable? = null

        private var numbers = 0

        /** Sends connections to hosts other than this machine to a closed port, where they are refused. */
        private val localOnly = object : ProxySelector() {
            override fun select(uri: URI) = listOf(if (uri.host == "127.0.0.1" || uri.host == "localhost") Proxy.NO_PROXY
                else Proxy(if (uri.scheme.startsWith("http")) Proxy.Type.HTTP else Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 1)))
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        }

        /** A phone number no other account of this run has. */
        fun newPhoneNumber() = "139" + (System.nanoTime() % 100_000_000L + numbers++).toString().padStart(8, '0')

        fun hostUrl(): String {
            val app = RuntimeEnvironment.getApplication()
            return app.packageManager.getApplicationInfo(app.packageName, 128).metaData.getString("app_host_url")!!
        }

        /** Posts a form to the server stand-in as the app would; returns the reply's data. */
        fun post(path: String, vararg form: Pair<String, String>): Map<String, Any?> {
            val body = okhttp3.FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
            val request = okhttp3.Request.Builder().url(hostUrl() + path).post(body).build()
            val text = okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
            @Suppress("UNCHECKED_CAST")
            val reply = com.google.gson.Gson().fromJson(text, Map::class.java) as Map<String, Any?>
            check(reply["code"] == 1.0) { "$path: ${reply["msg"]}" }
            @Suppress("UNCHECKED_CAST")
            return reply["data"] as? Map<String, Any?> ?: emptyMap()
        }

        /** Registers a phone account on the server stand-in, as the sign-up screen does; returns the login reply. */
        @Suppress("UNCHECKED_CAST")
        fun register(account: String, password: String): Map<String, String> {
            ensureServer()
            post("login/codeForMobile", "account" to account, "type" to "1")
            val code = server!!.codes.getValue("$account|1")
            return post("login/registerForMobile", "account" to account, "password" to password, "code" to code) as Map<String, String>
        }

        /** Starts the server stand-in at the app's configured address unless one already answers there. */
        fun ensureServer() {
            val uri = URI(hostUrl())
            val up = runCatching { Socket().use { it.connect(InetSocketAddress(uri.host, uri.port), 300) } }.isSuccess
            // Robolectric gives test classes of another graphics mode a sandbox of their own: the server an earlier
            // sandbox started is stopped (through the JVM-wide stop action it left), and this one starts its own
            val running = System.getProperties()["easynote.server.stop"] as? Runnable
            if (up && running != null && running !== ownStop) running.run()
            if (!up || (running != null && running !== ownStop)) {
                val http = StubServer().also { server = it }.start(uri.port)
                ownStop = Runnable { http.stop(0) }
                System.getProperties()["easynote.server.stop"] = ownStop
            }
        }
    }
}
