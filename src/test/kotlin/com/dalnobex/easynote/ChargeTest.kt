/*
 * Drives the charge-reminder tab end to end under Robolectric with native graphics, against the
 * server the Phone helper talks to. Most tests seed reminders straight through RetrofitClient in
 * phoneWith, which stores a fresh login in SettingsStore and only then starts the app, so the tab
 * loads the seeded list. Pictures are single-colour PNGs made by picture. They are checked by the
 * centre pixel of what the server sends back (served) or what a row shows (shown), compared with a
 * tolerance by assertColor. Row helpers find the single ChargeFragment in the fragment tree and
 * read views through its adapter's view holders, so they only see rows that are bound.
 */
package com.dalnobex.easynote

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.main.home.charge.ChargeFragment
import com.dalnobex.easynote.main.home.charge.PublishChargeActivity
import com.dalnobex.easynote.main.home.charge.PublishChargeViewModel
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.store.SettingsStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargeTest {
    /**
     * The three colours differ by at least 40 on at least one channel, so assertColor cannot
     * mistake one for another. For example, red and blue differ by 190 on both the red and the
     * blue channel.
     */
    private val red = Color.rgb(220, 30, 30)
    private val blue = Color.rgb(30, 60, 220)
    private val green = Color.rgb(30, 200, 60)

    /**
     * Writes a 60x40 PNG filled with one colour to a new temp file and returns the file.
     */
    private fun picture(color: Int): File = File.createTempFile("picture", ".png").also { f ->
        val bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Colours are compared loosely: pictures go through JPEG on their way. */
    private fun assertColor(expected: Int, actual: Int) {
        // Passes only when each of the red, green and blue channels differs by less than 40, and
        // alpha is not compared. For example, an expected red channel of 220 passes against 250 (a
        // gap of 30) but fails against 180 (a gap of 40, which is not less than 40).
        val near = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 40 }
        assertTrue("expected ${Integer.toHexString(expected)}, got ${Integer.toHexString(actual)}", near)
    }

    /**
     * Fetches url with a plain OkHttp client, decodes the body as a bitmap and returns its centre
     * pixel. For a 60x40 picture served at its own size, that is the pixel at (30, 20).
     */
    private fun served(url: String): Int = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
        BitmapFactory.decodeStream(it.body!!.byteStream()).let { b -> b.getPixel(b.width / 2, b.height / 2) }
    }

    /**
     * Returns the centre pixel of the bitmap an ImageView holds. The cast fails for a null or
     * non-bitmap drawable, so a test that expects no picture checks drawable directly instead.
     */
    private fun shown(v: ImageView): Int = (v.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    /** A logged-in user whose reminders (name to picture colours, newest last) were made beforehand. */
    private fun phoneWith(vararg reminders: Pair<String, List<Int>>, frequency: Int = 60): Phone {
        // The session goes into SettingsStore before Phone().start() so that the started app reads
        // it and comes up logged in as this new number.
        val login = Phone.register(Phone.newPhoneNumber(), "secret1")
        SettingsStore.token = login.getValue("authorization")
        SettingsStore.userid = login.getValue("user_id")
        SettingsStore.firstOpen = false
        runBlocking {
            // Uploads are cached by colour, so every reminder using a colour points at the same
            // save_url. For example, 17 all-red reminders make a single upload.
            val uploaded = HashMap<Int, String>()
            for ((name, colors) in reminders) {
                val paths = colors.map {
                    uploaded.getOrPut(it) {
                        val part = MultipartBody.Part.createFormData("file", "p.png", picture(it).asRequestBody())
                        RetrofitClient.apiService.uploadImage(part).apiData().save_url
                    }
                }
                // Image paths are joined with ';' and the frequency is sent as text. Reminders are
                // added in argument order, so the last one is the newest.
                RetrofitClient.apiService.addCharge(name, "$frequency", paths.joinToString(";")).apiData()
            }
        }
        // The app starts only after all seeding is done, then opens the second tab, where the
        // charge list loads.
        return Phone().start().also { it.tap("text_tab2") }
    }

    private fun Phone.charge(): ChargeFragment {
        // Collects fragments recursively through every child fragment manager, so a nested
        // ChargeFragment is found too. single() fails if there are none or more than one.
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        return all((top as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<ChargeFragment>().single()
    }

    /**
     * Reads the text of view id at every adapter position. findViewHolderForAdapterPosition gives
     * null for a row that is not laid out, so the !! makes this throw unless all rows are bound.
     */
    private fun Phone.rowTexts(id: Int) = charge().mHomeAdapter.let { a ->
        (0 until a.itemCount).map { a.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
    }

    /**
     * Gives the item view of a bound row; it throws when the position has no view holder.
     */
    private fun Phone.row(position: Int): View = charge().mHomeAdapter.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The file is queued as the image answer before the option is tapped, so it is ready when the
     * chooser asks for a picture. way is the label of the option, album or camera.
     */
    private fun Phone.pick(slot: String, file: File, way: Int) {
        tap(slot)
        answerImage(file)
        tap(string(way))
    }

    @Test
    fun addChecksTheNameAndUploadsBothPictures() {
        val phone = Phone().startLoggedIn()
        phone.tap("text_tab2")
        assertTrue(phone.screen().contains(phone.string(R.string.charge_text)))
        phone.tap("tv_add")
        assertTrue(phone.top is PublishChargeActivity)
        // Saving with an empty name shows only the enter_name toast and keeps the publish screen
        // open.
        phone.tap("tv_save")
        assertEquals(listOf(phone.string(R.string.enter_name)), phone.toasts())
        phone.back()
        // The same publish screen can also be reached from the publish menu.
        phone.tap("iv_publish")
        phone.tap("tv_charge")
        assertTrue(phone.top is PublishChargeActivity)
        phone.type("et_name", "Car charger")
        // The frequency comes from a picker, and choosing 120 minutes must reach the server as
        // notice_frequency "120".
        phone.tap("et_per")
        phone.tap("120 minutes")
        // The first picture comes from the album and the second from the camera, so both ways of
        // picking are covered by the upload check.
        phone.pick("iv_first", picture(red), R.string.select_from_album)
        phone.pick("iv_second", picture(blue), R.string.camera)
        phone.tap("tv_save")
        assertTrue(phone.top is MainActivity)
        assertTrue(phone.toasts().contains(phone.string(R.string.enter_least_create_success)))
        // single() also proves that the save added exactly one reminder.
        val bean = phone.charge().mHomeAdapter.data.single()
        assertEquals("Car charger" to "120", bean.name to bean.notice_frequency)
        assertEquals(listOf("Car charger"), phone.rowTexts(R.id.tv_title))
        assertColor(red, served(bean.images[0]))
        assertColor(blue, served(bean.images[1]))
    }

    @Test
    fun listPagesByFifteenCountsDownAndRefreshStartsOver() {
        // Seeds 17 reminders, r0 to r16, which is one full page of 15 plus a page of 2.
        val phone = phoneWith(*Array(17) { "r$it" to listOf(red) })
        val adapter = phone.charge().mHomeAdapter
        // the first page of 15 is followed by the short second page, which ends loading
        assertEquals((16 downTo 0).map { "r$it" }, adapter.data.map { it.name })
        // The round badge counts down from the list size: the first row shows 17 and the last row
        // shows 1.
        assertEquals((17 downTo 1).map { "$it" }, phone.rowTexts(R.id.circleTextView))
        assertEquals(2, phone.charge().mViewModel.chargePage)
        // Rebinding every row must not start another load, so chargePage stays at 2 once loading
        // has ended.
        adapter.notifyDataSetChanged()
        phone.settle()
        assertEquals(2, phone.charge().mViewModel.chargePage)
        // a pull to refresh asks for the first page again, then for page 2, not the page after the old one
        val swipe = phone.charge().mBinding.swipeRefresh
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        phone.settle()
        // The refreshed list replaces the old one rather than adding to it: still 17 names, in the
        // same order.
        assertEquals((16 downTo 0).map { "r$it" }, adapter.data.map { it.name })
        assertEquals(2, phone.charge().mViewModel.chargePage)
        // The spinner has stopped once the refresh settles.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun expandingARowShowsItsDetailsAndPictures() {
        val phone = phoneWith("Car charger" to listOf(red, blue))
        // Details start collapsed.
        assertEquals(View.GONE, phone.row(0).findViewById<View>(R.id.ll_detail).visibility)
        phone.tap("iv_point")
        val row = phone.row(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ll_detail).visibility)
        // tv_fru shows the default frequency of 60 set by phoneWith.
        assertEquals("60", row.findViewById<TextView>(R.id.tv_fru).text.toString())
        // The creation time is shown exactly as the bean's create_time string.
        assertEquals(phone.charge().mHomeAdapter.data[0].create_time, row.findViewById<TextView>(R.id.tv_createtime).text.toString())
        assertColor(red, shown(row.findViewById(R.id.iv_first)))
        assertColor(blue, shown(row.findViewById(R.id.iv_second)))
        // laid out with a size, so they show on the screen
        for (id in listOf(R.id.tv_fru, R.id.iv_first, R.id.iv_second, R.id.iv_delete)) {
            val v = row.findViewById<View>(id)
            // getGlobalVisibleRect returns false for a view that is entirely clipped, so a view
            // that has a size but is off screen still fails. The resource entry name labels which
            // view failed.
            assertTrue(v.resources.getResourceEntryName(id), v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect()))
        }
    }

    @Test
    fun editKeepsThePictureOrderWhenTheFirstIsReplaced() {
        val phone = phoneWith("Car charger" to listOf(red, blue))
        // These are the server paths of both pictures, in order, before any editing.
        val before = phone.charge().mHomeAdapter.data[0].images
        phone.tap("iv_point")
        phone.tap("iv_edit")
        val screen = phone.top as PublishChargeActivity
        // With the activity as owner, ViewModelProvider returns the view model instance the edit
        // screen itself uses, so its imgList can be checked directly.
        val images = ViewModelProvider(screen)[PublishChargeViewModel::class.java].imgList
        assertEquals("Car charger", screen.mBinding.etName.text.toString())
        // Editing starts from the reminder's existing paths, in the same order.
        assertEquals(before, images.value)
        phone.pick("iv_first", picture(green), R.string.select_from_album)
        // Replacing the first slot leaves the path in the second slot unchanged.
        assertEquals(before[1], images.value!![1])
        phone.type("et_name", "Bike charger")
        phone.tap("tv_save")
        assertTrue(phone.toasts().contains(phone.string(R.string.enter_least_edit_success)))
        val bean = phone.charge().mHomeAdapter.data.single()
        assertEquals(listOf("Bike charger"), phone.rowTexts(R.id.tv_title))
        // The untouched second picture keeps its exact server path after the save.
        assertEquals(before[1], bean.images[1])
        assertColor(green, served(bean.images[0]))
    }

    @Test
    fun saveStopsWhenAnUploadFailsAndKeepsThePicturesForTheNextTry() {
        val phone = Phone().startLoggedIn()
        phone.tap("text_tab2")
        phone.tap("tv_add")
        // The list is captured before picking so the test can later change the local files it
        // points at.
        val images = ViewModelProvider(phone.top as PublishChargeActivity)[PublishChargeViewModel::class.java].imgList
        phone.type("et_name", "Car charger")
        phone.pick("iv_first", picture(red), R.string.select_from_album)
        phone.pick("iv_second", picture(blue), R.string.camera)
        // the server refuses the second picture, so nothing is saved
        File(images.value!![1]).writeBytes(ByteArray(0))
        phone.tap("tv_save")
        assertTrue(phone.top is PublishChargeActivity)
        // The failure toast is the last one shown, and the screen stays open.
        assertEquals(phone.string(R.string.problem_failure), phone.lastToast())
        // both pictures go up, then the server refuses the name; the next save sends them again
        phone.pick("iv_second", picture(blue), R.string.camera)
        // The name is blank but not empty, so the save goes past the local name check.
        phone.type("et_name", "   ")
        phone.tap("tv_save")
        assertTrue(phone.top is PublishChargeActivity)
        phone.type("et_name", "Car charger")
        phone.tap("tv_save")
        // The third save reuses the same picked pictures, and the served colours show that both
        // were sent.
        assertTrue(phone.toasts().contains(phone.string(R.string.enter_least_create_success)))
        val bean = phone.charge().mHomeAdapter.data.single()
        assertColor(red, served(bean.images[0]))
        assertColor(blue, served(bean.images[1]))
    }

    @Test
    fun aRowReusedForAReminderWithoutPicturesShowsNone() {
        val phone = phoneWith("Car charger" to listOf(red))
        phone.tap("iv_point")
        assertColor(red, shown(phone.row(0).findViewById(R.id.iv_first)))
        val adapter = phone.charge().mHomeAdapter
        // Replaces the list with a copy of the same reminder with no images, so the expanded row
        // is bound again with an empty image list.
        adapter.setNewInstance(mutableListOf(adapter.data[0].copy(images = emptyList())))
        phone.settle()
        // The red bitmap from the earlier bind must be cleared, not left in place.
        assertNull(phone.row(0).findViewById<ImageView>(R.id.iv_first).drawable)
    }

    @Test
    fun confirmingAChargeMovesTheNextReminderByTheFrequency() {
        val phone = phoneWith("Car charger" to listOf(red), frequency = 720)
        // the new frequency counts from the next charge
        val bean = phone.charge().mHomeAdapter.data[0]
        // Changes the frequency to 30 on the server directly, while bean keeps the values it had
        // with the 720-minute frequency.
        runBlocking { RetrofitClient.apiService.editCharge(bean.id, bean.name, "30", bean.image_str).apiData() }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val from = System.currentTimeMillis()
        phone.tap("iv_point")
        phone.tap("iv_confirm")
        // Builds every possible shown time, one per second from the tap until now, each 30 minutes
        // ahead. For example, a tap at 10:00:50 that settles at 10:01:10 gives 10:30 and 10:31,
        // and the shown time must be one of them.
        val next = (from..System.currentTimeMillis() step 1000).map { format.format(Date(it + 30 * 60_000)) }
        assertTrue(phone.rowTexts(R.id.tv_time).single() in next)
        // This is a string comparison, which follows time order in the zero-padded yyyy-MM-dd
        // HH:mm form. The older bean must hold a later time than the new one.
        assertTrue(bean.reminder_time > next.last())
    }

    @Test
    fun deleteAsksFirstThenRemovesTheRow() {
        val phone = phoneWith("Car charger" to listOf(red), "Phone" to listOf(blue))
        phone.tap("iv_point")
        phone.tap("iv_delete")
        phone.tap("tv_cancel")
        // Cancelling keeps both rows, with the newest, Phone, first.
        assertEquals(listOf("Phone", "Car charger"), phone.rowTexts(R.id.tv_title))
        phone.tap("iv_delete")
        phone.tap("tv_enter")
        // After confirming, only the older reminder remains and the badge count drops to 1.
        assertEquals(listOf("Car charger"), phone.rowTexts(R.id.tv_title))
        assertEquals(listOf("1"), phone.rowTexts(R.id.circleTextView))
    }
}
