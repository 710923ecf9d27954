/*
 * Lists audio profiles as camera controls, each with a fixed integer code; DEVICE_DEFAULT is the
 * default.
 */
package unnamed;

import com.otaliastudios.cameraview.controls.Control;

public enum  AudioProfile implements Control
{
	DEVICE_DEFAULT(0),
	AAC(1),
	HE_AAC(2),
	AAC_ELD(3),
	;
	
	public final int code;
	public static final AudioProfile DEFAULT_PROFILE = DEVICE_DEFAULT;
	
	AudioProfile(int code)
	{
		this.code = code;
	}
}
