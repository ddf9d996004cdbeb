/*
 * Tests the standalone track recorder: MapActivity records GPS fixes between its start and stop
 * buttons, FileUtil writes them as GPX files, and HistoryListActivity lists and shares those
 * files. Fixes come from the Gps helper in TrackServiceTest.kt, reset before each test so the
 * location library, socket and permissions start fresh. Saved tracks are read back with the trkpt
 * regex, and the history helper returns the text of each row the list shows.
 */
package uz.chinoz.taxi.tracking

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import java.io.File
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import mad.location.manager.lib.Services.ServicesHelper
import org.robolectric.shadows.ShadowToast
import uz.chinoz.taxi.FileUtil
import uz.chinoz.taxi.HistoryListActivity
import uz.chinoz.taxi.MapActivity
import uz.chinoz.taxi.R
import uz.chinoz.taxi.TestHost
import uz.chinoz.taxi.models.CustomLocation

@RunWith(RobolectricTestRunner::class)
class TrackRecorderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Matches one GPX track point; groups 1 to 3 hold the latitude, the longitude and the time
     * text.
     */
    private val trkpt = Regex("<trkpt lat=\"([^\"]+)\" lon=\"([^\"]+)\"><time>([^<]+)</time></trkpt>")

    @Before
    fun setUp() = Gps.reset()

    /**
     * Builds the history screen, from the intent the map started when one is given, and returns
     * each row's text_view text in screen order; only rows laid out as children are read.
     */
    private fun history(intent: android.content.Intent? = null) =
        Robolectric.buildActivity(HistoryListActivity::class.java, intent).setup().get().binding.recyclerView
            .let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_view)!!.text.toString() } }

    @Test
    fun stopSavesTheFixesSinceStartAndHistoryListsThem() {
        val map = TestHost.launch(R.string.track_recorder).get() as MapActivity
        map.binding.startButton.performClick()
        // The first start only asks for storage permission and leaves the start button shown.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(map).lastRequestedPermission.requestedPermissions.single())
        assertEquals(View.VISIBLE, map.binding.startButton.visibility)

        // Once storage is granted, the second click really starts recording.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        map.binding.startButton.performClick()
        (0..2).forEach { Gps.fix(40.5 + it * 0.001) }
        map.binding.stopButton.performClick()
        assertEquals("SAVED", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, map.binding.startButton.visibility)
        // the recorder lets go of the location library and the GPS
        assertFalse(map in ServicesHelper.locationServiceInterfaces)
        assertEquals(0, shadowOf(Gps.manager).requestLocationUpdateListeners.size)

        // Opens history from the menu; the intent it starts is used to build the screen below.
        shadowOf(map).clickMenuItem(R.id.hisory)
        val file = FileUtil.getFileList(app).single()
        assertEquals(listOf(file.name), history(shadowOf(map).nextStartedActivity))
        // The file's latitude text is compared with Double.toString of the same sums, so the file
        // must write each value in that form.
        assertEquals((0..2).map { (40.5 + it * 0.001).toString() }, trkpt.findAll(file.readText()).map { it.groupValues[1] }.toList())
    }

    @Test
    fun gpxFileHoldsEachPointWithItsTime() {
        val points = listOf(CustomLocation(40.51, 68.71, 1_700_000_000_000L), CustomLocation(40.52, 68.72, 1_700_000_042_000L))
        FileUtil.writeLocationList(app, points)
        val file = FileUtil.getFileList(app).single()
        // The file name must hold no colon.
        assertFalse(file.name.contains(':'))
        val text = file.readText()
        assertTrue(text.contains("<name>${file.name}</name>"))
        // The Z pattern reads offsets such as +0500, and the format has no milliseconds; the
        // points lie a whole 42 s apart in whole seconds, so the round trip must give back each
        // exact time.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        assertEquals(points.map { listOf(it.latitude, it.longitude, it.time) },
            trkpt.findAll(text).map { m -> listOf(m.groupValues[1].toDouble(), m.groupValues[2].toDouble(), format.parse(m.groupValues[3])!!.time) }.toList())
    }

    @Test
    fun historyListsOnlyGpxFiles() {
        assertEquals(emptyList<String>(), history())
        FileUtil.writeLocationList(app, listOf(CustomLocation(40.5, 68.7, 1_700_000_000_000L)))
        val gpx = FileUtil.getFileList(app).single()
        // A non-GPX file in the same folder must be left out of the list.
        File(gpx.parentFile, "notes.txt").writeText("not a track")
        assertEquals(listOf(gpx.name), history())
    }

    @Test
    fun aDeniedLocationIsAskedForAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the rationale flag set, the denial counts as one the screen may ask about again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val map = TestHost.launch(R.string.track_recorder).get() as MapActivity
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).lastRequestedPermission.requestedPermissions.single())
        // Robolectric shows no dialog, so the grant is delivered to the activity by hand.
        map.onRequestPermissionsResult(MapActivity.REQUEST_CODE_LOCATION, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.VISIBLE, map.binding.startButton.visibility)
    }

    @Test
    fun aSharedTrackIsSentAsOneStream() {
        FileUtil.writeLocationList(app, listOf(CustomLocation(40.5, 68.7, 1_700_000_000_000L)))
        val history = Robolectric.buildActivity(HistoryListActivity::class.java).setup().get()
        history.onShare(FileUtil.getFileList(app).single())
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        val send = shadowOf(history).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The file's uri must be both the intent's data and its EXTRA_STREAM.
        assertEquals(send.data, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
