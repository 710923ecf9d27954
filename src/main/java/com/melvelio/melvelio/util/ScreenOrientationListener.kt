/*
 * Turns raw tilt angles from the platform orientation sensor into one of four screen orientations
 * and tells a subclass only when that orientation changes. Each angle reaching
 * onOrientationChanged is bucketed by fromAngle, and unknown readings are dropped. A new bucket is
 * stored before onScreenOrientationChanged is called. The stored value starts as PORTRAIT, and
 * enable re-sends it so the subclass has a value before any reading arrives.
 */
package com.melvelio.melvelio.util

import android.content.Context
import android.view.OrientationEventListener

abstract class ScreenOrientationListener : OrientationEventListener {

    enum class ScreenOrientation {
        PORTRAIT {

            override fun getDegrees(): Int {
                return 0
            }

            override fun mirror(): ScreenOrientation {
                return PORTRAIT
            }

            override fun getScreenOrientationCode(isReverse: Boolean): Int {
                return if (isReverse) 2
                else 1
            }
        },

        LANDSCAPE_RIGHT {

            override fun getDegrees(): Int {
                return 90
            }

            override fun mirror(): ScreenOrientation {
                return LANDSCAPE_LEFT
            }

            override fun getScreenOrientationCode(isReverse: Boolean): Int {
                return if (isReverse) 5
                else 6
            }
        },

        PORTRAIT_UPSIDE_DOWN {

            override fun getDegrees(): Int {
                return 180
            }

            override fun mirror(): ScreenOrientation {
                return PORTRAIT_UPSIDE_DOWN
            }

            override fun getScreenOrientationCode(isReverse: Boolean): Int {
                return if (isReverse) 4
                else 3
            }
        },

        LANDSCAPE_LEFT {

            override fun getDegrees(): Int {
                return 270
            }

            override fun mirror(): ScreenOrientation {
                return LANDSCAPE_RIGHT
            }

            override fun getScreenOrientationCode(isReverse: Boolean): Int {
                return if (isReverse) 7
                else 8
            }
        };

        abstract fun getDegrees(): Int

        /**
         * Swaps the two landscape sides, while both portrait constants return themselves.
         */
        abstract fun mirror(): ScreenOrientation

        abstract fun getScreenOrientationCode(isReverse: Boolean): Int

        companion object {

            /**
             * Splits angles into sectors around 0, 90, 180 and 270. For example, 45 to 134 gives
             * LANDSCAPE_RIGHT, 135 to 224 gives PORTRAIT_UPSIDE_DOWN, 225 to 315 gives
             * LANDSCAPE_LEFT, and anything else, such as 10 or 316, gives PORTRAIT. Only
             * ORIENTATION_UNKNOWN yields null.
             */
            fun fromAngle(angle: Int): ScreenOrientation? {
                if (angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return null
                }
                return if (angle in 45..315) {
                    if (angle < 135) {
                        LANDSCAPE_RIGHT
                    } else if (angle < 225) {
                        PORTRAIT_UPSIDE_DOWN
                    } else {
                        LANDSCAPE_LEFT
                    }
                } else {
                    PORTRAIT
                }
            }
        }
    }

    private var _currentOrientation: ScreenOrientation = ScreenOrientation.PORTRAIT
    val currentOrientation: ScreenOrientation
        get() = _currentOrientation

    private fun updateOrientation(orientation: ScreenOrientation) {
        this._currentOrientation = orientation
        onScreenOrientationChanged(_currentOrientation)
    }

    abstract fun onScreenOrientationChanged(orientation: ScreenOrientation)

    /**
     * Readings in the current sector change nothing, so the callback fires once per sector
     * crossing rather than on every sample.
     */
    override fun onOrientationChanged(angle: Int) {
        val newOrientation = ScreenOrientation.fromAngle(angle)
        if (newOrientation != null) {
            if (currentOrientation != newOrientation) {
                updateOrientation(newOrientation)
            }
        }
    }

    /**
     * Reports the stored orientation right after the sensor starts, which may repeat the last
     * value seen before a disable.
     */
    override fun enable() {
        super.enable()
        onScreenOrientationChanged(_currentOrientation)
    }

    constructor(
        context: Context,
        rate: Int
    ) : super(context, rate)
}
