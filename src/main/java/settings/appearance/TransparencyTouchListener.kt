/*
 * Satisfies the slider's touch-listener interface with two empty callbacks, so a drag's start and
 * end trigger no saving or redraw of their own.
 */
package settings.appearance

import com.google.android.material.slider.Slider

/**
 * The transparency slider's touches. TransparencyListener already stores each value as it
 * changes and redraws the preview, so a touch's start and end need nothing more.
 */
class TransparencyTouchListener(val owner: AppearanceAdaptor) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {}

    override fun onStopTrackingTouch(slider: Slider) {}
}
