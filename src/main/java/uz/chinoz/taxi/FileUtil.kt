package uz.chinoz.taxi

import android.content.Context
import android.util.Log
import uz.chinoz.taxi.models.CustomLocation
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

object FileUtil {

    private val mainFolder = "share_files"

    /** Returns false when the file could not be written; the partly written file is then removed. */
    fun writeLocationList(context: Context, list: List<CustomLocation>): Boolean {

        // getFileList builds this same path, so the folder names in both places must stay
        // identical.
        val sdCard = File(context.getExternalFilesDir("demo_taxi"), mainFolder)
        if (!sdCard.exists()) {
            sdCard.mkdirs()
        }
        // The file name is the current time down to the second plus ".gpx" (no colons, which external
        // storage rejects), so two saves within the same second open the same file, and the second
        // one overwrites the first.
        val simpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
        val currentTime = Date()

        val fileName =simpleDateFormat.format(currentTime) + ".gpx"

        val file = File(sdCard, fileName)
        val fileOutputStream = FileOutputStream(file)
        return writeGpx(
            fileOutputStream,fileName, list).also { if (!it) file.delete() }
    }

    private fun writeGpx(
        fileOutputStream: FileOutputStream,
        fileNameWithExtension: String, points: List<CustomLocation>
    ): Boolean {
        val name = "<name>$fileNameWithExtension</name><trkseg>\n"
        // The time of each point is written with its zone offset, and p.time is read as
        // milliseconds since the epoch.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        var segmentAsString = ""
        // An empty list still produces a valid file containing one empty track segment.
        for (i in points.indices) {
            val p: CustomLocation = points[i]

            //each line represents latitude, longitude and time
            segmentAsString += ("<trkpt lat=\"" + p.latitude + "\" lon=\"" + p.longitude
                    + "\">" + "<time>" + df.format(Date(p.time)) + "</time></trkpt>\n")
        }
        try {
            fileOutputStream.bufferedWriter().use {
                it.append(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?><gpx " +
                            "xmlns=\"http://www.topografix.com/GPX/1/1\" " +
                            "creator=\"MapSource 6.15.5\" version=\"1.1\" " +
                            "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"  " +
                            "xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 " +
                            "http://www.topografix.com/GPX/1/1/gpx.xsd\"><trk>\n"
                )
                it.append(name)
                it.append(segmentAsString)
                it.append("</trkseg></trk></gpx>")
                it.flush()
            }
        } catch (e: Exception) {
            // A write error is logged and reported to the caller; the stream is closed either way.
            Log.e("generateGfx", "Error Writting Path", e)
            return false
        }
        return true
    }

    fun getFileList(context:Context):List<File>{
        val sdCard = File(context.getExternalFilesDir("demo_taxi"), mainFolder)

        // listFiles returns null when the folder does not exist yet, and orEmpty turns that into
        // an empty list.
        return sdCard.listFiles()?.filter {
            it.name.endsWith(".gpx")
        }.orEmpty()
    }
}
