/*
 * Shows a full-screen camera preview and takes either a photo or a video, as the media type in the
 * launching intent selects, then hands the file to PresentMediaActivity and finishes. Starting the
 * camera is deferred: onResume starts a background thread that sleeps 100 ms and then posts the
 * camera start onto the UI thread. A volatile generation counter lets onPause and stopCamera
 * cancel a start that is still pending. The controls stay disabled until the camera has started. A
 * capture needs a current location, and photos get EXIF orientation, software and GPS tags written
 * into the file before the hand-off.
 */
package com.melvelio.melvelio.ui

import android.app.AlertDialog
import android.content.Intent
import android.hardware.SensorManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.melvelio.melvelio.R
import com.melvelio.melvelio.R.id as ViewIds
import unnamed.BaseActivity
import unnamed.PermissionHelper
import com.melvelio.melvelio.util.CameraUtils.MediaType
import unnamed.LocationTracker as GpsLocationTracker
import com.melvelio.melvelio.util.MediaStorage
import com.melvelio.melvelio.util.ScreenOrientationListener as RotationListener
import com.melvelio.melvelio.util.ScreenOrientationListener.ScreenOrientation as DeviceOrientation
import com.wonderkiln.camerakit.CameraKitEventCallback
import com.wonderkiln.camerakit.CameraKitImage
import com.wonderkiln.camerakit.CameraKitVideo
import com.wonderkiln.camerakit.CameraView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class CameraActivity : BaseActivity() {

    /**
     * Only set in onCreate when the intent has extras; updateCaptureButton reads it during
     * onCreate, so the media type extra must be supplied or that first read throws.
     */
    private lateinit var mediaType: MediaType

    /**
     * Not used here beyond being forwarded unchanged to PresentMediaActivity with each captured
     * file.
     */
    private var captureRequested = false

    // orientation tracking
    private var orientationListener: RotationListener? = null

    // location tracking
    private var locationTracker: GpsLocationTracker? = null

    /**
     * Taken when the capture button is pressed; a capture only starts when it is non-null, so the
     * photo callback can read it with !!.
     */
    private var location: Location? = null

    /**
     * The thread running the current DelayedCameraStart, if one is pending; cleared by
     * cancelPendingStart or by the start runnable once it has run.
     */
    private var cameraStartThread: Thread? = null

    /**
     * Incremented by every cancelPendingStart; a scheduled start only proceeds while this still
     * equals the value it captured. Volatile because the background thread reads it.
     */
    @Volatile
    private var generation = 0

    /**
     * True only after CameraView.start() has returned in CameraStartRunnable, and false again
     * after stopCamera; both capture paths return early while it is false.
     */
    private var cameraReady = false

    // video capturing
    private var videoFile: File? = null

    private fun isCameraReady(): Boolean {
        return cameraReady
    }

    /**
     * Stops the camera first so a running recording ends before its partial file is deleted;
     * nulling videoFile also makes the pending video callback do nothing.
     */
    private fun discardVideo() {
        stopCamera()
        if (videoFile != null) {
            videoFile?.delete()
            videoFile = null
        }
    }

    override fun onBackPressed() {
        discardVideo()
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get parameters
        val extras = if (this.intent != null) intent.extras else null
        if (extras != null) {
            // Hard cast, so a missing or mistyped media type throws here; the directory uses a
            // safe cast and may stay null.
            mediaType = extras.getSerializable(mediaTypeKey) as MediaType
            mediaDirectory = extras.getSerializable(mediaDirectoryKey) as? File
            // The flag is read with PresentMediaActivity's key, the same key used when it is
            // forwarded.
            captureRequested = extras.getBoolean(PresentMediaActivity.captureRequestedKey, false)
            softwareInfo = extras.getString(softwareInfoKey)
        }

        // main layout
        setContentView(R.layout.activity_camera)

        // full screen mode
        actionBar?.hide()
        val decorView = findViewById<View>(android.R.id.content)
        // Immersive sticky mode hides the status and navigation bars while the layout keeps its
        // size when they briefly reappear.
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        // start gyro listener
        orientationListener = object : RotationListener(this, SensorManager.SENSOR_DELAY_UI) {
            override fun onScreenOrientationChanged(orientation: DeviceOrientation) {
                // Only the flash and camera buttons turn with the device; rotateView animates each
                // one along the shorter direction.
                val viewRot = orientation.mirror().getDegrees().toFloat()
                rotateView(findViewById<Button>(ViewIds.flash_button), viewRot)
                rotateView(findViewById<Button>(ViewIds.camera_button), viewRot)
            }
        }

        // capture button
        findViewById<AppCompatButton>(ViewIds.capture_button)
            .setOnClickListener {
                // The location is checked on every press. With none, the dialog either opens the
                // system location settings and leaves this screen open, or finishes the activity.
                location = PermissionHelper.currentLocation()
                if (location == null) {
                    val locationBuilder = AlertDialog.Builder(this)
                    locationBuilder
                        .setMessage(R.string.gps_not_enabled_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.gps_not_enabled_pos_button) { dialog, id ->
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                        .setNegativeButton(R.string.gps_not_enabled_neg_button) { dialog, id -> finish() }
                    val locAlert = locationBuilder.create()
                    locAlert.show()
                } else {
                    if (mediaType == MediaType.VIDEO) {
                        toggleVideoRecording()
                    } else {
                        takePhoto()
                    }
                }
            }

        // toggle camera
        findViewById<Button>(ViewIds.camera_button).setOnClickListener {
            val camera = findViewById<CameraView>(ViewIds.camera_view)
            // The flash goes back to 0 before the facing changes, and updateFlashButton then
            // refreshes the label and icon to match.
            camera.flash = 0 // reset flash before switching the camera
            findViewById<CameraView>(ViewIds.camera_view).toggleFacing()
            updateFlashButton()
        }

        // flash handling: off -> on -> auto -> off
        findViewById<Button>(ViewIds.flash_button).setOnClickListener {
            val camera = findViewById<CameraView>(ViewIds.camera_view)
            // Cycles 0 to 1 to 2 and back to 0; any other value, including 3, also goes to 0, so
            // the cycle never reaches 3.
            camera.flash = when (findViewById<CameraView>(ViewIds.camera_view).flash) {
                0 -> 1
                1 -> 2
                else -> 0
            }
            updateFlashButton()
        }

        // button deco
        updateCaptureButton()
        updateFlashButton()

        // initialize disabled
        setControlsEnabled(false)
    }

    private fun updateCaptureButton() {
        // For video, a non-null videoFile means a recording is running, so the button shows the
        // stop icon; otherwise the start icon.
        val icon = if (mediaType == MediaType.VIDEO) {
            if (videoFile != null) R.drawable.cam_capture_video_stop else R.drawable.cam_capture_video_start
        } else {
            R.drawable.cam_capture_photo
        }
        findViewById<AppCompatButton>(ViewIds.capture_button).background =
            ContextCompat.getDrawable(this, icon)
    }

    private fun updateFlashButton() {
        val drawable = findViewById<Button>(ViewIds.flash_button).compoundDrawables
        // The icon replaces the first non-null compound drawable, keeping its side; the flash
        // button needs at least one compound drawable in the layout, or indexOfFirst gives -1 and
        // the assignment below throws.
        val drawableIx = drawable.indexOfFirst { it != null }
        // Every flash value except 0 keeps the flash-on icon; only the label tells the values
        // apart.
        var icon = R.drawable.cam_flash_on
        findViewById<Button>(ViewIds.flash_button).text =
            when (findViewById<CameraView>(ViewIds.camera_view).flash) {
                0 -> {
                    icon = R.drawable.cam_flash_off
                    getString(R.string.cam_flash_off)
                }
                1 -> getString(R.string.cam_flash_on)
                2 -> getString(R.string.cam_flash_auto)
                3 -> getString(R.string.cam_flash_torch)
                else -> "?"
            }
        drawable[drawableIx] = ContextCompat.getDrawable(this, icon)
        findViewById<Button>(ViewIds.flash_button).setCompoundDrawablesWithIntrinsicBounds(
            drawable[0],
            drawable[1],
            drawable[2],
            drawable[3]
        )
    }

    private fun rotateView(view: View, to: Float) {
        // The current rotation is moved by a full turn when the target is more than 180 degrees
        // away, so the animation takes the short way. Example: at 350 with target 0, the diff is
        // -350, the view is set to -10, and it turns 10 degrees instead of 350.
        var viewRot = view.rotation
        val diff = to - viewRot
        if (diff > 180) {
            viewRot += 360
        } else if (diff < -180) {
            viewRot -= 360
        }
        view.rotation = viewRot
        view.animate().rotation(to)
    }

    private fun takePhoto() {
        if (!isCameraReady()) {
            return
        }

        // The controls are disabled until the activity finishes in the callback, which blocks a
        // second capture.
        findViewById<CameraView>(ViewIds.camera_view).setMethod(0)
        setControlsEnabled(false)

        findViewById<CameraView>(ViewIds.camera_view).captureImage(object : CameraKitEventCallback<CameraKitImage> {
            override fun callback(cameraKitImage: CameraKitImage) {
                // extra data
                val jpeg = cameraKitImage.jpeg
                val time = Date()
                // The orientation is read when the image arrives, not when the button was pressed.
                val orientation = orientationListener!!.currentOrientation
                val portrait = findViewById<CameraView>(ViewIds.camera_view).facing == 1

                // store into temp file
                val tmpImg =
                    MediaStorage.instance.fileSystem().newFile(MediaType.PHOTO, mediaDirectory)
                // Creates any missing parent directories before writing the JPEG bytes.
                ensureParentDirectory(tmpImg)
                tmpImg.writeBytes(jpeg)

                // open for metadata update
                val exif = ExifInterface(tmpImg.absolutePath)
                // Writes the tag back with its existing value, or 0 when the tag is absent.
                exif.setAttribute(
                    "LightSource",
                    exif.getAttributeInt("LightSource", 0).toString()
                )

                // On API 21 exactly, the orientation tag comes from the orientation listener. On
                // other versions from Jelly Bean up, the tag the camera wrote is adjusted; below
                // Jelly Bean it is left as written.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    exif.setAttribute(
                        "Orientation",
                        orientation.getScreenOrientationCode(portrait).toString()
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // A missing tag is treated as 1, ExifInterface.ORIENTATION_NORMAL.
                    val rotationNr = exif.getAttributeInt("Orientation", 1)
                    if (portrait) {
                        // front camera images get mirrored
                        exif.setAttribute(
                            "Orientation",
                            when (rotationNr) {
                                ExifInterface.ORIENTATION_NORMAL -> ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                                ExifInterface.ORIENTATION_ROTATE_180 -> ExifInterface.ORIENTATION_FLIP_VERTICAL
                                ExifInterface.ORIENTATION_ROTATE_90 -> ExifInterface.ORIENTATION_TRANSVERSE
                                ExifInterface.ORIENTATION_ROTATE_270 -> ExifInterface.ORIENTATION_TRANSPOSE
                                else -> {
                                    ExifInterface.ORIENTATION_NORMAL
                                }
                            }.toString()
                        )
                    } else {
                        // For any orientation other than upside-down portrait, the orientation is
                        // reset.
                        if (orientation == DeviceOrientation.PORTRAIT_UPSIDE_DOWN) {
                            // *whole* camera profile upside down => +180 degrees rotation
                            exif.setAttribute("Orientation", ExifInterface.ORIENTATION_ROTATE_180.toString())
                        } else {
                            exif.resetOrientation()
                        }
                    }
                }

                // add software info
                exif.setAttribute("Software", softwareInfo)

                // about time
                val timeFmtDate = SimpleDateFormat("yyyy:MM:dd", Locale.US)
                val timeFmtTime = SimpleDateFormat("HH:mm:ss", Locale.US)
                if (false) {
                    val timeStr = "${timeFmtDate.format(time)} ${timeFmtTime.format(time)}"
                    exif.setAttribute("DateTime", timeStr)
                    exif.setAttribute("DateTimeOriginal", timeStr)
                    exif.setAttribute("DateTimeDigitized", timeStr)
                }

                // add gps info
                val location = location!!
                val latitude = location!!.latitude
                val longitude = location!!.longitude
                val altitude = location!!.altitude
                // EXIF stores coordinates as magnitudes, with the sign held in these reference
                // letters; 0 counts as north or east.
                val latitudeRef = if (latitude >= 0) "N" else "S"
                val longitudeRef = if (longitude >= 0) "E" else "W"
                exif.setAttribute("GPSLatitude", formatCoordinate(latitude))
                exif.setAttribute("GPSLatitudeRef", latitudeRef)
                exif.setAttribute("GPSLongitude", formatCoordinate(longitude))
                exif.setAttribute("GPSLongitudeRef", longitudeRef)
                // The altitude is given in thousandths as an EXIF rational, rounded to the nearest
                // unit.
                exif.setAttribute(
                    "GPSAltitude",
                    "${Math.round(abs(altitude) * 1000)}/1000"
                )
                // EXIF stores altitude as a magnitude plus a reference, where "0" means above sea
                // level and "1" below. For example, -12.5 becomes "12500/1000" with ref "1".
                exif.setAttribute("GPSAltitudeRef", if (altitude >= 0) "0" else "1")

                // GPS timestamp
                val timeZoneGmt = TimeZone.getTimeZone("GMT")
                timeFmtDate.timeZone = timeZoneGmt
                timeFmtTime.timeZone = timeZoneGmt
                val gpsTime = Date(location.time)
                val gpsDateStamp = timeFmtDate.format(gpsTime)
                val gpsTimeStamp = timeFmtTime.format(gpsTime)
                exif.setAttribute("GPSDateStamp", gpsDateStamp)
                exif.setAttribute("GPSTimeStamp", gpsTimeStamp)

                // Until this call, the attribute changes exist only in the ExifInterface object.
                exif.saveAttributes() // store on physical filesystem

                // activity switch
                val presentImageIntent = Intent(this@CameraActivity, PresentMediaActivity::class.java)
                presentImageIntent.data = Uri.fromFile(tmpImg)
                presentImageIntent.putExtra(
                    PresentMediaActivity.requestTypeKey,
                    PresentMediaActivity.RequestType.CAPTURE_REQUEST
                )
                presentImageIntent.putExtra(
                    PresentMediaActivity.mediaTypeKey,
                    MediaType.PHOTO
                )
                presentImageIntent.putExtra(
                    PresentMediaActivity.captureRequestedKey,
                    captureRequested
                )
                presentImageIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) // result goes back to the calling activity
                startActivity(presentImageIntent)
                // Passing 0 and 0 turns off the transition animation.
                overridePendingTransition(0, 0)

                // Finishing removes the camera from the back stack, and with
                // FLAG_ACTIVITY_FORWARD_RESULT the presentation screen answers this activity's
                // caller.
                finish()
            }
        })
    }

    /**
     * Acts as start or stop depending on videoFile: non-null means a recording is running and this
     * press stops it.
     */
    private fun toggleVideoRecording() {
        if (!isCameraReady()) {
            return
        }

        if (videoFile != null) {
            // Stopping triggers the capture callback, which presents the file and finishes, so the
            // controls stay disabled.
            setControlsEnabled(false)
            findViewById<CameraView>(ViewIds.camera_view).stopVideo()
        } else {
            // capture
            val tmpVid = MediaStorage.instance.fileSystem().newFile(MediaType.VIDEO, mediaDirectory)
            ensureParentDirectory(tmpVid)

            // The flash and camera buttons are hidden for the whole recording.
            setSecondaryButtonsVisible(false)
            findViewById<CameraView>(ViewIds.camera_view).captureVideo(tmpVid, object : CameraKitEventCallback<CameraKitVideo> {
                override fun callback(cameraKitVideo: CameraKitVideo?) {
                    // The field is read when the callback fires, not captured; after discardVideo
                    // has nulled it, nothing is presented.
                    val video = videoFile
                    if (video != null) {
                        // activity switch
                        val presentVideoIntent = Intent(this@CameraActivity, PresentMediaActivity::class.java)
                        presentVideoIntent.data = Uri.fromFile(video)
                        presentVideoIntent.putExtra(
                            PresentMediaActivity.requestTypeKey,
                            PresentMediaActivity.RequestType.CAPTURE_REQUEST
                        )
                        presentVideoIntent.putExtra(
                            PresentMediaActivity.mediaTypeKey,
                            MediaType.VIDEO
                        )
                        presentVideoIntent.putExtra(
                            PresentMediaActivity.captureRequestedKey,
                            captureRequested
                        )
                        presentVideoIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) // result goes back to the calling activity
                        startActivity(presentVideoIntent)
                        overridePendingTransition(0, 0)

                        finish()
                    }
                }
            })
            // Assigned after captureVideo returns, so updateCaptureButton then shows the stop
            // icon.
            videoFile = tmpVid

            // deco
            updateCaptureButton()
        }
    }

    private fun cancelPendingStart() {
        // Raising the generation invalidates both a thread still sleeping and a
        // CameraStartRunnable already posted to the UI thread; the interrupt only cuts the sleep
        // short.
        generation++
        cameraStartThread?.interrupt()
        cameraStartThread = null
    }

    private fun scheduleCameraStart() {
        cancelPendingStart()
        // The new start captures the generation just raised by cancelPendingStart, so only this
        // one can proceed.
        cameraStartThread = Thread(DelayedCameraStart(this, generation))
        cameraStartThread!!.start()
    }

    /**
     * Cancels any pending start first, so a queued start cannot reopen the camera after it is
     * stopped here.
     */
    private fun stopCamera() {
        cancelPendingStart()
        setControlsEnabled(false)
        findViewById<CameraView>(ViewIds.camera_view).stop()
        cameraReady = false
    }

    override fun onPause() {
        stopCamera()
        orientationListener!!.disable()
        super.onPause()
    }

    /**
     * The camera start is scheduled on every resume and cancelled on every pause, so each visible
     * period gets exactly one start attempt.
     */
    override fun onResume() {
        super.onResume()
        orientationListener!!.enable()
        scheduleCameraStart()

        // location tracking
        if (locationTracker == null) {
            // The tracker is created once and restarted on every resume. Its callback does
            // nothing, because the capture button reads the location itself through
            // PermissionHelper.
            locationTracker = GpsLocationTracker(this, object : () -> Unit {
                override fun invoke() {
                    // nothing to do directly
                }
            })
        }

        // initiate connection
        locationTracker!!.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // disconnect
        locationTracker!!.destroy()
    }

    override fun onStop() {
        super.onStop()

        // disconnect
        locationTracker!!.stop()
    }

    private fun ensureParentDirectory(file: File) {
        // The return value of mkdirs is ignored; an existing directory is fine.
        file.parentFile.mkdirs()
    }

    companion object {
        @JvmStatic
        val mediaTypeKey = "media_type" // MediaType
        @JvmStatic
        val mediaDirectoryKey = "media_directory" // File

        @JvmStatic
        val softwareInfoKey = "software_exif_info" // String

        // formats a coordinate's magnitude as EXIF rationals "deg/1,min/1,sec/1"; the sign goes
        // in the ref tag
        private fun formatCoordinate(coord: Double): String {
            // Worked example: 48.8583 gives 48 degrees, 0.8583 × 60 = 51.498 gives 51 minutes,
            // 0.498 × 60 = 29.88 rounds to 30 seconds, so the result is "48/1,51/1,30/1".
            var coordDouble = abs(coord)
            val sb = StringBuilder()

            // degrees
            val degrees = coordDouble.toInt()
            coordDouble -= degrees.toDouble()
            coordDouble *= 60.0
            sb.append(degrees).append("/1,")

            // minutes
            val minutes = coordDouble.toInt()
            coordDouble -= minutes.toDouble()
            coordDouble *= 60.0
            sb.append(minutes).append("/1,")

            // sec
            val seconds = Math.round(coordDouble).toInt()
            sb.append(seconds).append("/1")

            return sb.toString()
        }
    }

    // media target directory
    private var mediaDirectory: File? = null

    // metadata
    private var softwareInfo: String? = null

    /**
     * Runs on a plain thread: sleeps, then posts the real start to the UI thread only if no cancel
     * has happened since it was scheduled.
     */
    private class DelayedCameraStart(private val activity: CameraActivity, val scheduledGeneration: Int) : Runnable {

        override fun run() {
            try {
                // wait a moment
                Thread.sleep(100)
                // An interrupt from cancelPendingStart ends the sleep with an exception that is
                // caught and printed, so nothing is posted.
                if (activity.generation == scheduledGeneration) {
                    activity.runOnUiThread(CameraStartRunnable())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Inner class, so it shares the outer start's activity and scheduledGeneration.
         */
        private inner class CameraStartRunnable : Runnable {

            override fun run() {
                // Checked again on the UI thread, since a pause may have run between posting and
                // running.
                if (activity.generation == scheduledGeneration) {
                    try {
                        activity.findViewById<CameraView>(ViewIds.camera_view).start()
                        // Set only after start() returns. If start throws, cameraReady stays false
                        // and the controls stay disabled.
                        activity.cameraReady = true

                        // config
                        activity.findViewById<CameraView>(ViewIds.camera_view).setJpegQuality(90)
                        activity.findViewById<CameraView>(ViewIds.camera_view).setVideoQuality(1)
                        activity.findViewById<CameraView>(ViewIds.camera_view).setFocus(3)

                        // allow UI interaction
                        activity.setControlsEnabled(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Cleared only when the generation still matches; otherwise cancelPendingStart
                    // has already replaced or cleared the reference.
                    activity.cameraStartThread = null
                }
            }
        }
    }

    /**
     * Clickable is set together with enabled on each view; the camera preview itself only gets the
     * clickable flag.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        findViewById<AppCompatButton>(ViewIds.capture_button).isEnabled = enabled
        findViewById<AppCompatButton>(ViewIds.capture_button).isClickable = enabled
        findViewById<Button>(ViewIds.flash_button).isEnabled = enabled
        findViewById<Button>(ViewIds.flash_button).isClickable = enabled
        findViewById<Button>(ViewIds.camera_button).isEnabled = enabled
        findViewById<Button>(ViewIds.camera_button).isClickable = enabled
        findViewById<CameraView>(ViewIds.camera_view).isClickable = enabled
    }

    // The views this screen looks up are all in its layout, so lookups are non-null.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * GONE rather than INVISIBLE, so the hidden buttons take up no layout space.
     */
    private fun setSecondaryButtonsVisible(visible: Boolean) {
        findViewById<Button>(ViewIds.flash_button).visibility =
            if (visible) View.VISIBLE else View.GONE
        findViewById<Button>(ViewIds.camera_button).visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
