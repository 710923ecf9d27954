package com.melvelio.melvelio;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's ImageDecoder lacks the SDK 35 native that decodes from a file descriptor (what
 * ImageView.setImageURI of a file or content Uri uses); it reads the descriptor as its stream
 * native does. Registered for all tests in robolectric.properties.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoder extends ShadowImageDecoder
{
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) throws IOException
    {
        return nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, source);
    }
}
