/*
 * Holds one static photo slot that the screens share; the last write wins.
 */
package com.evraria.fakeidcreator.Utilities;

import android.graphics.Bitmap;

/**
 * The passport photo, handed from PassportForm to Crope and on to Passportcard.
 */
public class Utility {
    public static Bitmap selectedBitmap;
}
